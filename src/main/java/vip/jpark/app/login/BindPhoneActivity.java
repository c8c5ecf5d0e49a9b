/*
 * Lets a user who signed in through WeChat attach a phone number. The screen shows the avatar and
 * nickname from the WeChat profile in the start intent. The get-code button asks the presenter for
 * a slider captcha, and the bind button sends the phone, the SMS code and that profile to
 * bindPhone. The presenter answers through the CaptchaView methods: showCaptcha opens the slider
 * dialog, resetCaptcha rewinds it, and showCountDown starts the resend timer and closes the
 * dialog. The dialog, its seek bar and captcha view, and the image scale are fields shared by
 * those callbacks and the swipe listener.
 */
package vip.jpark.app.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.VerifyModel;
import vip.jpark.app.common.bean.WXUserInfo;
import vip.jpark.app.common.uitls.DebouncedClickListener;
import vip.jpark.app.common.uitls.PercentWidthDialog;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.SwipeCaptchaView;
import vip.jpark.app.common.widget.CountDownHelper;
import vip.jpark.app.common.widget.ImeObserver;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;

public class BindPhoneActivity extends BaseActivity<PhoneLoginPresenter> implements CaptchaView {
    EditText phoneEdit;
    EditText verifyCodeEdit;
    TextView getCodeText, bindText;
    /**
     * Cancelled in onDestroy.
     */
    private CountDownHelper countDown;
    private WXUserInfo userInfo;
    View closeView;
    ImageView headImage;
    TextView nameText;
    /**
     * Replaced on every showCaptcha call, together with seekBar and captchaView, so resetCaptcha
     * acts on the most recent dialog.
     */
    PercentWidthDialog captchaDialog;
    SeekBar seekBar;
    SwipeCaptchaView captchaView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initData() {
        countDown = new CountDownHelper();
        // The key must match the one start() writes; the extra is required, since userInfo is
        // dereferenced on the next line.
        userInfo = getIntent().getParcelableExtra("wxUSerInfo");
        String url = userInfo.headimgurl;
        // A null avatar URL is passed on as an empty string, with the placeholder drawable set for
        // the load.
        Glide.with(mContext).load(url == null ? "" : url).placeholder(R.mipmap.ic_avatar_placeholder).into(headImage);
        nameText.setText(userInfo.nickname);
    }

