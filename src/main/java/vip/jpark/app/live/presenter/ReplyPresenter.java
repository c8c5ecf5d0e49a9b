package vip.jpark.app.live.presenter;

import vip.jpark.app.common.base.BaseContract;

/**
 * 回复主体
 */
public interface ReplyPresenter extends BaseContract.BasePresenter<ReplyView> {
}
