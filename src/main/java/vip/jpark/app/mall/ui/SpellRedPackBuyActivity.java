/*
 * Shows a goods detail screen for red-packet group buying, built on GoodsDetailActivity.
 * showGoodsDetail fills in the group price, bonus and list of open groups, and wires the buttons.
 * Starting a new group clears groupNo, while joining a listed group sets it; both paths reach
 * checkSkuAndAddToCart, which posts the group-buy request and chains GroupBuyCheckCallback and
 * OrderConfirmCallback toward order confirmation. A group the user has already joined opens the
 * share flow through ShareDialogListener instead. groupNo and activityId are package-visible state
 * that those helper classes read when their replies arrive.
 */
package vip.jpark.app.mall.ui;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import vip.jpark.app.baseui.widget.html.SelectTypeDialog;
import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.bean.mall.GroupBuyDto;
import vip.jpark.app.common.bean.mall.SkuItemModel;
import vip.jpark.app.common.share.ShareHelper;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.PreferencesManager;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.webview.agentwebx5.WebLogger;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.adapter.SpellRedPackAdapter;

/**
 * 拼团详情
 */
@Route(path = "/module_mall/spell_red_pack_buy")
public class SpellRedPackBuyActivity extends GoodsDetailActivity {
    View commentBuyView;
    private TextView spellCountView;
    private TextView redPriceView;
    private TextView shopPriceView;
    private TextView spellRedPackButton;
    private View redPacketLayout;
    private View spellRedPackLayout;
    private RecyclerView redPackRecyclerView;
    private SpellRedPackAdapter redPackAdapter;
    private List<GroupBuyDto> groupDtos;

    private TextView bonusView;
    ImageView bonusImage;
    protected View bonusLayout;
    protected View bonusTextLayout;
    private TextView alreadySpellNumView;
    int activityId;
    /**
     * An empty groupNo makes checkSkuAndAddToCart start a new group; a non-empty one joins that
     * group.
     */
    String groupNo="";
    /**
     * Stays false until the first onResume ends, so only later resumes reload the detail.
     */
    private boolean hasResumed=false;
@Override
protected void findViews() {
    // The base lookup runs first, so the inherited views exist before the group-buy views are
    // added.
    super.findViews();
    commentBuyView=findViewById(MallViewIds.commentBuy);
    redPacketLayout = findViewById(MallViewIds.redPacketCly);
    spellRedPackLayout = findViewById(MallViewIds.cl_spell_red_pack);
    redPackRecyclerView = findViewById(MallViewIds.rv_spell_red_pack);

    redPriceView = findViewById(MallViewIds.tv_redPrice);
    shopPriceView = findViewById(MallViewIds.tv_shopPrice);
    spellCountView = findViewById(MallViewIds.tv_spellCount);
    spellRedPackButton = findViewById(MallViewIds.tv_spell_red_pack);
    bonusView = findViewById(MallViewIds.tv_bonus);
    bonusImage = findViewById(MallViewIds.iv_bonus);
    bonusTextLayout = findViewById(MallViewIds.layout_bonus_text);
    bonusLayout = findViewById(MallViewIds.layout_bonus);
    alreadySpellNumView = findViewById(MallViewIds.tv_already_spell_num);
}

