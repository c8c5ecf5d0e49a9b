/*
 * Shows the user's followed content accounts as a paged list and lets them unfollow one or many.
 * The fragment hands itself to a RecyclerContainer as its page, and the container calls back
 * getData, getItemLayout, setItemView and handleItemChildClick. getData asks
 * CaptureFollowPresenter for a page, and the presenter answers through showFollowList, onError or
 * onSuccess. Selection lives in each item's isSelected flag, and editMode decides whether the
 * select icons show. After the list or a selection changes, the fragment pushes the empty state
 * and select-all state up to MyFollowActivity, which drives edit mode, select-all and bulk
 * unfollow through the public methods here.
 */
package vip.jpark.app.user.ui.myfollow;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.base.page.IPage;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.bean.CaptureFollowResp;
import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.user.ColorResources;
import vip.jpark.app.user.DrawableIds;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResourceString;
import vip.jpark.app.user.ViewIds;

public class CaptureFollowFragment extends BaseFragment<CaptureFollowPresenter> implements MyFollowViewContract, IPage<CaptureFollowResp> {
    /**
     * Shared with MyFollowActivity through setEditMode and isEditMode. When true, rows show a
     * select icon and tapping a row's content does nothing.
     */
    private boolean editMode = false;
    private RecyclerContainer<CaptureFollowResp> listContainer;
    private View emptyView;
    /**
     * One reusable builder per stat line. setItemView clears each one before refilling it for the
     * row being bound.
     */
    private SpannableStringBuilder workNumBuilder;
    private SpannableStringBuilder fansBuilder;
    private SpannableStringBuilder likeBuilder;

    public static CaptureFollowFragment newInstance() {
        return new CaptureFollowFragment();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_capture_follow;
    }

    @Override
    public void initView() {
        workNumBuilder = new SpannableStringBuilder();
        fansBuilder = new SpannableStringBuilder();
        likeBuilder = new SpannableStringBuilder();
        // Passing this makes the fragment the page whose callbacks the container uses. mRootView
        // must already be inflated, which is why this runs in initView.
        listContainer = new RecyclerContainer<>(mContext, this, mRootView);
        DividerItemDecoration divider = new DividerItemDecoration(mContext,
                LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mContext, DrawableIds.shape_item_divider));
        listContainer.getDelegate().getRecyclerView().addItemDecoration(divider);

