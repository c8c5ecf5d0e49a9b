/*
 * Lists the goods of one live room, lets the user open a good's detail page, and adds a good to
 * the cart. start passes the room id under LIVE_ROOM_ID; initData hands that id to the presenter,
 * which calls back showGoods with the room's goods. The adapter is created in initView and used by
 * initEvent and showGoods, so both need initView to have run first.
 */
package vip.jpark.app.live.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.live.R;
import vip.jpark.app.live.presenter.RoomDetailPresenterImpl;
import vip.jpark.app.live.presenter.RoomDetailView;
import vip.jpark.app.live.adapter.LiveGoodsListAdapter;

@Route(path = "/live/live_goods_list")
public final class LiveGoodsListActivity
        extends BaseActivity<RoomDetailPresenterImpl>
        implements RoomDetailView {

    /**
     * The adapter is given this same instance in initView, and showGoods edits it in place before
     * notifying.
     */
    private List<GoodsModel> goodsList = new ArrayList<>();
    private LiveGoodsListAdapter adapter;

    /**
     * The room id travels in the extras under LIVE_ROOM_ID, which initData reads back.
     */
    public static void start(Context from, String liveRoomId){
        Intent intent=new Intent(from, LiveGoodsListActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("LIVE_ROOM_ID", liveRoomId);
        intent.putExtras(bundle);
        from.startActivity(intent);
    }

    @Override
    public void showGoods(List<GoodsModel> goods) {
        // Replaces the whole list, then refreshes every row.
        goodsList.clear();
        goodsList.addAll(goods);
        adapter.notifyDataSetChanged();
    }


    @Override
    public int getLayoutId() {
        return R.layout.live_activity_live_goods_list;
    }

    @Override
    public void initData() {
        final Bundle extras = getIntent().getExtras();
        // Without extras nothing is requested and the list stays empty.
        if(extras!=null){
            String liveRoomId = extras.getString("LIVE_ROOM_ID");
            mPresenter.loadRoomDetail(liveRoomId);
        }
    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener((adapter2, view, position) ->
                Navigator.openGoodsDetail(goodsList.get(position).shopId));
        //加入购物车
        adapter.setOnItemChildClickListener((adapter2, view, position) -> {
            if(view.getId() == R.id.buyTv){
                GoodsModel goodsModel=goodsList.get(position);
                RequestBuilder2 builder =
                        RequestBuilder2.post("jf-jpark-mall/shoppingcart/add");
                builder.setContext(getContext());
                builder.build();
                builder.asPut();
                // Adds one unit of the tapped good with its SKU, passing shopId as actId, type 0
                // and periodsNo "0".
                builder.addParam("goodsId", goodsModel.goodsId);
                builder.addParam("num", 1);
                builder.addParam("type", 0);
                builder.addParam("actId", goodsModel.shopId);
                builder.addParam("skuId",goodsModel.skuId);
                builder.addParam("propsel", goodsModel.skuName);
                builder.addParam("periodsNo", "0");
                builder.execute(new AddToCartCallback(this));
            }
        });
    }

    @Override
    public void initView() {
        compatStatusBar(true, "#ffffff");

        RecyclerView goodsRecycler = findViewById(R.id.recyclerView);
        goodsRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveGoodsListAdapter(goodsList);
        adapter.bindToRecyclerView(goodsRecycler);
        // Layout shown when the list has no items.
        adapter.setEmptyView(R.layout.live_empty_layout);
    }
}