    @Override
    public void initEvent() {
        // Closing opens the login screen instead of just going back, then ends this activity.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.start(mContext);
                finish();
            }
        });
        // Both buttons share one debounced listener that tells them apart by view id.
        getCodeText.setOnClickListener(clickListener);
        bindText.setOnClickListener(clickListener);
    }

    @Override
    public void initView() {
        initViews();
        ImeObserver.install(this);
    }

    private void initViews() {
        closeView = findViewById(R.id.closeIv);
        headImage = findViewById(R.id.headIv);
        nameText = findViewById(R.id.nameTv);
        phoneEdit = (EditText) findViewById(R.id.phoneEt);
        verifyCodeEdit = (EditText) findViewById(R.id.verifyCodeEt);
        getCodeText = (TextView) findViewById(R.id.getCodeTv);
        bindText = (TextView) findViewById(R.id.bindTv);

        // Bind starts disabled; only the code watcher below enables it.
        bindText.setEnabled(false);
        verifyCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabled once the code has at least four characters and the phone is not blank,
                // e.g. "123" stays grey while "1234" with a phone turns red and clickable; the
                // phone field has no watcher, so this is re-evaluated only when the code text
                // changes.
                if (s.length() >= 4 && StringUtils.isNotBlank(phoneEdit.getText().toString())) {
                    bindText.setBackgroundResource(R.drawable.btn_bg_red_radius_4);
                    bindText.setTextColor(getResources().getColor(android.R.color.white));
                    bindText.setEnabled(true);
                } else {
                    bindText.setEnabled(false);
                    bindText.setBackgroundResource(R.drawable.live_shape_bg_f3f3f3_4);
                    bindText.setTextColor(getResources().getColor(R.color.color_666464));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Created at field initialisation; the edit texts are read only inside onClick, so they need
     * to be bound only by the time a click arrives.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String phone = phoneEdit.getText().toString().trim();
            if (v.getId() == R.id.getCodeTv) {
                mPresenter.loadVerifyImage(phone);
            } else if (v.getId() == R.id.bindTv) {
                String code = verifyCodeEdit.getText().toString().trim();
                // The WeChat profile received at startup goes along with the phone and code.
                mPresenter.bindPhone(phone, code, userInfo);
            }
        }
    });

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is removed while the activity
        // still exists.
        if (captchaDialog != null && captchaDialog.isShowing()) {
            captchaDialog.dismiss();
        }
        super.onDestroy();
        if (countDown != null) {
            countDown.cancel();
        }
    }

    @Override
    public void showCountDown() {
        countDown.start(getCodeText, "%ss");
        if (null != captchaDialog) {
            captchaDialog.dismiss();
        }
    }

    @Override
    public void resetCaptcha() {
        // Acts only while a dialog is on screen; the seek bar returns to 0 together with the
        // captcha view so handle and slice stay in step.
        if (captchaDialog != null && captchaDialog.isShowing()) {
            if (null != captchaView) {
                captchaView.reset();
                seekBar.setProgress(0);
            }
        }
    }

    public static void start(Context context, WXUserInfo wxUSerInfo) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("wxUSerInfo", wxUSerInfo);
        context.startActivity(intent);
    }

    @Override
    public void showCaptcha(VerifyModel model) {
        // Each call inflates a fresh dialog layout and rebinds the captchaView and seekBar fields
        // to its views.
        View bindPhoneDialog = View.inflate(this, R.layout.verify_img_info, null);
        captchaView = bindPhoneDialog.findViewById(R.id.bg);
        seekBar = bindPhoneDialog.findViewById(R.id.seekBar);
        ImageView verifyRefresh = bindPhoneDialog.findViewById(R.id.verifyRefresh);
        seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.drag_bg));

        // The phone is captured now, so the refresh button keeps using this value even if the
        // field is edited later.
        String phone = phoneEdit.getText().toString().trim();
        verifyRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh fetches a new image directly, without the presenter, and rebinds the
                // same captcha view; a null model leaves the old image.
                RequestBuilder2 request = RequestBuilder2.get("jf-jpark-app-web-api/sms/getVerifyImg");
                request.setContext(getContext());
                request.addParam("phone", phone);
                request.execute(new ContextCallback<VerifyModel>(getContext()) {

                    @Override
                    public void onSuccess(VerifyModel model) {
                        if (model != null) {
                            bindCaptcha(captchaView, model);
                        }
                    }
                });
            }
        });
        bindCaptcha(captchaView, model);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                captchaView.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The maximum is read from the captcha view at each touch start, so it follows
                // whatever was bound last, including after a refresh.
                seekBar.setMax(captchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("lmn", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                captchaView.verify();
            }
        });
        captchaDialog = new PercentWidthDialog(getContext(), bindPhoneDialog);
        captchaDialog.show();
    }

    /**
     * Factor from original image pixels to screen pixels, written by bindCaptcha and read by the
     * swipe listener; 1 until a captcha is bound.
     */
    float scale = 1;

    /**
     * Decodes the base64 background and slice, scales both to the dialog width, places the slice
     * at the scaled y, and installs a swipe listener that maps the swipe back to image pixels
     * before requesting the SMS code.
     */
    public void bindCaptcha(SwipeCaptchaView captchaView, VerifyModel model) {
        captchaView.setOnSwipeListener(new SwipeCaptchaView.OnSwipeListener() {
            @Override
            public void onSwipe(int x) {
                String phone = phoneEdit.getText().toString().trim();
                BigDecimal bigDecimal = new BigDecimal(x);
                // Screen x divided by scale, rounded half-up to two decimals, then truncated by
                // intValue, e.g. x 301 with scale 2 gives 150.50 and moveX 150.
                BigDecimal divide = bigDecimal.divide(new BigDecimal(scale), 2, BigDecimal.ROUND_HALF_UP);
                int moveX = divide.intValue();
                mPresenter.sendSmsCode(phone, model.token, moveX);
            }
        });
        byte[] bitmapArray = Base64.decode(model.bgImg, Base64.DEFAULT);
        Bitmap bgCaptchaBitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);

        byte[] myByte = Base64.decode(model.sliceImg, Base64.DEFAULT);
        Bitmap sliceBitmap = BitmapFactory.decodeByteArray(myByte, 0, myByte.length);
        // 70% of the screen width minus 20dp, e.g. a 1080px screen with a 60px margin gives 756 -
        // 60 = 696.
        float targetWidth = (float) (ScreenUtils.getScreenWidth(getContext()) * 0.7) - ScreenUtils3.dp2px(20);
        // E.g. 696 / 348 = 2.0; the * 100 / 100 on a float leaves the value unchanged.
        scale = (targetWidth / bgCaptchaBitmap.getWidth()) * 100 / 100;

        //重新定义缩放比例，对bitmap重新进行缩放
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap sliceScaleBitmap = Bitmap.createBitmap(sliceBitmap, 0, 0, sliceBitmap.getWidth(), sliceBitmap.getHeight(), matrix, true);
        Bitmap bgCaptchaScaleBitmap = Bitmap.createBitmap(bgCaptchaBitmap, 0, 0,
                bgCaptchaBitmap.getWidth(), bgCaptchaBitmap.getHeight(), matrix, true);

        // The server's y is in original image pixels, so it gets the same factor and is truncated,
        // e.g. 40 * 2.0 = 80.
        int y = (int) (model.y * scale);
        Log.e("qrs算换前的尺寸：", targetWidth + "下发的图片--" + bgCaptchaBitmap.getWidth() + "--" + bgCaptchaBitmap.getHeight() + "后台下发的y" + model.y
                + "后台给的view:" + sliceBitmap.getWidth() + "--" + sliceBitmap.getHeight() + "比例" + scale + "--y--" + y);
        captchaView.setImageBitmap(bgCaptchaScaleBitmap);
        captchaView.setBitmaps(bgCaptchaScaleBitmap, sliceScaleBitmap, y);
    }
}
