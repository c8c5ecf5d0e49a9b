/*
 * Shows a paged list of goods evaluations for the id and type passed to start. The page container
 * calls getData with a page index, which asks the presenter for comment records. The presenter
 * answers through showEvaluate, showNoComments or onError, which pass data or errors to the
 * RecyclerContainer and set the view status. Of the other detail-view callbacks, only coupon,
 * service-text and coupon-received calls do anything, by delegating to GoodsDetailUtils.
 */
package vip.jpark.app.mall.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.base.page.IPage;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.bean.mall.GoodsRelevance;
import vip.jpark.app.common.bean.mall.RedPacketModel;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.widget.divider.DividerBuilder;
import vip.jpark.app.mall.MallColors;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.adapter.ShopEvaluateAdapter;
import vip.jpark.app.mall.bean.EvaluateModel;
import vip.jpark.app.mall.bean.ShopEvaluateModel;
import vip.jpark.app.mall.order.presenter.GoodsDetailPresenter;
import vip.jpark.app.mall.shop.GoodsDetailUtils;
import vip.jpark.app.mall.shop.GoodsDetailView;

public class CatEvaluateActivity extends BaseActivity<GoodsDetailPresenter> implements GoodsDetailView, IPage {

    /**
     * Wraps the RecyclerView and its paging; the recycler view is reached through
     * container.getDelegate().
     */
    private RecyclerContainer<ShopEvaluateModel> container;
    int dividerColor = ScreenUtils3.getColor(MallColors.list_divider_color);
    ShopEvaluateAdapter  adapter;
    Long actId;
    int actType;
    /**
     * The goods id is stored under "act_id" and read back as actId, which becomes the id for
     * comment requests.
     */
    public static void start(Context activity,int actType, Long goodsId) {
        Intent intent = new Intent(activity, CatEvaluateActivity.class);
        intent.putExtra("act_type", actType);
        intent.putExtra("act_id", goodsId);// 活动id
        activity.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter<ShopEvaluateModel, BaseViewHolder> createAdapter() {
        // The only place adapter is assigned; initView binds it to the list, so this must run
        // before initView does.
        adapter = new ShopEvaluateAdapter();
        return adapter;
    }

    @Override
    public int getItemLayout() {
        return IPage.super.getItemLayout();
    }

    @Override
    public void getData(int pageIndex) {
        // pageIndex starts at 1, as initData and reTry show, with the page size taken from
        // Constants.PAGE_SIZE.
        mPresenter.loadCommentRecords(actId, pageIndex, Constants.PAGE_SIZE,actType);
    }

    @Override
    public int getListContainerId() {
        return IPage.super.getListContainerId();
    }

    @Override
    public int getPageSize() {
        return IPage.super.getPageSize();
    }

    @Override
    public void setItemView(BaseViewHolder baseViewHolder, Object o) {
        IPage.super.setItemView(baseViewHolder, o);
    }

    @Override
    public void handleItemChildClick(Object o, View view, BaseQuickAdapter baseQuickAdapter, int i) {
        IPage.super.handleItemChildClick(o, view, baseQuickAdapter, i);
    }

    @Override
    public void handleItemClick(Object o, View view, BaseQuickAdapter baseQuickAdapter, int i) {
        IPage.super.handleItemClick(o, view, baseQuickAdapter, i);
    }

    @Override
    public int getLayoutId() {
        return MallLayouts.activity_cat_evaluate;
    }
    @Override
    protected boolean isStartWithLoading() {
        return true;
    }

    @Override
    public void initData() {
        // Missing extras default to 0 for both id and type; the first page is then requested at
        // once.
        actId = getIntent().getLongExtra("act_id", 0);
        actType = getIntent().getIntExtra("act_type", 0);
        getData(1);
    }

    @Override
    public void initView() {
        container = new RecyclerContainer<>(this, this);
        // A vertical list with a 10-high divider between evaluations in the list divider colour.
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(RecyclerView.VERTICAL);
        container.getDelegate().getRecyclerView().setLayoutManager(lm);
        container.getDelegate().getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        DividerBuilder dividerBuilder = new DividerBuilder();
        dividerBuilder.setHeight(10);
        dividerBuilder.setColor(dividerColor);
        container.getDelegate().getRecyclerView().addItemDecoration(dividerBuilder.build());
        adapter.bindToRecyclerView(container.getDelegate().getRecyclerView());
    }

    @Override
    public void initEvent() {
        findViewById(MallViewIds.backIv).setOnClickListener(view -> finish());
    }

    @Override
    public void showGoodsDetail(GoodsModel goodsModel) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void onError() {
        // On failure the container is told of the error and the status is set to 1; showNoComments
        // uses the same container call but status 0.
        container.getDelegate().handleError();
        setViewStatus(1);
    }

    @Override
    public void showCoupons(List<CouponItem> list) {
        GoodsDetailUtils.updateList(this,list);
    }

    @Override
    public void showRedPackets(List<RedPacketModel> list) {

    }

    @Override
    public void showServiceText(String s) {
        GoodsDetailUtils.updateMessage( this,s);
    }

    @Override
    public void showRecommendGoods(List<GoodsModel> list) {

    }

    @Override
    public void hideRelevantGoods() {

    }

    @Override
    public void showNoComments() {
        container.getDelegate().handleError();
        setViewStatus(0);
    }

    @Override
    public void setFavorite(boolean isFavorite) {

    }

    @Override
    public void reTry() {
        // A retry always restarts from page 1.
        getData(1);
    }

    @Override
    public void showEvaluate(EvaluateModel evaluateModel) {
        // Only the data list of the response goes to the container, which handles appending pages.
        container.getDelegate().handleData(evaluateModel.data);
        setViewStatus(0);
    }

    @Override
    public void showCouponReceived(int position) {
        GoodsDetailUtils.updateCount( this,position);
    }

    @Override
    public void showRelevantGoods(List<GoodsRelevance> list) {

    }

    @Override
    public void showCartCount() {

    }
}
