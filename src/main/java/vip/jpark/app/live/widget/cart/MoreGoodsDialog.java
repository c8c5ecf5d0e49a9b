/*
 * A bottom dialog listing a live room's goods, laid out by the constructor's model argument: 1
 * gives a titled vertical list half the screen high with drawn dividers, and any other value gives
 * a horizontal strip 210 dp high. The dialog owns the goods list handed to the adapter, and
 * showGoods refills that same list before showing. A row tap either opens the goods detail
 * directly or enters the live room first, the buy button adds the item to the cart, and the seek
 * icon hands the item's start time to the activity.
 */
package vip.jpark.app.live.widget.cart;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.uitls.VideoRatio;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.live.adapter.MoreGoodsListAdapter;
import vip.jpark.app.live.ui.LiveRoomActivity;
import vip.jpark.app.live.utils.LiveApi;
import vip.jpark.app.live.utils.LiveRoomLauncher;
import vip.jpark.app.res.ColorResources;
import vip.jpark.app.res.LayoutRes;
import vip.jpark.app.res.ResourceIds2;
import vip.jpark.app.res.StyleRes;
import vip.jpark.app.live.callback.ProgressListener;

public final class MoreGoodsDialog extends Dialog {
    private RecyclerView recyclerView;
    private MoreGoodsListAdapter adapter;
    /**
     * Package-private so GoodsClickCallback can read the item at a position; starts empty.
     */
    List<GoodsModel> goods = new ArrayList<>();
    private int dividerHeight;
    private TextView titleText;
    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LiveRoomData roomData;
    /**
     * Defaults to MOBILE and is passed along when a row tap enters the live room.
     */
    private VideoRatio videoRatio = VideoRatio.MOBILE;
    Activity activity;
    private int horizontalPadding;
    /**
     * Set only by showGoods and sent with every openGoodsDetail call, so it is null before the
     * first showGoods.
     */
    String roomId;

    public MoreGoodsDialog(Activity activity, int model) {
        super(activity, StyleRes.BottomDialog);
        this.activity = activity;
        int divider = ContextCompat.getColor(activity, ColorResources.divider_color);
        dividerPaint.setColor(divider);
        // Divider thickness is 1 dp and the vertical list's side padding is 10 dp, both converted
        // to pixels once here.
        dividerHeight = ScreenUtils3.dp2px(activity, 1);
        horizontalPadding = ScreenUtils3.dp2px(activity, 10);
        View v = LayoutInflater.from(this.activity).inflate(LayoutRes.live_layout_more_goods_dialog, null);
        titleText = v.findViewById(ResourceIds2.titleTv);
        recyclerView = v.findViewById(ResourceIds2.recyclerView);
        setContentView(v);
        Window window = getWindow();
        // The adapter and all listeners are created inside this block, so setRoomData and
        // showGoods rely on the dialog having a window.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            //window窗体宽度
            lp.width = (int) (ScreenUtils.getScreenWidth(this.activity) * 0.978);
            //window窗体高度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            if (model == 1) {
                titleText.setVisibility(View.VISIBLE);
                // The list is still empty here, so the title reads a count of 0 until showGoods
                // sets it again.
                titleText.setText(String.format("全部商品 %s", goods.size()));
                // Half the screen height, for example 960 px on a 1920 px screen.
                layoutParams.height = ScreenUtils.getScreenHeight(this.activity) / 2 ;
                // Each row gets the side padding, and every row except adapter position 0 also
                // gets a top gap of dividerHeight, which onDraw then fills.
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int pos = parent.getChildAdapterPosition(view);
                        outRect.left = horizontalPadding;
                        outRect.right = horizontalPadding;
                        if (pos != 0) {
                            outRect.top = dividerHeight;
                        }
                    }

