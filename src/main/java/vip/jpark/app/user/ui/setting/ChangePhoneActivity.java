/*
 * Screen for the first step of changing a phone number: it proves the user owns the current number
 * with a four-digit SMS code before handing off to UpdatePhoneActivity. Tapping the get-code
 * button fetches a verify image; if the server reports a lock, a slide captcha dialog is shown,
 * and its swipe offset plus token are sent with the SMS request, otherwise the SMS is requested
 * directly. The four single-digit boxes move focus forward on input and backward on deletion, and
 * "next" submits their concatenation. The captcha dialog, view, seek bar and scale are fields
 * shared by showCaptchaDialog, setupCaptcha, sendSmsCode and resetCaptcha.
 */
package vip.jpark.app.user.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flyco.roundview.RoundTextView;

import java.math.BigDecimal;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.VerifyModel;
import vip.jpark.app.common.uitls.AppUtils2;
import vip.jpark.app.common.uitls.PercentWidthDialog;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.SwipeCaptchaView;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.CountDownHelper;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.user.ColorResources;
import vip.jpark.app.user.DrawableIds;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResourceString;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.bean.CheckPhoneRespBean;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {
    //验证原手机号
    private TextView tipText, nextButton, servicePhoneText;

    /**
     * Four single-character code boxes, each with an underline view (line1..line4) recolored when
     * its box is filled or emptied.
     */
    private EditText codeInput1, codeInput2, codeInput3, codeInput4;
    private TextView codeTipText;
    private RoundTextView getCodeButton;
    private View line1, line2, line3, line4;
    /**
     * lastLengthN holds box N+1's length captured in beforeTextChanged, and shrinkN records
     * whether afterTextChanged saw it get shorter, which triggers a focus jump back to box N.
     */
    boolean shrink1, shrink2, shrink3;
    int lastLength1, lastLength2, lastLength3;

    /**
     * When true, a touch-down outside the focused EditText hides the soft keyboard.
     */
    public boolean hideKeyboardOnTouch = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden once per gesture; the event is
        // always passed on to super afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (hideKeyboardOnTouch) {
                View v = getCurrentFocus();
                // If nothing is focused, isTouchOutside gets null and returns false, so v is never
                // dereferenced in that case.
                if (isTouchOutside(v, ev)) {
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (mInputMethodManager != null) {
                        mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_change_phone;
    }

    @Override
    public void initData() {
        countDownHelper = new CountDownHelper();
        String realPhone = UserCache.getInstance().getPhone();
        // Only an 11-digit string starting with 1 is masked; anything else is shown as is.
        // Example: "12345678901" matches, the first 10 digits split as 123|4567|890, leaving "1",
        // giving "123****8901".
        if (realPhone.matches("^1\\d{10}$"))// 校验是否手机号码
            realPhone = realPhone.replaceAll("(\\d{3})\\d{4}(\\d{3})", "$1****$2");
        tipText.setText("短信验证码将发送到 " + realPhone);
        String service = getResources().getString(ResourceString.verify_phone_service_phone);
        // Colors the text after the first ':' with the primary color; if there is no ':' indexOf
        // returns -1, so the span starts at 0 and colors the whole string.
        servicePhoneText.setText(AppUtils2.colorSpan(service, service.indexOf(":") + 1, service.length(), getResources().getColor(ColorResources.primary)));
    }

    @Override
    public void initEvent() {
        getCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        servicePhoneText.setOnClickListener(this);
    }

    @Override
    public void initView() {
        bindViews();

    }

    private void bindViews() {
        tipText = (TextView) findViewById(ViewIds.verifyPhoneTwoTip);
        getCodeButton = (RoundTextView) findViewById(ViewIds.rt_get_code);

        nextButton = (TextView) findViewById(ViewIds.verifyPhoneNext);
        servicePhoneText = (TextView) findViewById(ViewIds.verifyPhoneServicePhone);
        codeInput1 = (EditText) findViewById(ViewIds.et_change_pwd_code1);
        codeInput2 = (EditText) findViewById(ViewIds.et_change_pwd_code2);
        codeInput3 = (EditText) findViewById(ViewIds.et_change_pwd_code3);
        codeInput4 = (EditText) findViewById(ViewIds.et_change_pwd_code4);
        codeTipText = (TextView) findViewById(ViewIds.tv_code_tips);
        line1 = findViewById(ViewIds.view_1);
        line2 = findViewById(ViewIds.view_2);
        line3 = findViewById(ViewIds.view_3);
        line4 = findViewById(ViewIds.view_4);
        // Focusing the first box also forces the soft keyboard visible through focusEditText.
        focusEditText(this, codeInput1);
        codeInput1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text in a box moves focus on to the next box and paints its underline
                // primary; an empty box gets the grey underline.
                if(!TextUtils.isEmpty(s)){
                    focusEditText(ChangePhoneActivity.this,codeInput2);
                    line1.setBackgroundColor(ContextCompat.getColor(ChangePhoneActivity.this, ColorResources.primary));
                }else{
                    line1.setBackgroundColor(ContextCompat.getColor(ChangePhoneActivity.this, ColorResources.t_D8D8D8));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        codeInput2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastLength1 = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(s)){
                    focusEditText(ChangePhoneActivity.this,codeInput3);
                    line2.setBackgroundColor(ContextCompat.getColor(ChangePhoneActivity.this, ColorResources.primary));
                }else{
                    line2.setBackgroundColor(ContextCompat.getColor(ChangePhoneActivity.this, ColorResources.t_D8D8D8));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deletion is detected by comparing the length before and after the edit; a
                // shorter result sends focus back to the previous box.
                shrink1 = lastLength1 > s.length();
                if (shrink1) {
                    focusEditText(ChangePhoneActivity.this, codeInput1);
                }
            }
        });
        codeInput3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastLength2 = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(s)){
                    focusEditText(ChangePhoneActivity.this,codeInput4);
                    line3.setBackgroundColor(ContextCompat.getColor(ChangePhoneActivity.this, ColorResources.primary));
                }else{
                    line3.setBackgroundColor(ContextCompat.getColor(ChangePhoneActivity.this, ColorResources.t_D8D8D8));
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                shrink2 = lastLength2 > s.length();
                if (shrink2) {
                    focusEditText(ChangePhoneActivity.this, codeInput2);
                }
            }
        });
        codeInput4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastLength3 = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(s)){
                    line4.setBackgroundColor(ContextCompat.getColor(ChangePhoneActivity.this, ColorResources.primary));
                }else{
                    line4.setBackgroundColor(ContextCompat.getColor(ChangePhoneActivity.this, ColorResources.t_D8D8D8));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                shrink3 = lastLength3 > s.length();
                if (shrink3) {
                    focusEditText(ChangePhoneActivity.this, codeInput3);
                }
            }
        });
        codeInput2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                // Handles DEL on an already empty box, where no text change fires, so focus still
                // steps back; returning false lets the key event continue normally.
                if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(codeInput2.getText().toString())) {
                    focusEditText(ChangePhoneActivity.this, codeInput1);
                }
                return false;
            }
        });
        codeInput3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(codeInput3.getText().toString())) {
                    focusEditText(ChangePhoneActivity.this, codeInput2);
                }
                return false;
            }
        });
        codeInput4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(codeInput4.getText().toString())) {
                    focusEditText(ChangePhoneActivity.this, codeInput3);
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.rt_get_code) {
            // The verify-image response decides the path: islock true shows the captcha, anything
            // else sends the SMS with an empty token and x of 0. A null result does nothing.
            RequestBuilder2 request = RequestBuilder2.get("jf-jpark-app-web-api/sms/getVerifyImg");
            request.setContext(getContext());
            request.addParam("phone", UserCache.getInstance().getPhone());
            request.execute(new ContextCallback<VerifyModel>(this) {
                @Override
                public void onSuccess(final VerifyModel result) {
                    if (result != null) {
                        if (result.islock != null && result.islock) {
                            showCaptchaDialog(result);
                        } else {
                            sendSmsCode("", 0);
                        }
                    }
                }
            });

        } else if (v.getId() == ViewIds.verifyPhoneNext) {
            String pwd1 = codeInput1.getText().toString();
            String pwd2 = codeInput2.getText().toString();
            String pwd3 = codeInput3.getText().toString();
            String pwd4 = codeInput4.getText().toString();
            // The four boxes are joined in order; only a fully empty result is stopped here with a
            // tip, and any non-empty string is sent on.
            String codeString = pwd1 + pwd2 + pwd3 + pwd4;
            if (TextUtils.isEmpty(codeString)) {
                codeTipText.setText("请输入验证码");
                return;
            }

            submitVerifyCode(codeString);
        } else if (v.getId() == ViewIds.verifyPhoneServicePhone) {
            CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(this);
            confirmDialog.setMessage("确定呼叫“400-0000-000”");
            confirmDialog.setNegativeButton("取消", (View.OnClickListener) null);
            confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + "400-0000-000");
                    intent.setData(data);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // FLAG_ACTIVITY_NEW_TASK is added because the dial intent is started through
                    // mContext rather than from the dialog.
                    mContext.startActivity(intent);
                }
            });
            confirmDialog.create().show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the running countdown and dismisses a still-showing captcha dialog so neither
        // outlives the activity.
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
        if (captchaDialog != null && captchaDialog.isShowing()) {
            captchaDialog.dismiss();
        }
    }


    /**
     * Called after a failed SMS send: only when the dialog is showing, it restores the captcha
     * view and sets the slider back to 0 so the user can try again.
     */
    public void resetCaptcha() {
        if (captchaDialog != null && captchaDialog.isShowing()) {
            if (captchaView != null) {
                captchaView.reset();
                captchaSeekBar.setProgress(0);
            }
        }
    }

    /**
     * On success the server-issued modify key is passed to UpdatePhoneActivity under "key" and
     * this screen finishes; a null result leaves the user here.
     */
    private void submitVerifyCode(final String code) {
        RequestBuilder2 request = RequestBuilder2.get("jf-jpark-app-web-api/user/modifyMobileStep1");
        request.setContext(getContext());
        request.enableErrors();
        request.addParam("verifyCode", code);
        request.execute(new CallbackBase<CheckPhoneRespBean>() {
            @Override
            public void onSuccess(CheckPhoneRespBean result) {
                if (result != null) {
                    Intent intent = new Intent(mContext, UpdatePhoneActivity.class);
                    intent.putExtra("key", result.getModifyPhoneKey());
                    startActivity(intent);
                    mContext.finish();
                }

            }
        });
    }


    /**
     * 判断触摸点是否在EditText之外
     */
    private boolean isTouchOutside(View v, MotionEvent ev) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            // Bounds come from the view's position in the window; the comparisons are strict, so a
            // touch exactly on an edge counts as outside.
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        // Non-EditText or null focus returns false, leaving the keyboard alone.
        return false;
    }

    /**
     * 使EditText获得焦点
     */
    public static void focusEditText(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Sets the whole window's soft input mode to always visible, not just this box.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    private CountDownHelper countDownHelper;
    PercentWidthDialog captchaDialog;
    SwipeCaptchaView captchaView;
    SeekBar captchaSeekBar;
    /**
     * Ratio from server image pixels to displayed pixels, set by setupCaptcha and read at swipe
     * time to map the offset back; starts at 1 until images are loaded.
     */
    float captchaScale = 1;

    /**
     * Every call inflates a new view and dialog and overwrites the captcha fields, so later calls
     * to resetCaptcha and sendSmsCode act on the latest dialog.
     */
    public void showCaptchaDialog(final VerifyModel model) {
        View view = View.inflate(this, LayoutIds.verify_img_info, null);
        captchaView = (SwipeCaptchaView) view.findViewById(ViewIds.bg);
        captchaSeekBar = (SeekBar) view.findViewById(ViewIds.seekBar);
        ImageView refreshView = (ImageView) view.findViewById(ViewIds.verifyRefresh);
        // 自定义progressbar样式
        captchaSeekBar.setProgressDrawable(getResources().getDrawable(DrawableIds.drag_bg));
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh fetches a new image pair and re-runs setupCaptcha on the same view,
                // which also replaces the swipe listener so the new token is used.
                RequestBuilder2 request = RequestBuilder2.get("jf-jpark-app-web-api/sms/getVerifyImg");
                request.setContext(ChangePhoneActivity.this.getContext());
                request.addParam("phone", UserCache.getInstance().getPhone());
                request.execute(new ContextCallback<VerifyModel>(ChangePhoneActivity.this.getContext()) {
                    @Override
                    public void onSuccess(VerifyModel result) {
                        if (result != null) {
                            setupCaptcha(captchaView, result);
                        }
                    }
                });
            }
        });
        setupCaptcha(captchaView, model);
        captchaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                captchaView.setCurrentSwipeValue(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The slider's max is synced to the view's max swipe value at the start of each
                // drag, so progress maps one to one onto the view's offset.
                captchaSeekBar.setMax(captchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("abc", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                // Releasing the slider asks the view to check the position; the OnSwipeListener
                // set in setupCaptcha is what sends the offset with the SMS request.
                captchaView.verify();
            }
        });
        captchaDialog = new PercentWidthDialog(getContext(), view);
        captchaDialog.show();
    }

    /**
     * token and x come from the captcha swipe, or are empty and 0 when no captcha was needed.
     */
    private void sendSmsCode(String token, int x) {
        RequestBuilder2 request = RequestBuilder2.get("jf-jpark-app-web-api/sms/sendcode");
        request.setContext(getContext());
        request.enableErrors();
        request.addParam("phone", UserCache.getInstance().getPhone());
        request.addParam("token", token);
        request.addParam("x", x);
        request.execute(new ContextCallback<Object>(mContext) {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.show("发送成功");
                codeTipText.setText("验证码已发送，请注意查收");
                // Starts the countdown on the get-code button, formatting the remaining seconds
                // into the given pattern.
                countDownHelper.start(getCodeButton, "%s秒后, 重新获取");
                if (captchaDialog != null) {
                    captchaDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the captcha is reset instead of dismissed, so a new swipe can be
                // tried in the same dialog.
                resetCaptcha();
            }
        });
    }

    public void setupCaptcha(SwipeCaptchaView view, final VerifyModel model) {
        view.setOnSwipeListener(new SwipeCaptchaView.OnSwipeListener() {
            @Override
            public void onSwipe(int x) {
                // Converts the displayed offset back to server image pixels. Example: x = 300 with
                // captchaScale 2.0 gives 150.00, and intValue yields 150.
                final int xFinal = new BigDecimal(x).divide(new BigDecimal(captchaScale), 2, BigDecimal.ROUND_HALF_UP).intValue();
                sendSmsCode(model.token, xFinal);
            }
        });
        // Both images arrive Base64-encoded in the model and are decoded into bitmaps here.
        byte[] bgBytes = Base64.decode(model.bgImg, Base64.DEFAULT);
        Bitmap bg = BitmapFactory.decodeByteArray(bgBytes, 0, bgBytes.length);
        byte[] sliceBytes = Base64.decode(model.sliceImg, Base64.DEFAULT);
        Bitmap sliceBitmap = BitmapFactory.decodeByteArray(sliceBytes, 0, sliceBytes.length);
        // Target width is 70% of the screen minus 20dp. Example: 1080px screen and 60px for 20dp
        // give 696; a 348px-wide background yields captchaScale 2.0.
        float width = (float) (ScreenUtils.getScreenWidth(getContext()) * 0.7) - ScreenUtils3.dp2px(20.0F);
        captchaScale = width / bg.getWidth() * 100.0F / 100.0F;
        Matrix matrix = new Matrix();
        // Background, slice and y all use the same scale so the slice still lines up with its hole
        // after resizing.
        matrix.postScale(captchaScale, captchaScale);
        Bitmap scaledSlice = Bitmap.createBitmap(sliceBitmap, 0, 0, sliceBitmap.getWidth(), sliceBitmap.getHeight(), matrix, true);
        Bitmap scaledBg = Bitmap.createBitmap(bg, 0, 0, bg.getWidth(), bg.getHeight(), matrix, true);
        // The server's y is in original image pixels and is scaled the same way; the cast to int
        // truncates.
        int y = (int) (model.y * captchaScale);
        Log.e("xyz算换前的尺寸：",
                width + "下发的图片--" + bg.getWidth() + "--" + bg.getHeight() + "后台下发的y" + model.y +
                        "后台给的view:" + sliceBitmap.getWidth() + "--" + sliceBitmap.getHeight() +
                        "比例" +
                        captchaScale + "--y--" + y);
        view.setImageBitmap(scaledBg);

        view.setBitmaps(scaledBg, scaledSlice, y);

    }

}
