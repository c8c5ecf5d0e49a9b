package vip.jpark.app.user.ui.pulishtalk;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.user.bean.order.TopicTalkDetailModel;

/**
 * 动态发布view 接口
 */
public interface TalkPublishView extends BaseContract.BaseView {
    /**
     * 上传图片数据
     */
    void onImagesUploaded(List<String> images, boolean isAddMore);

    /**
     * 发布成功
     */
    void onPublishSuccess();

    /**
     * 显示动态详情
     */
    void showTalkDetail(TopicTalkDetailModel detailModel);
}