    @Override
 public void requestGoodsDetail() {
    // Nothing is loaded while mPresenter is null; the detail call passes 10 and the room id along
    // with the goods id.
    if (mPresenter != null) {
        mPresenter.loadGoodsDetail(goodsId, 10, roomId);
        // 加载评论
        mPresenter.loadCommentRecords(goodsId, 1, 20, 0);

    }
}
    /**
     * 弹出拼团分享框
     */
    public void refreshRelevanceGoods() {
        // Without a login token the user gets a toast and the login screen, and no share dialog
        // opens.
        if (!PreferencesManager.peekInstance().hasToken()) {
            ToastUtil.show("您尚未登陆，请登录");
            Navigator.openLogin();
            return;
        }
        String SHARE_URL_SUFFIX = "超值，一起来拆奖【" + goodsModel.goodsName + "】";
        String preferentialFragmentPrice = goodsModel.activityPrice;
        String goodsListPrice = goodsModel.labelPrice;
        // Uses the groupNo set by the list tap, so G1 gives
        // pages/redEnvelope/redEnvelopeDetail?groupNo=G1.
        String invitePath = "pages/redEnvelope/redEnvelopeDetail?groupNo=" + groupNo;
        SelectTypeDialog shareTypeDialog = new SelectTypeDialog(mContext);
        shareTypeDialog.hideShareLocal();
        shareTypeDialog.show();
        ShareHelper shareHelper = new ShareHelper(mContext);
        // The listener is attached after show; it only has to be in place before the user taps an
        // option.
        shareTypeDialog.setListener(new ShareDialogListener(this, preferentialFragmentPrice, goodsListPrice,
                shareHelper, invitePath, SHARE_URL_SUFFIX));
    }
    /**
     * Plays the bonus GIF in a loop. The bonus text is hidden while the GIF plays and shown when
     * it ends, and three seconds later the method calls itself again. A new round starts only
     * while the activity is neither destroyed nor finishing.
     */
    protected void setupScrollListener() {
        if (!isDestroyed() && !isFinishing()) {
            ImageLoadUtil.loadGifWithCallback(this, "https://cdn.shop.example/bonus.gif", bonusImage, new ImageLoadUtil.AnimationCallback() {
                @Override
                public void onStart() {
                    Log.d("sdadsadadasdwqqq","播放开始");
                    bonusTextLayout.setVisibility(View.GONE);
                }

                @Override
                public void onEnd() {
                    Log.d("sdadsadadasdwqqq","播放结束,帧数==" );
                    // The view changes are posted with runOnUiThread, so they run on the main
                    // thread whichever thread the loader calls onEnd from.
                    runOnUiThread(() -> {
                        bonusTextLayout.setVisibility(View.VISIBLE);
                        bonusImage.postDelayed(() -> setupScrollListener(), 3000);
                    });
                }
            });
        }
    }

    @Override
    public void onSkuChanged(SkuItemModel skuItemModel, int position, int tableId) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // redPackAdapter is null when showGoodsDetail never received group data; otherwise the
        // adapter's countdown timers are cancelled.
        if(redPackAdapter!=null){
            redPackAdapter.cancelAllTimers();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only on returns to the screen, so the group list and counts refresh after the
        // user comes back.
        if(hasResumed){
            requestGoodsDetail();
        }
        hasResumed=true;
    }

