/*
 * Declares account operations: logging out, syncing the profile, logging in with either callback
 * style, and opening a conversation with a user by id and nickname.
 */
package vip.jpark.app.im;

import android.content.Context;

import vip.jpark.app.callback2.ResultCallback;
import vip.jpark.app.callback2.SuccessCallback;
import vip.jpark.app.callback2.TypedCallback;

public interface AccountService {

  /**
   * 退出登陆
   */
  void logout();

  void syncProfile(SuccessCallback callback);

  void login(String userId, String password, TypedCallback callback);

  void login(String userId, String password, ResultCallback callback);

  void openConversation(Context context, String id, String nickname);
}
