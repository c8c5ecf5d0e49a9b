/*
 * Unchecked exception carrying a numeric API error code along with its message.
 */
package vip.jpark.app.common.http.refactor.bean;

/**
 * @Purpose 异常
 * <p>
 */

public class ApiHttpException extends RuntimeException {

    private int mCode;
    private String mMsg;

    /**
     * The message is passed to RuntimeException and read back through getMessage.
     */
    public ApiHttpException(int code, String msg) {
        super(msg);
        this.mCode = code;
    }

    public int getCode() {
        return mCode;
    }

}