                    @Override
                    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDraw(c, parent, state);
                        int childCount = parent.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View v = parent.getChildAt(i);
                            int pos = parent.getChildAdapterPosition(v);
                            if (pos != 0) {
                                int left = v.getLeft();
                                int top = v.getTop();
                                int right = v.getRight();
                                // The rect spans from the child's top up by dividerHeight, for
                                // example 300 and 297 for a child at 300 with a 3 px divider,
                                // which is the band opened by getItemOffsets.
                                int bottom = top - dividerHeight;
                                c.drawRect(left, top, right, bottom, dividerPaint);
                            }
                        }
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                adapter = new MoreGoodsListAdapter(LayoutRes.live_listitem_more_goods_port, goods);
            } else {
                titleText.setVisibility(View.GONE);
                layoutParams.height = ScreenUtils3.dp2px(activity, 210);
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Only the first item gets a 10 dp left inset and every item gets a 10 dp
                        // right inset, so items sit 10 dp apart and both ends are padded.
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.left = ScreenUtils3.dp2px(MoreGoodsDialog.this.activity, 10);
                        }
                        outRect.right = ScreenUtils3.dp2px(MoreGoodsDialog.this.activity, 10);
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                adapter = new MoreGoodsListAdapter(LayoutRes.live_listitem_more_goods_land, goods);
            }
            adapter.setOnItemClickListener((adapter, view, position) -> {
                // The id comes from shopId and is later parsed as a long in openGoodsDetail, so it
                // must be numeric there.
                String pid = "" + goods.get(position).shopId;
                if (TextUtils.isEmpty(pid)) return;
                try {
                    // In a LiveRoomActivity whose isAudience() is false, the goods detail opens
                    // directly. Otherwise, or if the check throws, the live room is entered and
                    // the detail opens through the callback.
                    if (MoreGoodsDialog.this.activity instanceof LiveRoomActivity) {
                        LiveRoomActivity roomActivity = (LiveRoomActivity) MoreGoodsDialog.this.activity;
                        boolean audience = roomActivity.isAudience();
                        if (!audience) {
                            openGoodsDetail(pid, MoreGoodsDialog.this.goods.get(position));
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached for audience viewers, for other activities or when the check throws. The
                // callback opens the detail after entering the room, reading the goods list by
                // position at that time, and the dialog is dismissed right away.
                LiveRoomLauncher.enterLiveRoomWithRatio(this.activity, roomData, videoRatio, new GoodsClickCallback(this, pid, position));
                dismiss();
            });
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                if (view.getId() == ResourceIds2.buyTv) {
                    // A logged-out user is sent to login instead, and nothing is added.
                    if (!UserCache.getInstance().isLoggedIn()) {
                        //没有登录时进行登录的操作
                        Navigator.openLogin(this.activity, 3);
                        return;
                    }
                    //加入购物车
                    GoodsModel goodsModel = goods.get(position);
                    // A stock of exactly 0 shows a sold-out toast; any other value, negatives
                    // included, goes on to the request.
                    if (goodsModel.stockNum == 0) {
                        ToastUtil.show("已售罄");
                        return;
                    }
                    // The cart request is set up in this order: context, build, asPut, then the
                    // parameters; the result goes to AddToCartCallback with this dialog.
                    RequestBuilder2 rb = RequestBuilder2.post("jf-jpark-mall/shoppingcart/add");
                    rb.setContext(this.activity);
                    rb.build();
                    rb.asPut();
                    rb.addParam("goodsId", goodsModel.goodsId);
                    rb.addParam("num", 1);
                    rb.addParam("type", 0);
                    rb.addParam("actId", goodsModel.shopId);
                    rb.addParam("skuId", goodsModel.skuId);
                    rb.addParam("propsel", goodsModel.skuName);
                    rb.addParam("periodsNo", "0");
                    rb.execute(new AddToCartCallback(this));
                } else if (view.getId() == ResourceIds2.ivSeek) {
                    GoodsModel goodsModel = goods.get(position);
                    // The seek icon does nothing unless the activity implements ProgressListener;
                    // when it does, the item's livingStartTime is passed and the dialog closes.
                    if (this.activity instanceof ProgressListener) {
                        ((ProgressListener) this.activity).onProgress(goodsModel.livingStartTime);
                        this.dismiss();
                    }
                }
            });
            this.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Needs the adapter, so it only works after the constructor has built it.
     */
    public void setRoomData(LiveRoomData roomData) {
        this.roomData = roomData;
        this.adapter.setRoomData(roomData);
    }

    public void setVideoRatio(VideoRatio videoRatio) {
        this.videoRatio = videoRatio;
    }

    /**
     * First reports the visit through LiveApi.enterShopping for roomId, ignoring the result, then
     * routes by goods type. A group item goes to group buy even if it is also a spike item,
     * because that check comes first. Long.parseLong throws NumberFormatException on a non-numeric
     * pid.
     */
    public void openGoodsDetail(String pid, GoodsModel model) {
        LiveApi.enterShopping(this.activity, roomId, new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object result) {
            }
        });
        if (model.isGroup()) {
            Bundle bundle = new Bundle();
            bundle.putLong("goods_id", Long.parseLong(pid));
            bundle.putString("room_id", roomId);
            Navigator.navigate("/module_mall/group_buy", bundle);
        } else if (model.isSpike()) {
            Bundle bundle = new Bundle();
            bundle.putLong("goods_id", Long.parseLong(pid));
            bundle.putString("room_id", roomId);
            Navigator.navigate("/module_mall/buy_in_time", bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("goods_id", Long.parseLong(pid));
            bundle.putString("room_id", roomId);
            Navigator.navigate("/module_mall/goods_detail_new", bundle);
        }
    }

    /**
     * Clears and refills this.goods in place rather than replacing the reference, then refreshes
     * the rows and the title before showing. For example, three goods give a title count of 3,
     * which in the horizontal layout is set but hidden.
     */
    public void showGoods(List<GoodsModel> goods, String roomId) {
        this.roomId = roomId;
        this.goods.clear();
        this.goods.addAll(goods);
        adapter.notifyDataSetChanged();
        titleText.setText(String.format("全部商品 %s", this.goods.size()));
        super.show();
    }
}
