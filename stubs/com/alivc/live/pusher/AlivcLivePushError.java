// Stand-in for Alivc live pusher's AlivcLivePushError (com.alivc.live.pusher): an error code and its message.
package com.alivc.live.pusher;

public class AlivcLivePushError {
    public static final AlivcLivePushError ALIVC_COMMON_RETURN_SUCCESS = new AlivcLivePushError(0, "success");
    static final AlivcLivePushError ALIVC_PUSHER_ERROR_INVALID_URL = new AlivcLivePushError(-1, "push url is not an rtmp url");

    private final int code;
    private final String msg;

    private AlivcLivePushError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "AlivcLivePushError{code=" + code + ", msg=" + msg + "}";
    }
}
