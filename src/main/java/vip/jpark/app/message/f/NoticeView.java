/*
 * Receives a page of notices; on request error NoticePresenterImpl passes an empty list.
 */
package vip.jpark.app.message.f;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.message.bean.MessageData;

public interface NoticeView extends BaseContract.BaseView {
    void showNotices(List<MessageData> notices);
}
