package vip.jpark.app.mall.ui.detail

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vip.jpark.app.baseui.ui.base.kt.BaseActivity
import vip.jpark.app.bean.ReservedBeanO
import vip.jpark.app.common.bean.mall.CartOrderModel
import vip.jpark.app.common.bean.mall.CouponItem
import vip.jpark.app.common.bean.mall.GoodsModel
import vip.jpark.app.common.bean.mall.GoodsRelevance
import vip.jpark.app.common.bean.mall.RedPacketModel
import vip.jpark.app.common.bean.mall.ShopGoodsActivityDtos
import vip.jpark.app.common.uitls.Constants
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.uitls.PreferencesManager
import vip.jpark.app.common.uitls.PriceTextUtil
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.common.uitls.StringUtils
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.widget.GridSpaceDecoration
import vip.jpark.app.mall.R
import vip.jpark.app.mall.adapter.HomeShopAdapter
import vip.jpark.app.mall.callback.StringCallback
import vip.jpark.app.mall.dialog.CommodityDialog
import vip.jpark.app.mall.dialog.GroupBuyDialog
import vip.jpark.app.mall.dialog.SkuDialog
import vip.jpark.app.mall.sku.listener.SkuSelectListener
import vip.jpark.app.mall.ui.ConfirmOrderActivity
import vip.jpark.app.mall.widget.ActivitySelectDialog
import vip.jpark.app.mall.widget.CouponDialog

@Route(path = "/module_mall/goods_detail_new")
class GoodsDetailKtxActivity : BaseActivity<GoodsDetailPresenter2>(), GoodsDetailView, View.OnClickListener, SkuSelectListener, StringCallback {

    companion object

    private var isExpanded = false
    private var couponDialog: CommodityDialog? = null
    private var skuDialog: SkuDialog? = null
    private var activityAdapter: CouponDialog? = null
    private var activitySelectDialog: ActivitySelectDialog? = null
    private var goodsId: Long = 0L
    private var recommendAdapter: HomeShopAdapter? = null
    private var type = 0
    private var activityType = 0
    private var bannerIndex = 0
    private var groupBuyDialog: GroupBuyDialog? = null
    private var activityTitle: String? = null
    private var subtitle: String? = null
    private var selectedSpec: String? = null

