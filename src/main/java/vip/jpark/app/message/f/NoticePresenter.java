package vip.jpark.app.message.f;

import vip.jpark.app.common.base.BaseContract;

/**
 * Presenter for notice lists.
 */
public interface NoticePresenter extends BaseContract.BasePresenter<NoticeView> {

}
