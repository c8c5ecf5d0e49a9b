/*
 * Receives each message page; MessageListPresenterImpl substitutes an empty response for a null or
 * failed request.
 */
package vip.jpark.app.message.f;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.message.bean.MessageDataListResp;

/**
 * V : 消息列表 View
 */
public interface MessageListView extends BaseContract.BaseView {

    void showMessageList(MessageDataListResp resp);
}
