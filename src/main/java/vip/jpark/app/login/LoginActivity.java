/*
 * Phone-and-code login screen with a WeChat sign-in option. Getting a code goes through a slider
 * captcha: loadVerifyImage is answered by showCaptcha, the slider reports its offset through
 * sendSmsCode, and showCountDown starts the resend timer and closes the dialog. WeChat sign-in
 * sends an authorization request; the returned code arrives as an EventBus event, is stored, and
 * reaches the presenter on the next onResume. showRegisterGuide posts an event, optionally returns
 * the activity URL as result data and closes the screen, while showWxUserInfo hands a WeChat
 * profile on to BindPhoneActivity.
 */
package vip.jpark.app.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.baseui.ui.webview.WebActivity;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.VerifyModel;
import vip.jpark.app.common.bean.WXUserInfo;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.DebouncedClickListener;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.KeyboardUtils;
import vip.jpark.app.common.uitls.PercentWidthDialog;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.SwipeCaptchaView;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.widget.CountDownHelper;
import vip.jpark.app.common.widget.ImeObserver;
import vip.jpark.app.bean.ReservedBeanU;
import vip.jpark.app.bean.StringHolder;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.network.goods.Navigator;

/**
 * The route path lets this screen be opened by route string as well as through start().
 */
@Route(path = "/login/to_login")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    LinearLayout closeLayout;
    EditText mobileEdit;
    AppCompatImageView clearImage;
    TextView getCodeText, loginText, protocolText, privacyText;
    LinearLayout wxLoginLayout;
    EditText verifyCodeEdit;
    private IWXAPI wxApi;
    /**
     * Optional URL from the launching intent, handed back as result data in showRegisterGuide.
     */
    private String activityUrl;
    /**
     * Set when the WeChat event arrives and cleared once wxLogin has been called in onResume;
     * wxCode holds the code that goes with it.
     */
    private boolean wxLoginPending = false;
    private String wxCode = "";
    private CountDownHelper countDown;
    private CheckBox agreementBox;
    PercentWidthDialog captchaDialog;
    SeekBar seekBar;
    SwipeCaptchaView captchaView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    public void initData() {
        countDown = new CountDownHelper();
        if (getIntent().getExtras() == null) {

        }
    }

    @Override
    public void initEvent() {
        getCodeText.setOnClickListener(clickListener);
        loginText.setOnClickListener(clickListener);
        protocolText.setOnClickListener(clickListener);
        privacyText.setOnClickListener(clickListener);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();
            }
        });
        wxLoginLayout.setOnClickListener(clickListener);
        // Releasing Enter on the code field submits just like the login button, agreement check
        // included; other keys keep their default handling.
        verifyCodeEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    submitLogin();
                    return true;
                }
                return false;
            }
        });
        // Returning true marks the long press as handled.
        findViewById(R.id.textView14).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void initView() {
        activityUrl = getIntent().getStringExtra("activity_url");
        // Needed for onWxLogin to receive events; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        transparentStatusBar();
        initViews();
        ImeObserver.install(this);

        // A stored account prefills the phone field; a blank value leaves it empty.
        String account = AppPrefs.getInstance().getString("account");
        if (StringUtils.isNotBlank(account)) {
            mobileEdit.setText(account);
        }
    }

    private void initViews() {
        closeLayout = (LinearLayout) findViewById(R.id.closeIv);
        mobileEdit = (EditText) findViewById(R.id.et_mobile);
        clearImage = (AppCompatImageView) findViewById(R.id.clearTel);
        getCodeText = (TextView) findViewById(R.id.loginGetVerificationTv);
        verifyCodeEdit = (EditText) findViewById(R.id.et_verifyCode);
        loginText = (TextView) findViewById(R.id.tv_login);
        protocolText = (TextView) findViewById(R.id.tv_protocol);
        privacyText = (TextView) findViewById(R.id.tv_ys);
        wxLoginLayout = findViewById(R.id.wxLoginTv);
        agreementBox = (CheckBox) findViewById(R.id.checkbox);

        mobileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field has text; INVISIBLE keeps its layout
                // space.
                if (s.length() > 0) {
                    clearImage.setVisibility(View.VISIBLE);
                } else {
                    clearImage.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileEdit.setText("");
            }
        });
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String phone = mobileEdit.getText().toString().trim();
            if (v.getId() == R.id.loginGetVerificationTv) {
                // The captcha request is not gated by the agreement checkbox, unlike login and
                // WeChat sign-in.
                mPresenter.loadVerifyImage(phone);
            } else if (v.getId() == R.id.tv_login) {
                submitLogin();
            } else if (v.getId() == R.id.tv_protocol) {
                Bundle bundle = new Bundle();
                bundle.putInt("flag_url", 2);
                Navigator.navigate("/app/protocol", bundle);
            } else if (v.getId() == R.id.tv_ys) {
                WebActivity.startWithTitle(LoginActivity.this, "隐私协议", "https://www.shop.example/share/#/privacy");
            } else if (v.getId() == R.id.wxLoginTv) {
                // A WeChat API object is created on each tap, before the agreement check.
                wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                if (!agreementBox.isChecked()) {
                    ToastUtil.show("请您先同意服务协议和隐私协议");
                    return;
                }
                // With the agreement ticked and WeChat installed, an authorization request with
                // scope snsapi_userinfo is sent; its reply arrives later through onWxLogin, not
                // here.
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtil.show("您还没有安装微信客户端哦!");
                } else {
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    wxApi.sendReq(req);
                }
            }
        }
    });

    /**
     * Shared by the login button and the Enter key; nothing is sent until the agreement box is
     * ticked.
     */
    private void submitLogin() {
        if (!agreementBox.isChecked()) {
            ToastUtil.show("请您先同意服务协议和隐私协议");
            return;
        }
        String phone = mobileEdit.getText().toString().trim();
        String code = verifyCodeEdit.getText().toString().trim();

        mPresenter.phoneLogin(phone, code);
    }

    @Override
    public void showRegisterGuide() {
        // The URL is returned as RESULT_OK data only when one was passed in; the event is posted
        // and the screen finishes in both cases.
        if (!TextUtils.isEmpty(activityUrl)) {
            Intent intent = new Intent();
            intent.putExtra("activity_url", activityUrl);
            setResult(RESULT_OK, intent);
        }
        EventBusUtils.post(new ReservedBeanU());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each time this screen is destroyed, the isTokenInvalid preference is reset to false and
        // committed.
        AppPrefs.getInstance().putBoolean("isTokenInvalid", false).commit();
        EventBus.getDefault().unregister(this);
        if (countDown != null) {
            countDown.cancel();
        }
        if (captchaDialog != null && captchaDialog.isShowing()) {
            captchaDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        KeyboardUtils.hideKeyboard(mContext);
        // The WeChat code is applied here rather than in the event handler; an empty code keeps
        // the flag set so a later resume tries again, and the flag stops a second call for the
        // same code.
        if (wxLoginPending) {
            if (!TextUtils.isEmpty(wxCode)) {
                mPresenter.wxLogin(wxCode);
                wxLoginPending = false;
            }
        }
    }

    /**
     * Runs on the main thread and only records the code, leaving the login call to onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLogin(StringHolder holder) {
        wxLoginPending = true;
        wxCode = holder.getText();
    }

    @Override
    public void showCountDown() {
        // The %s is followed by literal text, so the label carries the seconds plus a retry hint.
        countDown.start(getCodeText, "%ss后, 重新获取");
        if (null != captchaDialog) {
            captchaDialog.dismiss();
        }
    }

    @Override
    public void resetCaptcha() {
        // Acts only while a dialog is on screen; the seek bar returns to 0 together with the
        // captcha view.
        if (captchaDialog != null && captchaDialog.isShowing()) {
            if (null != captchaView) {
                captchaView.reset();
                seekBar.setProgress(0);
            }
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void showWxUserInfo(WXUserInfo userInfo) {
        // A WeChat profile continues on the bind screen and this one finishes; that screen's close
        // button opens a new login screen.
        BindPhoneActivity.start(mContext, userInfo);
        finish();
    }

    @Override
    public void showCaptcha(VerifyModel model) {
        // Each call inflates a fresh dialog and rebinds captchaView and seekBar to its views,
        // which resetCaptcha then uses.
        View loginDialog = View.inflate(this, R.layout.verify_img_info, null);
        captchaView = loginDialog.findViewById(R.id.bg);
        seekBar = loginDialog.findViewById(R.id.seekBar);
        ImageView verifyRefresh = loginDialog.findViewById(R.id.verifyRefresh);
        seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.drag_bg));

        // Captured once, so refreshes keep using this phone even if the field changes.
        String phone = mobileEdit.getText().toString().trim();
        verifyRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh fetches a new image directly and rebinds the same captcha view; a null
                // model keeps the old one.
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
                // Read at each drag start so it follows the captcha view's current value after a
                // refresh.
                seekBar.setMax(captchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("lmn", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                // The swipe listener installed in bindCaptcha is where a swipe offset reaches the
                // presenter.
                captchaView.verify();
            }
        });
        // Kept in captchaDialog so showCountDown, resetCaptcha and onDestroy can reach it.
        captchaDialog = new PercentWidthDialog(getContext(), loginDialog);
        captchaDialog.show();
    }

    /**
     * Screen-to-image factor written by bindCaptcha and read in onSwipe; 1 until a captcha is
     * bound.
     */
    float scale = 1;

    /**
     * Decodes both base64 images, scales them to the dialog width, positions the slice at the
     * scaled y, and installs a listener that maps the swipe back to image pixels for sendSmsCode.
     */
    public void bindCaptcha(SwipeCaptchaView captchaView, VerifyModel model) {
        captchaView.setOnSwipeListener(new SwipeCaptchaView.OnSwipeListener() {
            @Override
            public void onSwipe(int x) {
                String phone = mobileEdit.getText().toString().trim();
                BigDecimal bigDecimal = new BigDecimal(x);
                // E.g. x 301 with scale 2 gives 150.50, which intValue truncates to moveX 150; a
                // refresh that changes the image width changes the divisor for later swipes.
                BigDecimal divide = bigDecimal.divide(new BigDecimal(scale), 2, BigDecimal.ROUND_HALF_UP);
                int moveX = divide.intValue();
                // The token of the captcha this listener was installed for is sent with the
                // offset.
                mPresenter.sendSmsCode(phone, model.token, moveX);
            }
        });
        byte[] bitmapArray = Base64.decode(model.bgImg, Base64.DEFAULT);
        Bitmap bgCaptchaBitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);

        byte[] myByte = Base64.decode(model.sliceImg, Base64.DEFAULT);
        Bitmap sliceBitmap = BitmapFactory.decodeByteArray(myByte, 0, myByte.length);
        // E.g. a 1080px screen with a 60px margin gives 756 - 60 = 696.
        float targetWidth = (float) (ScreenUtils.getScreenWidth(getContext()) * 0.7) - ScreenUtils3.dp2px(20);
        // E.g. 696 / 348 = 2.0; multiplying and dividing the float by 100 leaves it unchanged.
        scale = (targetWidth / bgCaptchaBitmap.getWidth()) * 100 / 100;

        //重新定义缩放比例，对bitmap重新进行缩放
        Matrix matrix = new Matrix();
        // One uniform factor for both bitmaps keeps the slice sized relative to the background.
        matrix.postScale(scale, scale);
        Bitmap sliceScaleBitmap = Bitmap.createBitmap(sliceBitmap, 0, 0, sliceBitmap.getWidth(), sliceBitmap.getHeight(), matrix, true);
        Bitmap bgCaptchaScaleBitmap = Bitmap.createBitmap(bgCaptchaBitmap, 0, 0,
                bgCaptchaBitmap.getWidth(), bgCaptchaBitmap.getHeight(), matrix, true);

        // E.g. a server y of 40 with scale 2.0 becomes 80, truncated toward zero.
        int y = (int) (model.y * scale);
        Log.e("qrs算换前的尺寸：", targetWidth + "下发的图片--" + bgCaptchaBitmap.getWidth() + "--" + bgCaptchaBitmap.getHeight() + "后台下发的y" + model.y
                + "后台给的view:" + sliceBitmap.getWidth() + "--" + sliceBitmap.getHeight() + "比例" + scale + "--y--" + y);
        captchaView.setImageBitmap(bgCaptchaScaleBitmap);
        captchaView.setBitmaps(bgCaptchaScaleBitmap, sliceScaleBitmap, y);
    }
}
