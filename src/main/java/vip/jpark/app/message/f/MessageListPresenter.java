package vip.jpark.app.message.f;

import vip.jpark.app.common.base.BaseContract;

/**
 * P : 消息列表 Presenter
 */
public interface MessageListPresenter extends BaseContract.BasePresenter<MessageListView> {

}
