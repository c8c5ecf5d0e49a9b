/*
 * Lists a live room's products in a two-column staggered grid and lets the user pin a product or
 * pick one to return to the caller. start opens it for a result with the room id. initData loads
 * the list once, and a pin request reloads it through loadGoods, which also posts the new list of
 * product ids to the changeProduct endpoint. Picking a product returns it in the "DATA" extra with
 * RESULT_OK and closes the screen. The click handlers index goodsList by adapter position, so
 * goodsList must hold the same rows that the adapter shows.
 */
package vip.jpark.app.live.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.live.adapter.ChangeProductAdapter;
import vip.jpark.app.live.bean.ChangeProductReqBean;
import vip.jpark.app.live.utils.LiveApi;
import vip.jpark.app.live.widget.StaggeredGridSpacingDecoration;
import vip.jpark.app.res.LayoutRes;
import vip.jpark.app.res.ResourceIds2;

public class ChangeProductActivity extends BaseActivity {

    /**
     * Room id from the "ROOMID" extra. It is used for loading, pinning and reporting.
     */
    private String roomId;
    /**
     * Handed to the adapter in initView. loadGoods later points it at each fresh result.
     */
    private List<GoodsModel> goodsList = new ArrayList<>();
    ChangeProductAdapter adapter;
    RecyclerView recyclerView;
    TextView allGoodsTv;

    private void initViews() {
        allGoodsTv = findViewById(ResourceIds2.allTv);
        recyclerView = findViewById(ResourceIds2.rv);
    }

    /**
     * A null result leaves the list, the count label and the server report unchanged.
     */
    private void loadGoods() {
        LiveApi.findProductList(mContext, roomId, new CallbackBase<ArrayList<GoodsModel>>() {
            @Override
            public void onSuccess(ArrayList<GoodsModel> result) {
                if (result != null) {
                    goodsList = result;
                    adapter.replaceData(goodsList);
                    allGoodsTv.setText(String.format("全部商品 %d", result.size()));
                    // 上报当前商品列表
                    List productIds = new ArrayList<>();
                    for (GoodsModel goodsModel : result) {
                        productIds.add("" + goodsModel.shopId);
                    }
                    ChangeProductReqBean changeProductReqBean = new ChangeProductReqBean();
                    changeProductReqBean.roomId = roomId;
                    changeProductReqBean.productIds = productIds;
                    RequestBuilder2 requestBuilder = RequestBuilder2.post("/jf-jpark-websocket/live/changeProduct");
                    requestBuilder.setContext(ChangeProductActivity.this);
                    requestBuilder.setBodyAny(changeProductReqBean);
                    // The reply to the report is not used.
                    requestBuilder.execute(new CallbackBase<Object>() {
                        @Override
                        public void onSuccess(Object result) {

                        }
                    });
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.live_activity_change_product;
    }

    @Override
    public void initData() {
        // The room id must be read before the first load, because findProductList needs it.
        roomId = getIntent().getStringExtra("ROOMID");
        LiveApi.findProductList(mContext, roomId, new CallbackBase<List<GoodsModel>>() {
            @Override
            public void onSuccess(List<GoodsModel> result) {
                if (result != null) {
                    adapter.replaceData(result);
                    allGoodsTv.setText(String.format("全部商品 %d", result.size()));
                }
            }
        });
    }

    @Override
    public void initEvent() {
        // Child clicks arrive with the adapter position that the handlers use to index goodsList.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == ResourceIds2.tvTop) {
                    // 置顶商品
                    RequestBuilder2 request = RequestBuilder2.post("jf-jpark-app-web-api/liveroom/top/{roomId}/{productId}");
                    request.setContext(getContext());
                    request.addParam("roomId", ChangeProductActivity.this.roomId);
                    request.addParam("productId", "" + goodsList.get(position).shopId);
                    request.execute(new CallbackBase<List<GoodsModel>>() {
                        @Override
                        public void onSuccess(List<GoodsModel> result) {
                            // 刷新商品列表
                            loadGoods();
                        }
                    });
                } else if (view.getId() == ResourceIds2.tv_choose) {
                    // Returns the chosen product to the caller started by start, under the key
                    // "DATA".
                    Intent intent = new Intent();
                    Bundle args = new Bundle();
                    args.putParcelable("DATA", goodsList.get(position));
                    intent.putExtras(args);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void initView() {
        initViews();

        adapter = new ChangeProductAdapter(goodsList);
        // Two staggered columns scroll vertically, with spacing set by
        // StaggeredGridSpacingDecoration.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new StaggeredGridSpacingDecoration(mContext));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The caller receives the picked product in onActivityResult under the same req code.
     */
    public static void start(Activity activity, String roomId, int req) {
        Intent intent = new Intent(activity, ChangeProductActivity.class);
        intent.putExtra("ROOMID", roomId);
        activity.startActivityForResult(intent, req);
    }
}
