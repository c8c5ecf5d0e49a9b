/*
 * Runs the change-phone screen: it checks the new number, gets an SMS code, and saves the new
 * number to the server. "Get code" first asks for a verify image; if the server locks the number,
 * a slide captcha dialog is shown, and the solved offset plus token go to sendCode. Confirm posts
 * the new phone, the code and the key from the launching intent; on success the stored login token
 * is cleared and the login screen opens. The captcha fields are shared by showCaptcha,
 * bindCaptcha, resetCaptcha and sendCode.
 */
package vip.jpark.app.user.ui.setting;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

import okhttp3.RequestBody;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.VerifyModel;
import vip.jpark.app.common.http.refactor.bean.JsonParams;
import vip.jpark.app.common.uitls.PercentWidthDialog;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.SwipeCaptchaView;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.CountDownHelper;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.common.widget.ImeObserver;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.user.DrawableIds;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText etVerifyCode;
    private TextView tvConfirm, tvGetCode;
    private CountDownHelper countDownHelper;

    /**
     * Read from the intent extra "key" in initData and sent as "modifyPhoneKey" by updatePhone; it
     * is null if the extra is absent.
     */
    private String modifyKey;

    private void initViews() {
        transparentStatusBar();

        EasyTitleBar titleBar = findViewById(ViewIds.alterPhoneEtb);
        etPhone = findViewById(ViewIds.editText);
        etVerifyCode = findViewById(ViewIds.alterPhoneVerifyCode);
        tvConfirm = findViewById(ViewIds.confirmTv);
        tvGetCode = findViewById(ViewIds.getCodeTv);

        ImeObserver.install(this);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_update_phone;
    }

    @Override
    public void initData() {
        modifyKey = getIntent().getStringExtra("key");
    }

    @Override
    public void initEvent() {
        tvConfirm.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);

    }

    @Override
    public void initView() {
        initViews();

        // Created here so it exists before any sendCode success starts it, and so onDestroy can
        // cancel it.
        countDownHelper = new CountDownHelper();
    }

    @Override
    public void onClick(View v) {
        // Both branches run the same empty and format checks on the phone, so neither request
        // leaves with a bad number.
        if (v.getId() == ViewIds.confirmTv) {
            String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show("请输入手机号");
                return;
            }
            if (!StringUtils.isPhoneNumber(phone)) {
                ToastUtil.show("请输入正确的手机号");
                return;
            }
            String verifyCode = etVerifyCode.getText().toString().trim();
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtil.show("请输入短信验证码");
                return;
            }

            updatePhone(phone, verifyCode);
        } else if (v.getId() == ViewIds.getCodeTv) {
            String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show("请输入手机号");
                return;
            }
            if (!StringUtils.isPhoneNumber(phone)) {
                ToastUtil.show("请输入正确的手机号");
                return;
            }
            // The verify-image response decides the path: islock means a captcha must be solved
            // before an SMS is sent. A null model does nothing.
            RequestBuilder2.get("jf-jpark-app-web-api/sms/getVerifyImg")
                    .setContext(getContext())
                    .addParam("phone", phone)
                    .execute(new ContextCallback<VerifyModel>(this) {
                        @Override
                        public void onSuccess(VerifyModel verifyModel) {
                            if (verifyModel != null) {
                                if (verifyModel.islock) {
                                    showCaptcha(verifyModel);
                                } else {
                                    // With no captcha there is no token or offset, so an empty
                                    // token and x of 0 are sent.
                                    sendCode(phone, "", 0);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
        // Dismissed only if showing, so the dialog's window is not left attached to the destroyed
        // activity.
        if (captchaDialog != null && captchaDialog.isShowing()) {
            captchaDialog.dismiss();
        }
    }

    /**
     * Set by showCaptcha and replaced on each call; sendCode dismisses it on success and
     * resetCaptcha checks it is showing before touching the slider.
     */
    PercentWidthDialog captchaDialog;
    /**
     * Ratio of shown image width to server image width, set in bindCaptcha; onSwipe divides by it
     * to map screen offsets back to image pixels.
     */
    float captchaScale = 1.f;
    SwipeCaptchaView captchaView;
    SeekBar captchaSeekBar;

    /**
     * Called when sendCode fails, so the user can slide again. It only acts while the dialog is
     * showing, and it puts both the captcha view and the seek bar back to zero.
     */
    public void resetCaptcha() {
        if (captchaDialog == null || !captchaDialog.isShowing()) {
            return;
        }
        if (captchaView != null) {
            captchaView.reset();
            captchaSeekBar.setProgress(0);
        }
    }

    /**
     * Sends the SMS request with the captcha token and the offset in image pixels. On success it
     * starts the resend countdown on the button and closes any captcha dialog; on error it resets
     * the slider.
     */
    private void sendCode(String phone, String token, int x) {
        RequestBuilder2.get("jf-jpark-app-web-api/sms/sendcode")
                .setContext(getContext())
                .addParam("phone", phone)
                .addParam("token", token)
                .addParam("x", x)
                .execute(new CallbackBase<Object>() {
                    @Override
                    public void onError(Throwable error) {
                        resetCaptcha();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.show("发送成功");
                        countDownHelper.start(tvGetCode, "%s秒后, 重新获取");
                        if (captchaDialog != null) {
                            captchaDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Sends the new phone, the code and modifyKey as a JSON body. enableErrors is set here but not
     * on sendCode.
     */
    private void updatePhone(final String newPhone, String verifyCode) {
        JsonObject obj = new JsonObject();
        obj.addProperty("newPhone", newPhone);
        obj.addProperty("verifyCode", verifyCode);
        obj.addProperty("modifyPhoneKey", modifyKey);

        RequestBody body = RequestBody.create(
                JsonParams.JSON_MEDIA_TYPE, obj.toString());

        RequestBuilder2.post("jf-jpark-app-web-api/user/saveOrUpdateUser")
                .setContext(getContext())
                .setBody(body)
                .enableErrors()
                .execute(new CallbackBase<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.show("更新手机号成功");
                        // The stored token is blanked, so the session ends after the change and
                        // the user must log in again with the new number.
                        UserCache.getInstance()
                                .putString("phone", newPhone)
                                .putString("token", "")
                                .commit();
                        Navigator.openLogin();
                        mContext.finish();
                    }
                });
    }


    /**
     * Builds a fresh captcha dialog each call and binds the first model. The seek bar drags the
     * slice, and releasing it calls verify on the captcha view.
     */
    public void showCaptcha(VerifyModel verifyModel) {
        final View dialogView = View.inflate(this, LayoutIds.verify_img_info, null);
        captchaView = dialogView.findViewById(ViewIds.bg);
        captchaSeekBar = dialogView.findViewById(ViewIds.seekBar);
        ImageView ivRefresh = dialogView.findViewById(ViewIds.verifyRefresh);

        captchaSeekBar.setProgressDrawable(getResources().getDrawable(DrawableIds.drag_bg));
        // Read once here, so the refresh button re-fetches images for the number typed when the
        // dialog opened.
        final String phone = etPhone.getText().toString().trim();

        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same dialog and view are rebound with the new model, so later swipes send
                // the new token and use the recomputed scale.
                RequestBuilder2.get("jf-jpark-app-web-api/sms/getVerifyImg")
                        .setContext(getContext())
                        .addParam("phone", phone)
                        .execute(new ContextCallback<VerifyModel>(getContext()) {
                            @Override
                            public void onSuccess(VerifyModel verifyModel) {
                                if (verifyModel != null) {
                                    bindCaptcha(captchaView, verifyModel);
                                }
                            }
                        });
            }
        });

        bindCaptcha(captchaView, verifyModel);

        captchaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                captchaView.setCurrentSwipeValue(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Set on each touch so seek bar progress maps one to one onto the view's swipe
                // range.
                captchaSeekBar.setMax(captchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("pjn", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                captchaView.verify();
            }
        });

        captchaDialog = new PercentWidthDialog(getContext(), dialogView);

        captchaDialog.show();
    }

    /**
     * Installs a swipe listener that holds this model's token, decodes the two Base64 images, and
     * scales both by one factor so that the slice still lines up with the background.
     */
    public void bindCaptcha(SwipeCaptchaView swipeCaptchaView, final VerifyModel v) {
        swipeCaptchaView.setOnSwipeListener(new SwipeCaptchaView.OnSwipeListener() {
            @Override
            public void onSwipe(int x) {
                String phone = etPhone.getText().toString().trim();
                // Example: with captchaScale 2.0, a swipe x of 300 gives 150.00, so imageX is 150.
                // Rounding is half-up to two places before the int truncation.
                BigDecimal divide = new BigDecimal(x).divide(new BigDecimal(captchaScale), 2, BigDecimal.ROUND_HALF_UP);
                int imageX = divide.intValue();
                sendCode(phone, v.token, imageX);
            }
        });

        byte[] decode = Base64.decode(v.bgImg, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);

        byte[] decode2 = Base64.decode(v.sliceImg, Base64.DEFAULT);
        Bitmap bitmapPiece = BitmapFactory.decodeByteArray(decode2, 0, decode2.length);

        // fit the captcha images to 70% of the screen width minus 20dp
        double screenWidth = ScreenUtils.getScreenWidth(getContext());
        float customizeWidth = (float) (screenWidth * 0.7) - ScreenUtils3.dp2px(20f);
        // Example: screen width 1080 with 20dp at 60px gives 756 - 60 = 696; for a 348px-wide
        // image the scale is 2.0.
        captchaScale = customizeWidth / bitmap.getWidth() * 100 / 100;
        Matrix matrix = new Matrix();
        matrix.postScale(captchaScale, captchaScale); // 长和宽放大缩小的比例
        Bitmap scaledPiece = Bitmap.createBitmap(bitmapPiece, 0, 0, bitmapPiece.getWidth(), bitmapPiece.getHeight(), matrix, true);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // The server's y is in image pixels, so it is scaled by the same factor as the bitmaps.
        int y = (int) (v.y * captchaScale);
        Log.e("qwx算换前的尺寸：", customizeWidth + "下发的图片--" + bitmap.getWidth() + "--" + bitmap.getHeight() + "后台下发的y" + v.y + "后台给的view:" + bitmapPiece.getWidth() + "--" + bitmapPiece.getHeight() + "比例" + captchaScale + "--y--" + y);
        swipeCaptchaView.setImageBitmap(scaledBitmap);
        swipeCaptchaView.setBitmaps(scaledBitmap, scaledPiece, y);
    }

}
