/*
 * Shows a paged vertical list of group-buy goods that can be pulled to refresh or to load more.
 * initData builds the adapter and requests the first page. loadGoodsList sends the page number
 * held in pageIndex. On success it either replaces or appends the list data, then advances
 * pageIndex. Tapping an item asks the server to check that item's activity, and the group-buy page
 * opens only when that check succeeds.
 */
package vip.jpark.app.mall.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.mall.GroupBuyGoodsBean;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.widget.CircleRing;
import vip.jpark.app.common.widget.ThroughView;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.adapter.GroupListAdapter;

//团购列表页面
public class GroupListActivity extends BaseActivity {
    ImageView backIv;
    ConstraintLayout titleLayout;
    RecyclerView recyclerView;
    GroupListAdapter adapter;
    SmartRefreshLayout refreshLayout;
    CircleRing circleRing;
    /**
     * Item clicks read from this list by position, so it must hold the same items in the same
     * order as the adapter. A page-1 response replaces it with the response list.
     */
    List<GroupBuyGoodsBean> goodsModelList = new ArrayList<>();
    /**
     * This is sent as "start" and is a page number, not an item offset. It starts at 1, goes up by
     * one after each successful load, and a pull-to-refresh sets it back to 1.
     */
    int pageIndex = 1;

    /**
     * Asks the server whether the activity (type 3) is valid for the given ids. Only the success
     * callback opens GroupBuyActivity, passing the second id as a Long; the click handler passes
     * the item's shopGoodsId here.
     */
    public void checkGroupActivity(int activityId, int shopId) {
        RequestBuilder2.get("jf-jpark-app-web-api/shopGoodsInfo/checkActivityGoods")
                .setContext(getContext())
                .addParam("activityId", activityId)
                .addParam("shopId", shopId)
                .addParam("activityType", 3)
                .execute(new CallbackBase<Object>() {
                    @Override
                    public void onSuccess(Object rsp) {
                        GroupBuyActivity.launch(GroupListActivity.this.getContext(), Long.valueOf(shopId));
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return MallLayouts.activity_group_list;
    }

    public void loadGoodsList() {
        JsonObject SimpleParams = new JsonObject();
        SimpleParams.addProperty("start", pageIndex);
        // The page size of 20 here must match the load-more check in the callback. Otherwise
        // paging either stops early or keeps requesting pages after the end.
        SimpleParams.addProperty("length", 20);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), SimpleParams.toString());
        RequestBuilder2.post("jf-jpark-app-web-api/groupBuy/loadGroupBuyGoodsList")
                .setContext(getContext())
                .setBody(body)
                .execute(new CallbackBase<List<GroupBuyGoodsBean>>() {
                    @Override
                    public void onSuccess(List<GroupBuyGoodsBean> rspList) {
                        refreshLayout.finishRefresh(0);
                        refreshLayout.finishLoadMore(0);
                        // A page-1 result replaces the data so a refresh drops old rows; any later
                        // page is appended to what is shown.
                        if (pageIndex == 1) {
                            goodsModelList = rspList;
                            adapter.setNewData(rspList);
                        } else {
                            adapter.addData(rspList);
                        }
                        // A short page marks the end. For example, 13 items switch load-more off,
                        // while exactly 20 let the next pull request page 2, then 3, and so on.
                        refreshLayout.setEnableLoadMore(rspList.size() == 20);
                        pageIndex++;
                        // The RecyclerView has no adapter until the first response arrives. This
                        // attaches the adapter once, and the check skips it on every later page.
                        if (recyclerView.getAdapter() != adapter) {
                            recyclerView.setAdapter(adapter);
                        }
                    }
                });
    }

    @Override
    public void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        linearLayoutManager.setOrientation(RecyclerView.VERTICAL); //设置 RecyclerView 布局方式为竖直布局
        linearLayoutManager.setSmoothScrollbarEnabled(true);//可以让滚动条滑动尽头更平滑
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);//关闭 recyclerView 的嵌套滑动

        // The adapter must exist before the first request is sent, because the success callback
        // writes into it.
        adapter = new GroupListAdapter(goodsModelList);
        loadGoodsList();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkGroupActivity(goodsModelList.get(position).activityId, goodsModelList.get(position).shopGoodsId);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reset must come before the request, so the callback treats the response as
                // page 1 and replaces the data instead of appending.
                pageIndex = 1;
                loadGoodsList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadGoodsList();
            }
        });
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(vip.jpark.app.mall.MallViewIds.recyclerView);
        titleLayout = (ConstraintLayout) findViewById(vip.jpark.app.mall.MallViewIds.titleCl);
        findViewById(vip.jpark.app.mall.MallViewIds.bgView);
        vip.jpark.app.common.widget.ThroughView throughView = (ThroughView) findViewById(vip.jpark.app.mall.MallViewIds.throughView);
        backIv = (ImageView) findViewById(vip.jpark.app.mall.MallViewIds.backIv);
        refreshLayout = (SmartRefreshLayout) findViewById(vip.jpark.app.mall.MallViewIds.refresh);
        circleRing = (CircleRing) findViewById(vip.jpark.app.mall.MallViewIds.circleRing);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBar.transparentStatusBar().statusBarDarkFont(true).init();
        // With a transparent status bar the layout draws underneath it, so the title bar is pushed
        // down by the status bar height.
        titleLayout.setPadding(0, ScreenUtils.getStatusBarHeight(GroupListActivity.this), 0, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The ring gets its color and is shown on every start, and onStop hides it, so it runs
        // only while the page is in the started state.
        circleRing.setRingBeforeColor(Color.parseColor("#F44C41"));
        circleRing.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        circleRing.hide();
    }
}