    private fun showSnatchState(goodsModel: GoodsModel) {
        if (goodsModel.snatchDto != null) {
            getNormalBuyLayout().setVisibility(View.GONE)
            getCountDownLayout().setVisibility(View.VISIBLE)
            getSnatchBuyText().setVisibility(View.VISIBLE)
            // -1 is opaque white and -0x1000000 is opaque black as ARGB ints.
            getCountDownTimeView().setColors(-1, -0x1000000, -0x1000000)
            getCountDownDayView().setColors(-1, -0x1000000, -0x1000000)
            getCouponLayout().setVisibility(View.GONE)
            getRedPacketLayout().setVisibility(View.GONE)
            Log.d("sdads1a21ds2a1ds2ad", "秒杀")
            // Sold out when every unit is taken, e.g. total 50 and number 50 gives 0. This runs
            // before the isEnd switch, so the "2" and other branches still hide the disabled
            // button.
            if (goodsModel.snatchShopTotal - goodsModel.snatchShopNumber == 0) {
                // 已售罄：30%透明 不可点击
                getSnatchBuyText().setVisibility(View.VISIBLE)
                getSnatchBuyText().alpha = 0.3f
                getSnatchBuyText().isEnabled = false
                getSnatchBuyText().text = "已售罄"
            }
            // isEnd is a string code: "0" shows the upcoming state, "1" the running one, and any
            // other value falls back to the normal buy layout.
            when (goodsModel.snatchDto.isEnd) {
                "0" -> {
                    showSnatchUpcoming(goodsModel)
                    skuDialog!!.onHidden(false)
                }
                "1" -> showSnatchInProgress(goodsModel)
                "2" -> {
                    getNormalBuyLayout().setVisibility(View.VISIBLE)
                    getSnatchBuyText().setVisibility(View.GONE)
                    getCountDownLayout().setVisibility(View.GONE)
                }
                else -> {
                    getNormalBuyLayout().setVisibility(View.VISIBLE)
                    getSnatchBuyText().setVisibility(View.GONE)
                    getCountDownLayout().setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Shows the placeholder instead of the detail and builds the two-column recommendation grid
     * with 20 spacing.
     */
    override fun hideLoading() {
        getDetailLayout().setVisibility(View.GONE)
        getPlaceholderLayout().setVisibility(View.VISIBLE)
        ScreenUtils.applyStatusBarMargin(mContext, getTitleBarLayout())
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        layoutManager.setSmoothScrollbarEnabled(true)
        getRecommendRecyclerView().setLayoutManager(layoutManager)
        getRecommendRecyclerView().addItemDecoration(GridSpaceDecoration(20, 2))
        // The grid scrolls with its parent instead of on its own.
        getRecommendRecyclerView().setNestedScrollingEnabled(false)
        recommendAdapter = HomeShopAdapter(ArrayList())
        getRecommendRecyclerView().setAdapter(recommendAdapter)
        getBackImage().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun showBanner() {
        val count = PreferencesManager.peekInstance().getInt3(Constants.SP_VALUE_CART_NUM, 0)
        getCartCountText().setText(count.toString())
        // INVISIBLE keeps the badge's space at zero or negative counts.
        getCartCountText().setVisibility(if (count <= 0) View.INVISIBLE else View.VISIBLE)
    }

    override fun finishRefresh() {
        getCommentLayout().setVisibility(View.GONE)
        getCommentTitleText().text = String.format(resources.getString(R.string.detail_comment), 0)
        getNoCommentView().setVisibility(View.VISIBLE)
    }

    override fun showRetry() {
        getRecommendLayout().setVisibility(View.GONE)
    }

    /**
     * 展示优惠券信息
     */
    override fun showCoupons(list: MutableList<CouponItem>, showDialog: Boolean) {
        // Does nothing once the presenter is gone.
        val presenter = getPresenter() ?: return
        // The first coupon becomes the default selection. With an empty list the selection is left
        // unchanged, but the dialog is still prepared.
        if (list.isNotEmpty()) {
            presenter.setSelectedCoupon(list.get(0))
            updateCouponDisplay(list[0], presenter.getSelectedRedPacket())
            bindCoupons(list)
        }

        // The dialog and its listener are built once. Later calls reuse the list and showDialog
        // captured by the first call.
        if (activityAdapter == null) {
            activityAdapter = CouponDialog(this, presenter.getAllActivityData2())
            activityAdapter?.setListener(CouponClickListener(presenter, this, list, showDialog))
        }
        ImmersionBar.with(this, activityAdapter ?: throw NullPointerException()).navigationBarColor("#ffffff")
        if (showDialog) activityAdapter?.show()
    }

    /**
     * Delivered on the main thread. The event payload is ignored, and only the current goodsId is
     * reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(bean: ReservedBeanO?) {
        if (getPresenter() != null)
            getPresenter()!!.refreshGoodsDetail(goodsId.toString())
    }

    @SuppressLint("SetTextI18n")
    override fun showGoods(goodsModel: GoodsModel) {
        getDetailLayout().setVisibility(View.VISIBLE)
        getPlaceholderLayout().setVisibility(View.GONE)
        getPresenter()?.loadShopInfo((goodsModel.shopId).toString())
        getThroughView().setGoodsModel(goodsModel)
        // 3.1 显示价格 划线价
        getLabelPriceText().setText(PriceTextUtil.formatPriceWithSymbol(goodsModel.labelPrice, 0.667f))
        // 3.2 显示购物车标记信息
        if (null != goodsModel.shoppingCartNum) getCartCountText().setVisibility(if (goodsModel.shoppingCartNum.toInt() > 0) View.VISIBLE else View.INVISIBLE)
        getCartCountText().setText(goodsModel.shoppingCartNum)
        // 4 商品名字
        getGoodsNameText().setText(goodsModel.goodsName)
        // 5 标签
        if (goodsModel.labelList != null && goodsModel.labelList.size > 0) getTagAdapter().setNewData(goodsModel.labelList)
        // 6 广告图
        if (!StringUtils.isNotBlank(goodsModel.advertisingImgUrl) || !goodsModel.isNotActivity) {
            getAdImage().setVisibility(View.GONE)
        } else {
            getAdImage().setVisibility(View.VISIBLE)
            ImageLoadUtil.loadCachedImage(getAdImage(), goodsModel.advertisingImgUrl)
        }
        // 8 优惠券信息 红包信息
        if (goodsModel.userRedPacketDto != null) {
            Log.d("sdads1a21ds2a1ds2ad", "222")
            getPresenter()?.setSelectedRedPacket(goodsModel.userRedPacketDto)
            updateCouponDisplay(getPresenter()?.getSelectedCoupon(), getPresenter()?.getSelectedRedPacket())
        }
        goodsModel.coupon?.let {
            if (!it.isNullOrEmpty()) {
                Log.d("sdads1a21ds2a1ds2ad", "333")
                getPresenter()?.setSelectedCoupon(goodsModel.coupon.get(0))
                updateCouponDisplay(getPresenter()?.getSelectedCoupon(), getPresenter()?.getSelectedRedPacket())
            }
        }
        // This dialog is rebuilt for every goods load, while the sku dialog below is created once
        // and then only given the new goods.
        couponDialog = CommodityDialog(this, goodsModel)
        // 9 规格设置
        if (skuDialog == null) {
            skuDialog = SkuDialog(this, getSkuSelectedText(), getSkuNameText(), goodsModel, getPresenter()?.getMSkus2(), this)
        } else {
            skuDialog!!.setGoods(goodsModel)
        }

        // Set the default selected sku
        if (getPresenter()!!.getSelectedSku() == null && goodsModel.skuId != null && goodsModel.skuId != 0L) {
            for (skuItemModel in goodsModel.sku.skuList) {
                if (skuItemModel.skuId == goodsModel.skuId) {
                    onSkuSelected(skuItemModel)
                    getSkuNameText().setText(skuItemModel.name)
                    getSkuSelectedText().setText("已选")
                    if (skuDialog != null) skuDialog!!.setSkuSelection(goodsModel.skuId, skuItemModel)
                }

            }
        }
        // 10 商品简介
        if (!TextUtils.isEmpty(goodsModel.subtitle)) {
            getSubtitleText().setText(goodsModel.subtitle)
            getSubtitleText().setVisibility(View.VISIBLE)
        }
        renderBanner(goodsModel)
        bindProperties(goodsModel)
        renderFavorite(goodsModel)
        loadDetailImages(goodsModel)
        renderDetailRichText(goodsModel)
        setupScrollListener()
        initIndicatorNavigator()
        renderActivityType(goodsModel)
        setViewStatus(0)
    }

    override fun showRedPackets(redPacketModelList: MutableList<RedPacketModel>) {
        // The presenter list is cleared and refilled with transformed copies, so repeated calls do
        // not accumulate entries.
        getPresenter()?.getRedPacket2()?.clear()
        for (redPacketModel in redPacketModelList) {
            getPresenter()?.getRedPacket2()?.add(redPacketModel.transform())
        }
        Log.d("sdads1a21ds2a1ds2ad", "111")
        getRedPacketLayout().setVisibility(View.VISIBLE)
        // Expects at least one red packet. The first one in the incoming list becomes the
        // selection.
        getPresenter()?.setSelectedRedPacket(redPacketModelList[0])
        updateCouponDisplay(getPresenter()?.getSelectedCoupon(), getPresenter()?.getSelectedRedPacket())
    }

    override fun onResult(redPacketNo: String?) {
        val presenter = getPresenter() ?: return
        // A null stock counts as sold out. The group flow starts only with stock above 0.
        if (presenter.getGoodsModel()?.stockNum != null && presenter.getGoodsModel()!!.stockNum > 0) {
            getPresenter()!!.setGroupBuying(true)
            // A null redPacketNo becomes an empty group number.
            getPresenter()!!.setGroupNo(redPacketNo ?: "")
            skuDialog ?: throw NullPointerException()
            // Type 2 with the shop activity id, or 0 when there is no activity.
            skuDialog!!.setType(2, getPresenter()?.getShopActivity()?.activityId ?: 0)
        } else Toast.makeText(mContext, "商品已售罄", 0).show()
    }

    private fun goToConfirmOrder(listOrderModel: ArrayList<CartOrderModel>?, outrightPurchase: String?, skuLogo: String?) {
        // Does nothing once the presenter is gone.
        val p = getPresenter() ?: return

        ConfirmOrderActivity.start3(this, listOrderModel, p.getGroupNo2(), p.selectedNum, outrightPurchase, "",
            p.activityId, p.groupNo, p.isNormalBuy, p.activityType, "outrightPurchase", skuLogo, activityTitle, type, bannerIndex, subtitle, null, null)
    }

    /**
     * Selects the indicator tab at the given position.
     */
    private fun setIndicatorIndex(position: Int) {
        getMagicIndicator().b(position)
        // Offset 0 places the indicator exactly on the tab.
        getMagicIndicator().onPageScrolled(position, 0f, 0)
    }

    override fun showFavorite(isSuccess: Boolean) {
        // The detail is reloaded whether the favorite was added or removed. True means added.
        getPresenter()?.loadGoodsDetail(goodsId.toString(), activityType, activityTitle)
        if (isSuccess) {
            ToastUtil.show("收藏成功")
            getFavoriteText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_goods_favorite_highlight, 0, 0)
        } else {
            ToastUtil.show("已取消收藏")
            getFavoriteText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_goods_favorite_normal, 0, 0)
        }
    }

    override fun showRelevantGoods(goodsList: MutableList<out GoodsRelevance>) {
        bindRelevantGoods(goodsList)
    }

    override fun showCartCount(position: Int) {
        ToastUtil.show("领取成功")
        val presenter = getPresenter() ?: throw NullPointerException()
        // Marks the coupon at position as claimed and copies its get window into its use window.
        // Position must be within the presenter's coupon list, and showCoupons must already have
        // built the dialog.
        val couponItem = presenter.getCouponList2().get(position) as CouponItem
        couponItem.isGotten = "true"
        couponItem.useStartTime = couponItem.getStartTime
        couponItem.useEndTime = couponItem.getEndTime
        activityAdapter!!.refreshAdapter(position)
        bindCoupons(getPresenter()?.getCouponList2() as List<CouponItem>)
    }

    private fun showActivityInfo(activityDtos: ShopGoodsActivityDtos) {
        getActivityNameText().setText(activityDtos.activityName)
        // Stores the activity and its id on the presenter, then fills activity coupons and
        // refreshes the coupon line from the presenter's current selections.
        getPresenter()?.setShopActivity(activityDtos)
        getPresenter()?.setActivityId(activityDtos.activityId)
        getPresenter()?.fillActivityCoupons()
        updateCouponDisplay(getPresenter()?.getSelectedCoupon(), getPresenter()?.getSelectedRedPacket())
        updateActivityUi(activityDtos)
    }
}
