package vip.jpark.app.common.http.refactor.bean;

/**
 * 响应成功但 data 节点为 null 时使用, 调用方仍按成功处理
 */

public class NullDataSuccessException extends ApiHttpException {
    public NullDataSuccessException() {
        // Callers can check code 65540 to tell this case apart from real failures.
        super(65540, "返回成功, 但是data节点为 null, 依然按成功处理, 请忽略这条异常信息");
    }
}
