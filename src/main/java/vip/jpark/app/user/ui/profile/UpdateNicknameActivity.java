/*
 * Edits the user's nickname. The field is prefilled from UserCache, and on save the trimmed input
 * is checked, then the id and nickname are posted as a JSON body. On success the new name is
 * written back to the cache and the screen closes. initView has to run before initData and
 * initEvent, because both use the views that initNicknameViews looks up.
 */
package vip.jpark.app.user.ui.profile;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.RequestBody;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.http.refactor.bean.JsonParams;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.ImeObserver;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

public class UpdateNicknameActivity extends BaseActivity {

    private EditText nicknameInput;
    private RoundTextView saveButton;

    private InputFilter emojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String regexStr = "[^a-zA-Z0-9\u4E00-\u9FA5]";
            Pattern pattern = Pattern.compile(regexStr);
            Matcher matcher = pattern.matcher(source);
            return matcher.replaceAll("").trim();
        }
    };

    private void initNicknameViews() {
        nicknameInput = findViewById(ViewIds.et_name);
        saveButton = findViewById(ViewIds.tv_save);
        nicknameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_update_nickname;
    }

    @Override
    public void initData() {
        // Needs nicknameInput to be set already, so initNicknameViews must have run first.
        nicknameInput.setText(UserCache.getInstance().getUserNickName());
    }

    @Override
    public void initEvent() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is trimmed, so input made only of spaces counts as empty and is
                // rejected.
                final String nickname = nicknameInput.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.show("昵称不能为空");
                    return;
                }

                int length = nickname.length();
                // length counts UTF-16 chars, so 20 Chinese characters pass and 21 are rejected.
                if (length > 20) {
                    ToastUtil.show("您输入的昵称过长，请输入12字符以内");
                    return;
                }

                Map<String, String> params = new HashMap<>();
                // The user id is taken from the cache, and Gson turns the map into a JSON object
                // holding just the id and nickname keys.
                params.put("id", UserCache.getInstance().getUserId());
                params.put("nickname", nickname);
                final RequestBody body = RequestBody.create(JsonParams.JSON_MEDIA_TYPE, new Gson().toJson(params));
                RequestBuilder2 builder = RequestBuilder2.post("shop-app-web-api/user/saveOrUpdateUser");
                builder.setContext(getContext());
                builder.setBody(body);
                builder.execute(new CallbackBase<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.show("修改成功");
                        // Writes the cache key userNickName, which UserProfileActivity reads back
                        // in onResume through getUserNickName to refresh its nickname row.
                        UserCache.getInstance().putString("userNickName", nickname).commit();
                        // Finishing returns control to the screen that started this one, which
                        // then runs its onResume.
                        mContext.finish();
                    }
                });


            }
        });
    }

    @Override
    public void initView() {
        initNicknameViews();
        ImeObserver.install(this);
    }
}
