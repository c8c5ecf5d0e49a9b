/*
 * Builds the recommend header for the mall home list: a notice view, five label images and a more
 * button. bindData fills the notice view and loads each label's picture into the matching image
 * slot. It also keeps its own copy of the labels, so a tap on image N opens the label search for
 * the Nth label. The more button opens a web page in WebAPPActivity with the user's token in the
 * URL. getRootView hands the inflated view to whatever list hosts it.
 */
package vip.jpark.app.mall.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.webview.WebAPPActivity;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.mall.DimenRes;
import vip.jpark.app.mall.MallDrawables;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.bean.CattleGoodsItem;
import vip.jpark.app.mall.bean.MallLabelItem;
import vip.jpark.app.mall.ui.SearchListActivity;

/**
 * 首页 推荐 头部
 */
public final class MallRecommendHeader implements android.view.View.OnClickListener {

    private Context context;
    private View headerView;
    /**
     * Copy of the last bound labels, read by openSearch. It is empty until bindData runs, so image
     * taps before that do nothing.
     */
    private List<MallLabelItem> labels = new ArrayList<>();

    LoopNoticeView noticeView;
    ImageView headImage1;
    ImageView headImage2;
    ImageView headImage3;
    ImageView headImage4;
    ImageView headImage5;

    public MallRecommendHeader(Context context) {
        this.context = context;
        headerView = LayoutInflater.from(context).inflate(MallLayouts.listheader_mall_recom, null, false);
        // The header is inflated without a parent, so its layout params are built here, with 15dp
        // on each side.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) context.getResources().getDimension(DimenRes.app_dp_15);
        params.rightMargin = (int) context.getResources().getDimension(DimenRes.app_dp_15);
        headerView.setLayoutParams(params);
        noticeView = headerView.findViewById(MallViewIds.noticeView);
        headImage1 = headerView.findViewById(MallViewIds.iv1);
        headImage2 = headerView.findViewById(MallViewIds.iv2);
        headImage3 = headerView.findViewById(MallViewIds.iv3);
        headImage4 = headerView.findViewById(MallViewIds.iv4);
        headImage5 = headerView.findViewById(MallViewIds.iv5);
        initListeners();
    }

    /**
     * Only the first five labels get an image; any further labels are kept in the copy but cannot
     * be reached by a tap. Slots past the list size keep whatever image they showed before.
     * Example: with three labels, iv1 to iv3 load pictures and iv4 and iv5 are left untouched.
     */
    public void bindData(List<CattleGoodsItem> tipModels, List<MallLabelItem> labelItems) {
        noticeView.setData(tipModels);
        labels.clear();
        labels.addAll(labelItems);
        for (int i = 0; i < labelItems.size(); i++) {
            MallLabelItem labelItem = labelItems.get(i);
            switch (i) {
                case 0:
                    ImageLoadUtil.loadPlaceholderImage(headImage1, labelItem.picUrl);
                    break;
                case 1:
                    ImageLoadUtil.loadPlaceholderImage(headImage2, labelItem.picUrl);
                    break;
                case 2:
                    ImageLoadUtil.loadPlaceholderImage(headImage3, labelItem.picUrl);
                    break;
                case 3:
                    ImageLoadUtil.loadPlaceholderImage(headImage4, labelItem.picUrl);
                    break;
                case 4:
                    ImageLoadUtil.loadPlaceholderImage(headImage5, labelItem.picUrl);
                    break;
            }
        }
    }

    /**
     * Every image and the more button share this object as their click listener, and onClick tells
     * them apart by view id.
     */
    private void initListeners() {
        View moreTv = headerView.findViewById(MallViewIds.moreTv);
        moreTv.setOnClickListener(this);
        headImage1.setOnClickListener(this);
        headImage2.setOnClickListener(this);
        headImage3.setOnClickListener(this);
        headImage4.setOnClickListener(this);
        headImage5.setOnClickListener(this);
    }

    public View getRootView() {
        return headerView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MallViewIds.moreTv) {
            // The URL joins the web base address with the user's token as read at click time, not
            // at bind time.
            String url = String.format("%sacme-webapp/#/headlineHome?tabActive=1&token=%s", ApiUrls.getWebUrl(), UserCache.getInstance().getToken());
            WebAPPActivity.startWithStringTitle(context, MallDrawables.home_jpark_head, "ACME头条", url);
        } else if (v.getId() == MallViewIds.iv1) {
            openSearch(1);
        } else if (v.getId() == MallViewIds.iv2) {
            openSearch(2);
        } else if (v.getId() == MallViewIds.iv3) {
            openSearch(3);
        } else if (v.getId() == MallViewIds.iv4) {
            openSearch(4);
        } else if (v.getId() == MallViewIds.iv5) {
            openSearch(5);
        }
    }

    /**
     * index is 1-based and maps to labels.get(index - 1). The size check skips taps on a slot with
     * no label, e.g. index 4 when only three labels are bound.
     */
    private void openSearch(int index) {
        if (labels.size() >= index) {
            SearchListActivity.startWithLabel(context, "", Constants.MODE_FULL, labels.get(index - 1).labelId, labels.get(index - 1).labelName);
        }
    }

    /**
     * Clears the held Context so this header no longer references it.
     */
    public void release() {
        this.context = null;
    }
}
