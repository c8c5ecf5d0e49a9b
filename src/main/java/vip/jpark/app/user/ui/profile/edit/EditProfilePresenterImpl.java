/*
 * Sends profile changes for the signed-in user to the server and reports each success back to the
 * view. Each save method builds a JSON body holding the cached user id plus one changed field. It
 * posts that body to the same user save-or-update endpoint with the presenter's context, and on
 * success calls the matching EditProfileView callback. Only the avatar save overrides onError, and
 * it dismisses the current LoadDialog on either outcome.
 */
package vip.jpark.app.user.ui.profile.edit;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.http.refactor.bean.JsonParams;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

public class EditProfilePresenterImpl extends BasePresenter<EditProfileView> implements EditProfilePresenter {

    /**
     * Only gender goes to the server. desc and position are held in the closure and passed back to
     * the view on success, so the view can update the row the user picked.
     */
    public void saveGender(final int gender, final String desc, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", UserCache.getInstance().getUserId());
        params.put("gender", gender);
        RequestBody body = RequestBody.create(
                JsonParams.JSON_MEDIA_TYPE,
                new Gson().toJson(params)
        );
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/user/saveOrUpdateUser");
        builder.setContext(getContext());
        builder.setBody(body);
        builder.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object callResponse) {
                mView.onGenderSaved(gender, position, desc);
            }
        });
    }


    public void saveBirthday(final String birthday) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", UserCache.getInstance().getUserId());
        params.put("birthday", birthday);
        RequestBody body = RequestBody.create(
                JsonParams.JSON_MEDIA_TYPE,
                new Gson().toJson(params)
        );
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/user/saveOrUpdateUser");
        builder.setContext(getContext());
        builder.setBody(body);
        // The callback receives nothing from the response. The view is given the same birthday
        // string that was sent.
        builder.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object callResponse) {
                mView.onBirthdaySaved(birthday);
            }
        });
    }

    /**
     * Builds the body with a Gson JsonObject instead of a Map, carrying the id and the uploaded
     * file key. The dialog is dismissed in both onError and onSuccess, so a LoadDialog shown
     * before this call is closed whatever the outcome.
     */
    public void saveAvatar(final String avatarKey) {
        JsonObject params = new JsonObject();
        params.addProperty("id", UserCache.getInstance().getUserId());
        params.addProperty("fileKey", avatarKey);
        RequestBody body = RequestBody.create(
                JsonParams.JSON_MEDIA_TYPE,
                params.toString()
        );
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/user/saveOrUpdateUser");
        builder.setContext(getContext());
        builder.setBody(body);
        builder.execute(new CallbackBase<Object>() {
            @Override
            public void onError(Throwable message) {
                LoadDialog.dismissCurrent();
            }

            @Override
            public void onSuccess(Object callResponse) {
                // The view is told before the dialog closes, using the key that was sent rather
                // than anything read from the response.
                mView.onAvatarSaved(avatarKey);
                LoadDialog.dismissCurrent();
            }
        });
    }
}
