/*
 * Shows a two-column staggered grid of the goods that one coupon or red packet applies to, loaded
 * page by page through the presenter. initData parses the coupon JSON from the intent and picks
 * ordinary coupon (couponType 1) or red packet (couponType 2) by which keys are present. It then
 * sets couponNo and the header texts and fires the first request. showGoods receives each page,
 * replaces or appends it, and advances page. Pull-to-refresh resets page to 1, while load-more
 * requests whatever page showGoods last advanced to. initData relies on the views found in
 * initView.
 */
package vip.jpark.app.mall.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.DateUtils;
import vip.jpark.app.common.uitls.RouteUtils;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.adapter.HomeShopAdapter;
import vip.jpark.app.mall.order.presenter.CouponGoodsPresenter;
import vip.jpark.app.mall.shop.GoodsListView;
import vip.jpark.app.mall.widget.StaggeredGridItemDecoration;
import vip.jpark.app.network.goods.Navigator;

/**
 * 优惠券商品列表
 */
@Route(path = "/module_mall/coupon_goods")
public class CouponGoodsActivity extends BaseActivity<CouponGoodsPresenter> implements GoodsListView {

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView titleView;
    TextView timeView;
    HomeShopAdapter adapter;
    /**
     * Next page to request, starting at 1. showGoods increments it after each delivered page, and
     * refresh puts it back to 1.
     */
    int page = 1;
    /**
     * Key sent with every request: serialNo for a coupon, redPacketId for a red packet.
     */
    String couponNo = "";
    int couponType = 1;//1普通优惠券 2红包优惠券

    EasyTitleBar titleBar;
    /**
     * Read from the COUPON_INFO_FLAG extra. When true, both the title-bar back button and the
     * system back key open the my-coupon screen as this one closes.
     */
    Boolean openMyCouponOnExit = false;

    private void initViews() {
        recyclerView = findViewById(MallViewIds.rv);
        titleView = findViewById(MallViewIds.name);
        timeView = findViewById(MallViewIds.time);
        refreshLayout = findViewById(MallViewIds.refreshLayout);
        titleBar = findViewById(MallViewIds.titleBar);
    }

    @Override
    public void showGoods(List<GoodsModel> data) {
        // Both indicators are finished with no delay because either a refresh or a load-more may
        // have triggered this page.
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);
        // Page 1 means a first load or a refresh, so the list is replaced rather than extended.
        if (page == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
        // Load-more stays on only when a full page of 20 arrives. For example, 20 items keeps it
        // enabled, while 13 items disables it and treats that page as the last.
        refreshLayout.setEnableLoadMore(data.size() == 20);
        page++;
    }

    @Override
    public int getLayoutId() {
        return MallLayouts.activity_coupon_goods;
    }

    @Override
    public void initData() {
        adapter = new HomeShopAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        String info = getIntent().getStringExtra(Constants.EXTRA_COUPON_JSON);
        openMyCouponOnExit = getIntent().getBooleanExtra(Constants.COUPON_INFO_FLAG, false);

        // A JSON object with couponNo or couponInfo is handled as an ordinary coupon. Anything
        // else is read as a red packet.
        JsonObject item = new JsonParser().parse(info).getAsJsonObject();
        if (item.has("couponNo") || item.has("couponInfo")) {
            couponType = 1;
            // When the coupon is wrapped in couponInfo, the fields are read from that inner
            // object.
            if (item.has("couponInfo")) {
                item = item.get("couponInfo").getAsJsonObject();
            }
            JsonObject data = item;

            couponNo = data.get("serialNo").getAsString();
            String condition = data.get("useContidion").getAsString();
            String account = data.get("acount").getAsString();
            String endTime = data.has("useEndTime") ? data.get("useEndTime").getAsString() : "";
            String beginTime = data.has("useStartTime") ? data.get("useStartTime").getAsString() : "";
            // couponNo and couponType are already set here, and requestData chooses the presenter
            // call from them.
            requestData();

            // This local string shadows the couponType field. Type "4" is shown as a discount
            // instead of an amount off.
            String couponType = data.has("type") ? data.get("type").getAsString() : "";
            if (couponType.equals("4")) {
                // The discount value is multiplied by 10 for display. For example, "0.8" becomes
                // "8.0", giving a text of "以下商品满…打8.0折".
                account = new BigDecimal(account).multiply(new BigDecimal(10)).toString();
                titleView.setText(String.format("以下商品满%s打%s折", condition, account));
            } else
                titleView.setText(String.format("以下商品满%s减%s元", condition, account));
            timeView.setText(String.format("活动时间： %s", DateUtils.formatChineseDateRange(beginTime, endTime)));

        } else {
            // Unlike the coupon branch, all red-packet keys here are read without has checks.
            couponType = 2;
            couponNo = item.get("redPacketId").getAsString();
            String endTime = item.get("redPacketEndTime").getAsString();
            String beginTime = item.get("redPacketStartTime").getAsString();
            requestData();
            String condition = item.get("redPacketCondition").getAsString();
            String account = item.get("redPacketAmount").getAsString();
            titleView.setText(String.format("以下商品满%s减%s元", condition, account));
            timeView.setText(String.format("活动时间： %s", DateUtils.formatChineseDateRange(beginTime, endTime)));
        }
        // Tapping a goods card opens its detail page using the card's shopId and activityType.
        adapter.setListener(item1 -> RouteUtils.openGoodsDetail(item1.shopId, item1.activityType, this, 0, 0, ""));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes showGoods replace the list.
                page = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No page change here: page already points past the last page shown.
                requestData();
            }
        });
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openMyCouponOnExit) {
                    Navigator.navigate("/module_user/my_coupon");
                }
                finish();
            }
        });
    }

    @Override
    public void initView() {
        initViews();
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new StaggeredGridItemDecoration(mContext));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (openMyCouponOnExit) {
            Navigator.navigate("/module_user/my_coupon");
        }

        finish();
    }

    public void requestData() {
        // couponType 1 requests by coupon serial, and any other value requests red-packet goods.
        // Nothing is requested while the presenter is null.
        if (couponType == 1 && mPresenter != null)
            mPresenter.loadGoodsBySerial(couponNo, page);
        else if (mPresenter != null)
            mPresenter.loadRedPacketGoods(couponNo, page);
    }


}
