// Stand-in for NetEase NIM's AuthService (com.netease.nimlib.sdk.auth), reached through NIMClient.getService.
package com.netease.nimlib.sdk.auth;

public interface AuthService {
    /** Ends the session of the logged-in account. */
    void logout();
}
