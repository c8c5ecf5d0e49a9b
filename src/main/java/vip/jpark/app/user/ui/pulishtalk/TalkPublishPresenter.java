package vip.jpark.app.user.ui.pulishtalk;

import vip.jpark.app.common.base.BaseContract;

/**
 * des  动态内容发布
 */
public interface TalkPublishPresenter extends BaseContract.BasePresenter<TalkPublishView> {
}
