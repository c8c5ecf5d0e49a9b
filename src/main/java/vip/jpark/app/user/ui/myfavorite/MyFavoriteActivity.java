/*
 * Shows the user's favorite goods in a paged list and offers a manage mode for deleting several at
 * once. RecyclerContainer calls back into this activity through IPage for the item layout, row
 * binding, clicks and page loads, and the presenter replies through showFavorites or onError. The
 * shared state is isEditMode plus each item's isSelected flag: each toggle flips them and then
 * refreshes the adapter, so setItemView redraws the select icons. After each data or error update,
 * the manage button and the select-all icon are worked out again from the current list.
 */
package vip.jpark.app.user.ui.myfavorite;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.base.page.IPage;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.common.uitls.PriceTextUtils;
import vip.jpark.app.common.uitls.RouteUtils;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.widget.ThroughView;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.user.ColorResources;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.widget.TopSpaceItemDecoration;

/**
 * ARouter registers the activity under this path, so it can be opened by that route string.
 */
@Route(path = "/module_user/my_favorite")
public class MyFavoriteActivity extends BaseActivity<MyFavoritePresenterImpl>
        implements IPage<GoodsModel>, MyFavoriteView {
    private RelativeLayout titleLayout;
    private ImageView backIcon;
    private TextView actionText;

    /**
     * Wraps the recycler, adapter and empty view. Its delegate holds the list data that
     * select-all, delete and the state updates read.
     */
    private RecyclerContainer<GoodsModel> listContainer;

    /**
     * Bottom bar holding select-all and delete. It is visible only in edit mode.
     */
    private ConstraintLayout bottomLayout;
    private LinearLayout selectAllLayout;
    private AppCompatImageView selectAllIcon;
    private TextView deleteText;

    /**
     * True while in manage mode. setItemView reads it to show the select icons, and an empty list
     * sets it back to false.
     */
    private boolean isEditMode;

    /**
     * Finds the views. titleView, throughView, container and selectAllText stay local and are not
     * kept.
     */
    private void initViews() {
        titleLayout = (RelativeLayout) findViewById(ViewIds.titleRl);
        backIcon = (ImageView) findViewById(ViewIds.backIv);
        TextView titleView = (TextView) findViewById(ViewIds.titleTv);
        actionText = (TextView) findViewById(ViewIds.actionTv);
        ThroughView throughView = (ThroughView) findViewById(ViewIds.throughView);
        FrameLayout container = (FrameLayout) findViewById(ViewIds.listContainer);

        bottomLayout = (ConstraintLayout) findViewById(ViewIds.cl_bottom);
        selectAllLayout = (LinearLayout) findViewById(ViewIds.ll_wrap_all);
        selectAllIcon = (AppCompatImageView) findViewById(ViewIds.selectAllIv);
        TextView selectAllText = (TextView) findViewById(ViewIds.tv_1);
        deleteText = (TextView) findViewById(ViewIds.deleteTv);

    }

    @Override
    public int getItemLayout() {
        return LayoutIds.list_item_my_favorite;
    }

    /**
     * Binds one favorite row. It runs for each visible row and again after every
     * notifyDataSetChanged, so every toggle of mode or selection comes through here.
     */
    @Override
    public void setItemView(BaseViewHolder holder, GoodsModel item) {
        //商品主图
        ImageLoader.loadImage(mContext, item.masterPicUrl, (ImageView)(holder.getView(ViewIds.picIv)));
        //商品名称
        holder.setText(ViewIds.nameTv, item.goodsName);
        //商品规格
        holder.setText(ViewIds.specTv, item.propsel);
        //商品价格
        PriceTextUtils.setPriceText((TextView) holder.getView(ViewIds.priceTv), item.labelPrice, 14, 10);

        //是否是编辑模式
        holder.setGone(ViewIds.selectIv, isEditMode);

        // The select icon shows selection through its drawable level: 1 means selected, 0 means
        // not selected.
        ImageView imageView = (ImageView) holder.getView(ViewIds.selectIv);
        //当前商品是否被选择了
        if (item.isSelected) {
            imageView.getDrawable().setLevel(1);
        } else {
            imageView.getDrawable().setLevel(0);
        }
        imageView.setTag(holder.getAdapterPosition());

        //有库存且状态正常
        if(item.stockNum != 0 && "1".equals(item.status)) {
            // Normal colors apply only when stock is non-zero and status is "1". Every other row
            // is drawn in grey.
            holder.setTextColor(ViewIds.nameTv, mContext.getResources().getColor(ColorResources.t_1A1A1A));
            holder.setTextColor(ViewIds.specTv, mContext.getResources().getColor(ColorResources.t_999999));
            holder.setTextColor(ViewIds.priceTv, mContext.getResources().getColor(ColorResources.primary));
        } else {
            holder.setTextColor(ViewIds.nameTv, mContext.getResources().getColor(ColorResources.t_CCCCCC));
            holder.setTextColor(ViewIds.specTv, mContext.getResources().getColor(ColorResources.t_CCCCCC));
            holder.setTextColor(ViewIds.priceTv, mContext.getResources().getColor(ColorResources.t_1A1A1A));
            // Replaces the price set above with a label. Zero stock shows the sold-out text, and
            // any other case, where status is not "1", shows the expired text. For example,
            // stockNum 5 with status "0" gives the expired label.
            holder.setText(ViewIds.priceTv, item.stockNum == 0 ? "已售罄" : "已失效");
        }
    }

    /**
     * 更新管理按钮 虚化/展示
     */
    private void updateManageState() {
        // A non-empty list shows the manage button. An empty list hides the button and the bottom
        // bar and leaves edit mode, so a later refill starts in normal mode.
        if (!listContainer.getDelegate().getListData().isEmpty()) {
            actionText.setVisibility(View.VISIBLE);
        } else {
            actionText.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            //虚化全选按钮
            selectAllIcon.getDrawable().setLevel(0);
            //重置状态
            isEditMode = false;
            actionText.setText("管理");
        }
    }

    /**
     * Sets the select-all icon to level 1 only when the list is non-empty and every item is
     * selected. For example, 3 of 4 selected gives level 0.
     */
    private void updateSelectAllState() {
        //判断是否全部选中，如果有一个不选中就不变全选
        int checkSize = 0;
        // Counts the selected items across the delegate's full list, not just the latest page.
        for (int i = 0; i < listContainer.getDelegate().getListData().size(); i++) {
            if (listContainer.getDelegate().getListData().get(i).isSelected) {
                checkSize++;
            }
        }
        //item 全部选中时
        boolean itemSelectAll = checkSize == listContainer.getDelegate().getListData().size();

        //全选按钮显示与否
        if (checkSize == 0 || !itemSelectAll) {
            // The checkSize == 0 test covers the empty list. There both counts are 0, so
            // itemSelectAll is true, but the icon must stay at 0.
            selectAllIcon.getDrawable().setLevel(0);
        } else {
            selectAllIcon.getDrawable().setLevel(1);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_my_favorite;
    }

    @Override
    public void initView() {
        initViews();

        // The status bar is made transparent first, and then a top margin is added to the title
        // bar so it sits below the status bar.
        transparentStatusBar();
        ScreenUtils.applyStatusBarMargin(mContext, titleLayout);

        // Created only after initViews. It takes this activity as the IPage that supplies the
        // layout, the binding and the loading.
        listContainer = new RecyclerContainer<>(mContext, this);

        // The empty view is inflated without a parent. Its button opens the main activity with
        // tabIndex 1.
        View inflate = View.inflate(mContext, LayoutIds.listempty_favorite, null);
        inflate.findViewById(ViewIds.jumpBtn).setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("tabIndex", 1);
            Navigator.navigate("/app/main_act", bundle);
        });
        //设置空视图
        listContainer.getDelegate().setEmptyView(inflate);

        listContainer.getDelegate().getRecyclerView().addItemDecoration(new TopSpaceItemDecoration(mContext));

        // Requests page 1. getData returns early if the presenter is still null.
        getData(1);
    }

    @Override
    public void initEvent() {
        // Switching manage mode flips the button text and the bottom bar, then refreshes every row
        // so the select icons appear or hide. Item selections are kept when edit mode ends.
        actionText.setOnClickListener(v -> {
            isEditMode = !isEditMode;
            if (isEditMode) {
                actionText.setText("完成");
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                actionText.setText("管理");
                bottomLayout.setVisibility(View.GONE);
            }
            //刷新列表
            listContainer.getDelegate().getAdapter().notifyDataSetChanged();
        });
        selectAllLayout.setOnClickListener(v -> {
            // The icon's current level stands for the select-all state. At level 0 a click selects
            // every item, and at level 1 it clears them all.
            int level = selectAllIcon.getDrawable().getLevel();
            boolean selectAll = level == 0;
            if (selectAll) {
                selectAllIcon.getDrawable().setLevel(1);
            } else {
                selectAllIcon.getDrawable().setLevel(0);
            }

            // Changes the list items in place, so the refresh that follows draws the new flags.
            for (GoodsModel goods : listContainer.getDelegate().getListData()) {
                goods.isSelected = selectAll;
            }
            listContainer.getDelegate().getAdapter().notifyDataSetChanged();
        });
        backIcon.setOnClickListener(v -> finish());
        // Collects the collectionId of each selected item into a JSON array and sends
        // {"collectionIdList": [...]} as the body. If nothing is selected, only a toast is shown.
        deleteText.setOnClickListener(v -> {
            JsonObject queryObject = new JsonObject();
            JsonArray jsonArray = new JsonArray();
            for (int i = 0; i < listContainer.getDelegate().getListData().size(); i++) {
                if (listContainer.getDelegate().getListData().get(i).isSelected) {
                    jsonArray.add(listContainer.getDelegate().getListData().get(i).collectionId);
                }
            }
            if (jsonArray.size() > 0) {
                queryObject.add("collectionIdList", jsonArray);
                String string = queryObject.toString();
                // The array is passed as well, and the presenter posts it on the event bus after a
                // successful delete.
                mPresenter.deleteFavorites(string, jsonArray);
            } else {
                ToastUtil.show("请选择需要取消收藏的商品");
            }
        });

    }

    @Override
    public void getData(int page) {
        // With no presenter, nothing is loaded.
        if (mPresenter == null) {
            return;
        }
        // The page number goes unchanged to the presenter as pageNum.
        mPresenter.loadFavorites(page);
    }

    @Override
    public void onError() {
        // Even after an error, the manage and select-all states are worked out again from whatever
        // data the delegate still holds.
        listContainer.getDelegate().handleError();
        updateManageState();
        updateSelectAllState();
    }

    @Override
    public void handleItemClick(GoodsModel entity, View view, BaseQuickAdapter adapter, int position) {
        // In edit mode a tap toggles the item's selection and checks select-all again. Outside
        // edit mode only rows with status "1" open goods detail, so a zero-stock row with status
        // "1" still opens.
        if(isEditMode) {
            entity.isSelected = !entity.isSelected;
            adapter.notifyDataSetChanged();
            //判断是否全部选中，如果有一个不选中就不变全选
            updateSelectAllState();
        } else {
            if("1".equals(entity.status)) {
                // Passes the item's shopId together with fixed zero and empty arguments.
                RouteUtils.openGoodsDetail(entity.shopId, 0, view.getContext(), 0, 0, "");
            }
        }
    }

    @Override
    public void showFavorites(List<GoodsModel> data) {
        // The delegate takes in the loaded page, and the manage and select-all states are then
        // worked out from its whole list.
        listContainer.getDelegate().handleData(data);
        updateManageState();
        updateSelectAllState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads page 1 on every resume, in addition to the load in initView.
        getData(1);
    }
}