        // The empty view's button opens the main screen on its first tab (tabIndex 0).
        emptyView = LayoutInflater.from(getContext()).inflate(LayoutIds.listempty_attention, listContainer.getDelegate().getRecyclerView(), false);
        emptyView.findViewById(ViewIds.jumpBtn).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("tabIndex", 0);
            Navigator.navigate("/app/main_act", bundle);
        });
        TextView emptyText = emptyView.findViewById(ViewIds.tipTv);
        emptyText.setText(ResourceString.follow_capture_empty_tips);
        listContainer.getDelegate().setEmptyView(emptyView);
    }

    /**
     * 请求数据
     */
    @Override
    public void getData(int pageNum) {
        mPresenter.loadFollowList(pageNum);
    }

    @Override
    protected void lazyLoad() {
        // The first load always starts at page 1.
        getData(1);
    }

    @Override
    public int getItemLayout() {
        return LayoutIds.designer_follow_item;
    }

    @Override
    public void setItemView(BaseViewHolder helper, CaptureFollowResp item) {
        ImageView picIv = helper.getView(ViewIds.picIv);
        ImageLoader.loadAvatar(mContext, item.headPortrait, picIv);
        helper.setText(ViewIds.nameTv, item.contentNumberName);
        helper.setText(ViewIds.subTitle, item.introduction); // 描述
        // The builders are shared across rows, so each is emptied first. Without this, every bound
        // row would append to the previous row's text.
        workNumBuilder.delete(0, workNumBuilder.length());
        SpannableString span1 = new SpannableString("发文：");
        SpannableString span2 = new SpannableString(AppUtils.formatWan(item.articlesNum));
        // The label is three characters long, so the range 0 to 3 grays the whole label, while the
        // number after it gets the darker color.
        span1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, ColorResources.t_999999)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, ColorResources.t_333333)), 0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        workNumBuilder.append(span1).append(span2);
        TextView workNumTv = helper.getView(ViewIds.workNumTv);
        workNumTv.setText(workNumBuilder);

        fansBuilder.delete(0, fansBuilder.length());
        span1 = new SpannableString("粉丝：");
        span2 = new SpannableString(AppUtils.formatWan(item.attentionNum));
        span1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, ColorResources.t_999999)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, ColorResources.t_333333)), 0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fansBuilder.append(span1).append(span2);
        TextView fansTv = helper.getView(ViewIds.fansTv);
        fansTv.setText(fansBuilder);

        likeBuilder.delete(0, likeBuilder.length());
        // Here span1 holds the number and span2 the label, the reverse of the two blocks above,
        // but the label is still appended first.
        span1 = new SpannableString(AppUtils.formatWan(item.upNum));
        span2 = new SpannableString("获赞：");
        span2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, ColorResources.t_999999)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, ColorResources.t_333333)), 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        likeBuilder.append(span2).append(span1);
        TextView priceTv = helper.getView(ViewIds.priceTv);
        priceTv.setText(likeBuilder);

        ImageView selectIv = helper.getView(ViewIds.selectIv);
        // Drawable level 1 shows the selected image and level 0 the unselected one. Both branches
        // set the level, so a reused view never keeps a stale state.
        if (editMode){
            selectIv.setVisibility(View.VISIBLE);
            if (item.isSelected){
                selectIv.getDrawable().setLevel(1);
            }else{
                selectIv.getDrawable().setLevel(0);
            }
        }else{
            selectIv.setVisibility(View.GONE);
        }
        // Only these three child ids are routed to handleItemChildClick.
        helper.addOnClickListener(ViewIds.rl_wrap_selectIv);
        helper.addOnClickListener(ViewIds.tv_cancel_follow);
        helper.addOnClickListener(ViewIds.content);
    }

    public void selectAll(boolean toSelect){
        // Sets the flag on every loaded item, then redraws all rows. It does not report back to
        // the activity; on the activity's select-all click, the icon has already been updated
        // before this call.
        for (CaptureFollowResp data : listContainer.getDelegate().getListData()) {
            data.isSelected = toSelect;
        }
        listContainer.getDelegate().getAdapter().notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 whenever the fragment resumes while visible, so the list is refreshed
        // after coming back to this screen.
        if(isVisible()){
            getData(1);
        }
    }

    @Override
    public void onSuccess() {
        // Called by the presenter after a successful unfollow. Reloading page 1 drops the removed
        // accounts and resets paging.
        getData(1);
    }

    @Override
    public void onError() {
        listContainer.getDelegate().handleError();
        // Only when nothing is loaded does the activity need to hide its manage action and bottom
        // bar.
        if (isListEmpty()){
            refreshActivityBar();
        }
    }

    private void refreshActivityBar(){
        Activity activity = getActivity();
        if (activity instanceof MyFollowActivity) {
            MyFollowActivity myFollowActivity = (MyFollowActivity)activity;
            myFollowActivity.updateBottomBar(isListEmpty());
        }
    }

    /**
     * Counts the selected items and compares that count with the list size. For example, 2 of 3
     * selected gives false, while an empty list gives 0 == 0 and therefore true.
     */
    private void syncSelectAllState(){
        Activity activity = getActivity();
        if (activity instanceof MyFollowActivity){
            MyFollowActivity myFollowActivity = (MyFollowActivity)activity;
            boolean isAllSelect = true;
            int selectCount = 0;
            for (int i = 0; i < listContainer.getDelegate().getListData().size(); i++) {
                if (listContainer.getDelegate().getListData().get(i).isSelected){
                    selectCount++;
                }
            }
            if (selectCount == listContainer.getDelegate().getListData().size()){
                isAllSelect = true;
            }else{
                isAllSelect = false;
            }
            myFollowActivity.setSelectAllState(isAllSelect);
        }
    }

    public void setEditMode(boolean isEdit){
        editMode = isEdit;
        // Redraws every row so that setItemView shows or hides the select icons.
        listContainer.getDelegate().getAdapter().notifyDataSetChanged();
    }

    public boolean isEditMode(){
        return editMode;
    }

    @Override
    public void showFollowList(List<CaptureFollowResp> list) {
        // handleData receives the page from the presenter. The bar is then refreshed so the manage
        // action matches whether the list is empty.
        listContainer.getDelegate().handleData(list);

        refreshActivityBar();
    }

    public void cancelFollow() throws Exception {
        JsonArray ids = new JsonArray();
        // Collects the id of each selected item, in list order.
        for (int i = 0; i < listContainer.getDelegate().getListData().size(); i++) {
            if (listContainer.getDelegate().getListData().get(i).isSelected){
                ids.add(listContainer.getDelegate().getListData().get(i).id);
            }
        }
        // With nothing selected, a toast asks the user to pick an account and no request is sent.
        if (ids.size() == 0){
            ToastUtil.show("请选择需要取消关注的内容号");
            return;
        }
        mPresenter.cancelFollow(ids);
    }


    public boolean isAllSelected(){
        // Before initView has run there is no container, so this reports false. An empty list
        // reports true, because no item fails the check.
        if (listContainer != null){
            for (CaptureFollowResp item : listContainer.getDelegate().getListData()) {
                if (!item.isSelected){
                    return false;
                }
            }
            return true;
        }else{
            return false;
        }
    }

    public boolean isListEmpty(){
        return listContainer.getDelegate().getListData().isEmpty();
    }

    @Override
    public void handleItemChildClick(CaptureFollowResp item, View view, BaseQuickAdapter adapter, int position) {
        // The per-row cancel button unfollows just this item, whatever the edit mode or selection.
        if (view.getId() == ViewIds.tv_cancel_follow){
            JsonArray ids = new JsonArray();
            ids.add(item.id);
            mPresenter.cancelFollow(ids);
        }else if (view.getId() == ViewIds.content){
            if(editMode) return;
            Bundle bundle = new Bundle();
            // Builds the web page address from the account id, the user's token and the status bar
            // height converted from px to dp.
            bundle.putString("flag_url", ApiUrls.getDefaultUrl() + "jpark-uniapp/#/pages/jpark/homePage/index?contentNumberId="
                    + item.id + "&token=" + UserCache.getInstance().getToken()
                    + "&height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(mContext)));
            Navigator.navigate("/baseui/day_url_activity", bundle);

        }else if (view.getId() == ViewIds.rl_wrap_selectIv){
            // Toggles the tapped item's flag by adapter position, redraws, then updates the
            // activity's select-all icon.
            listContainer.getDelegate().getListData().get(position).isSelected = !listContainer.getDelegate().getListData().get(position).isSelected;
            adapter.notifyDataSetChanged();
            syncSelectAllState();
        }
    }
}