    @Override
    public void checkSkuAndAddToCart(SkuItemModel target, int addnum) {
        // Without a login token the user gets a toast and the login screen, and no request is
        // sent.
        if (!PreferencesManager.peekInstance().hasToken()) {
            ToastUtil.show("您尚未登陆，请登录");
            Navigator.openLogin();
            return;
        }


        // Builds a one-item order from the goods and the selected SKU, with the SKU's activity
        // price stored as labelPrice; OrderConfirmCallback later hands this list to
        // ConfirmOrderActivity.
        ArrayList<CartOrderModel> orders = new ArrayList<>();
        final CartOrderModel o = new CartOrderModel();
        o.areatype = 0;
        o.setid = goodsModel.shopId;
        o.goodsUrl = goodsModel.masterPicUrl;
        o.goodsName = goodsModel.goodsName;
        o.givePoint = goodsModel.givePoint;
        o.addnum = addnum;
        o.actId = target.actId;
        o.skuId = target.skuId;
        o.propsel = target.name;
        o.id = goodsModel.id;
        o.labelPrice = target.activityPrice;
        o.activityType=10;
        orders.add(o);
        WebLogger.log("zwh", "o.labelPrice:" + o.labelPrice+" isUseCoupon:"+false);
        // Total is the activity price times the quantity, so "9.90" with addnum 1 gives 9.90; a
        // null or non-numeric price string makes the BigDecimal constructor throw.
        final BigDecimal orderTotalAmount = new BigDecimal(o.labelPrice).multiply(new BigDecimal(addnum));
        // The JSON body names the single SKU by actId and skuId; it is not sent with this request
        // but kept for the take-off check in GroupBuyCheckCallback.
        JsonObject root = new JsonObject();
        JsonArray skuIdArray = new JsonArray();
        JsonObject activityObj = new JsonObject();
        activityObj.addProperty("shopGoodsId", target.actId);
        activityObj.addProperty("skuId", target.skuId);
        skuIdArray.add(activityObj);
        root.add("shopGoodsSkuDtos", skuIdArray);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root.toString());
        RequestBuilder2 request = RequestBuilder2.post("/mall-app-web-api/GroupRedPacketsBuy/groupRedBuying");
        request.setContext(getContext());
        // An empty groupNo opens a new group by naming the SKU; otherwise only the group number is
        // sent, which joins that group.
        if(TextUtils.isEmpty(groupNo)){
            request.addParam("shopGoodsId", target.actId);
            request.addParam("skuId", target.skuId);
        }else{
            request.addParam("groupNo", groupNo);
        }
        // false is the coupon flag that is later passed on to order confirmation.
        request.execute(new GroupBuyCheckCallback(this, mContext, body, orders, orderTotalAmount, false));


    }

    @Override
    public void showGoodsDetail(GoodsModel goods) {
        super.showGoodsDetail(goods);
        // With no group-buy base, or with an empty goods list, only the base detail is shown; the
        // group views stay unset and redPackAdapter may stay null.
        if(goods.groupBuyBase==null){
            return;
        }
        if(goods.groupBuyBase.groupRedBuyGoodsDtos==null
                ||goods.groupBuyBase.groupRedBuyGoodsDtos.size()<=0){
            return;
        }
        activityId= goods.groupBuyBase.activityId;
        // 数据填充
        spellCountView.setText(goods.groupBuyBase.groupMemberNumber + "人团");
        if(goods.groupBuyBase.groupRedBuyGoodsDtos!=null&&goods.groupBuyBase.groupRedBuyGoodsDtos.size()>0) {
            alreadySpellNumView.setText("已拼: " + goods.groupBuyBase.groupRedBuyGoodsDtos.get(0).saleCount + "件");
        }
        // The bonus amount and the sold count both come from the first group-buy goods entry.
        bonusView.setText(goods.groupBuyBase.groupRedBuyGoodsDtos.get(0).groupRedEnvelopePrice+"元");
        shopPriceView.setText(goods.labelPrice);
        // OR-ing in the strike-through flag keeps the paint's existing flags and crosses out the
        // list price.
        shopPriceView.getPaint().setFlags(shopPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        redPriceView.setText("¥"+goods.activityPrice);
        redPacketLayout.setVisibility(View.VISIBLE);
        spellRedPackButton.setVisibility(View.VISIBLE);
        bonusLayout.setVisibility(View.VISIBLE);
        runOnUiThread(this::setupScrollListener);


        sedParamsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        spellRedPackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing groupNo makes the purchase start a new group instead of joining one
                // picked earlier from the list.
                groupNo="";
                // Uses the SKU currently selected in the SKU dialog with a quantity of 1.
                SpellRedPackBuyActivity.this.checkSkuAndAddToCart(skuDialog.getSelectedModel(), 1);

            }
        });
        // A new list and adapter are created on every call, and each reload on resume makes
        // another call.
        groupDtos = new ArrayList<>();
        redPackRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        redPackAdapter = new SpellRedPackAdapter(groupDtos);
        redPackRecyclerView.setAdapter(redPackAdapter);
        // When a row is recycled, any CountDownTimer stored as its tag is cancelled so it stops
        // ticking for a row that may show another group.
        redPackRecyclerView.setRecyclerListener(holder -> {
            Object tag = holder.itemView.getTag();
            if (tag instanceof CountDownTimer) {
                ((CountDownTimer)tag).cancel();
            }
        });
        redPackAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                List<?> data = baseQuickAdapter.getData();
                // groupNo is set first in both branches because the share and purchase paths read
                // it; an isJoin of 1 opens sharing, and any other value joins that group with one
                // item of the selected SKU.
                if (((GroupBuyDto) data.get(i)).isJoin == 1) {
                    groupNo=((GroupBuyDto) data.get(i)).groupNo;
                    SpellRedPackBuyActivity.this.refreshRelevanceGoods();
                } else {
                    groupNo=((GroupBuyDto) data.get(i)).groupNo;
                    SpellRedPackBuyActivity.this.checkSkuAndAddToCart(skuDialog.getSelectedModel(), 1);
                }
            }
        });

        // These base detail sections are hidden on this screen.
        goodsActivityLayout.setVisibility(View.GONE);
        couponLayout.setVisibility(View.GONE);
        commentBuyView.setVisibility(View.GONE);
        // The list is refilled from the reply, and the group section shows only when at least one
        // record exists.
        groupDtos.clear();
        if(goods.groupRedBuyRecordDtos!=null
                &&goods.groupRedBuyRecordDtos.size()>0){
            groupDtos.addAll(goods.groupRedBuyRecordDtos);
        }
      redPackAdapter.notifyDataSetChanged();
        if(groupDtos.size()>0){
            spellRedPackLayout.setVisibility(View.VISIBLE);
        }else{
            spellRedPackLayout.setVisibility(View.GONE);
        }

    }

}
