/*
 * Callbacks that HelpCenterPresenter uses to hand results to a screen: category helpers, FAQ
 * entries, feedback success, uploaded image URLs and feedback types.
 */
package vip.jpark.app.user.ui.helpcenter;

import java.util.List;

import vip.jpark.app.baseui.dialog.type.LiveFeedbackType;
import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.user.ContentInfo;
import vip.jpark.app.common.bean.user.HelperModel;

public interface HelpCenterView extends BaseContract.BaseView {
    void showHelpers(List<HelperModel> list);

    void showFaq(List<ContentInfo> list);

    void onFeedbackSuccess();

    /**
     * Receives the presenter's own URL list, which is cleared when the next upload batch starts.
     */
    void showUploadedImages(List<String> urls);

    void showFeedbackTypes(List<LiveFeedbackType> data);
}
