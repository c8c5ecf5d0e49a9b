package vip.jpark.app.mall.ui.detail

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.bgabanner.BGABanner
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.roundview.RoundTextView
import net.lucode.hackware.magicindicator.MagicIndicator
import vip.jpark.app.baseui.ui.base.kt.BaseActivity
import vip.jpark.app.baseui.widget.ScrollViewEx
import vip.jpark.app.common.bean.mall.CouponItem
import vip.jpark.app.common.widget.ThroughView
import vip.jpark.app.mall.R
import vip.jpark.app.mall.adapter.DetailImageAdapter
import vip.jpark.app.mall.adapter.GoodIndicatorAdapter
import vip.jpark.app.mall.adapter.GroupBuyAdapter
import vip.jpark.app.mall.adapter.MallGoodsTagNewAdapter
import vip.jpark.app.mall.adapter.SpellRedPackAdapter
import vip.jpark.app.mall.callback.StringCallback
import vip.jpark.app.mall.dialog.CommodityDialog
import vip.jpark.app.mall.dialog.GroupBuyDialog
import vip.jpark.app.mall.dialog.RecommendGoodsDialog
import vip.jpark.app.mall.dialog.SkuDialog
import vip.jpark.app.mall.shop.sku.SkuSelectListener
import vip.jpark.app.mall.widget.ActivitySelectDialog
import vip.jpark.app.mall.widget.CountDownViewWithDay
import vip.jpark.app.mall.widget.CouponDialog
import vip.jpark.app.mall.widget.gem.GemChooseView

/**
 * ARouter registers this activity under this path string, and callers reach it by that string
 * alone. Renaming the path breaks every route-based navigation to this screen without any compile
 * error.
 */
@Route(path = "/module_mall/goods_detail_new")
class GoodsDetailKtxActivity : BaseActivity<GoodsDetailPresenter2>(), GoodsDetailView, View.OnClickListener, SkuSelectListener, StringCallback {

    companion object

    /**
     * These values are set fresh on every new instance of the activity.
     */
    private var selectedCount: Int = 0
    private var currentPage = 0
    private var bonusShown = false
    private var isFavorite = false
    /**
     * Each dialog reference starts null, so every use needs a safe call or a null check.
     */
    private var commodityDialog: CommodityDialog? = null
    private var skuDialog: SkuDialog? = null
    private var activityDialog: ActivitySelectDialog? = null
    private var couponDialog: CouponDialog? = null
    private var goodsId = 0L
    private var couponType = 0
    private var activityType = 0
    private var groupBuyType = 0
    private var groupBuyCount = 0
    private var recommendGoodsDialog: RecommendGoodsDialog? = null
    /**
     * CountDownTimer is not tied to the activity lifecycle and keeps ticking until cancel() is
     * called. This timer and activityCountDownTimer are independent, so cancelling one leaves the
     * other running.
     */
    private var countDownTimer: CountDownTimer? = null
    private var groupBuyAdapter: GroupBuyAdapter? = null
    private var spellRedPackAdapter: SpellRedPackAdapter? = null
    private var groupBuyDialog: GroupBuyDialog? = null
    /**
     * This timer is separate from countDownTimer and has to be cancelled on its own.
     */
    private var activityCountDownTimer: CountDownTimer? = null
    private var isPopup = false
    private var isSubmitOrder = false

    /**
     * Each lookup runs once, on first access, and its result is cached for the life of the
     * activity. None of these properties may be read before the content view is set. A lookup made
     * earlier finds no view.
     */
    private val gemChooseView: GemChooseView by lazy { findViewById<GemChooseView>(R.id.gemChooseView) }
    private val view1: View by lazy { findViewById<View>(R.id.view1) }
    private val view2: View by lazy { findViewById<View>(R.id.view2) }
    private val imageView3: ImageView by lazy { findViewById<ImageView>(R.id.imageView3) }
    private val imageView4: ImageView by lazy { findViewById<ImageView>(R.id.imageView4) }
    private val imageView5: ImageView by lazy { findViewById<ImageView>(R.id.imageView5) }
    private val textView6: TextView by lazy { findViewById<TextView>(R.id.textView6) }
    private val throughView: ThroughView by lazy { findViewById<ThroughView>(R.id.throughView) }
    private val magicIndicator: MagicIndicator by lazy { findViewById<MagicIndicator>(R.id.magicIndicator) }
    private val scrollViewEx9: ScrollViewEx by lazy { findViewById<ScrollViewEx>(R.id.scrollViewEx9) }
    private val banner: BGABanner by lazy { findViewById<BGABanner>(R.id.banner) }
    private val linearLayout11: LinearLayout by lazy { findViewById<LinearLayout>(R.id.linearLayout11) }
    private val textView12: TextView by lazy { findViewById<TextView>(R.id.textView12) }
    private val textView13: TextView by lazy { findViewById<TextView>(R.id.textView13) }
    private val textView14: TextView by lazy { findViewById<TextView>(R.id.textView14) }
    private val textView15: TextView by lazy { findViewById<TextView>(R.id.textView15) }
    private val textView16: TextView by lazy { findViewById<TextView>(R.id.textView16) }
    private val textView17: TextView by lazy { findViewById<TextView>(R.id.textView17) }
    private val textView18: TextView by lazy { findViewById<TextView>(R.id.textView18) }
    private val recyclerView19: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView19) }
    private val view20: View by lazy { findViewById<View>(R.id.view20) }
    private val textView22: TextView by lazy { findViewById<TextView>(R.id.textView22) }
    private val view23: View by lazy { findViewById<View>(R.id.view23) }
    private val textView24: TextView by lazy { findViewById<TextView>(R.id.textView24) }
    private val view25: View by lazy { findViewById<View>(R.id.view25) }
    private val textView26: TextView by lazy { findViewById<TextView>(R.id.textView26) }
    private val view27: View by lazy { findViewById<View>(R.id.view27) }
    private val textView28: TextView by lazy { findViewById<TextView>(R.id.textView28) }
    private val view29: View by lazy { findViewById<View>(R.id.view29) }
    private val imageView30: ImageView by lazy { findViewById<ImageView>(R.id.imageView30) }
    private val textView31: TextView by lazy { findViewById<TextView>(R.id.textView31) }
    private val textView32: TextView by lazy { findViewById<TextView>(R.id.textView32) }
    private val textView33: TextView by lazy { findViewById<TextView>(R.id.textView33) }
    private val view34: View by lazy { findViewById<View>(R.id.view34) }
    private val view35: View by lazy { findViewById<View>(R.id.view35) }
    private val view36: View by lazy { findViewById<View>(R.id.view36) }
    private val linearLayout37: LinearLayout by lazy { findViewById<LinearLayout>(R.id.linearLayout37) }
    private val textView38: TextView by lazy { findViewById<TextView>(R.id.textView38) }
    private val textView39: TextView by lazy { findViewById<TextView>(R.id.textView39) }
    private val recyclerView40: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView40) }
    private val linearLayout41: LinearLayout by lazy { findViewById<LinearLayout>(R.id.linearLayout41) }
    private val textView42: TextView by lazy { findViewById<TextView>(R.id.textView42) }
    private val textView43: TextView by lazy { findViewById<TextView>(R.id.textView43) }
    private val textView44: TextView by lazy { findViewById<TextView>(R.id.textView44) }
    private val roundTextView45: RoundTextView by lazy { findViewById<RoundTextView>(R.id.roundTextView45) }
    private val roundTextView46: RoundTextView by lazy { findViewById<RoundTextView>(R.id.roundTextView46) }
    private val textView47: TextView by lazy { findViewById<TextView>(R.id.textView47) }
    private val constraintLayout49: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.constraintLayout49) }
    private val constraintLayout50: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.constraintLayout50) }
    private val recyclerView51: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView51) }
    private val recyclerView52: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView52) }
    private val recyclerView54: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView54) }
    private val constraintLayout55: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.constraintLayout55) }
    private val imageView56: ImageView by lazy { findViewById<ImageView>(R.id.imageView56) }
    private val view57: View by lazy { findViewById<View>(R.id.view57) }
    private val linearLayout58: LinearLayout by lazy { findViewById<LinearLayout>(R.id.linearLayout58) }
    private val constraintLayout59: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.constraintLayout59) }
    private val textView60: TextView by lazy { findViewById<TextView>(R.id.textView60) }
    private val textView61: TextView by lazy { findViewById<TextView>(R.id.textView61) }
    private val view63: View by lazy { findViewById<View>(R.id.view63) }
    private val textView64: TextView by lazy { findViewById<TextView>(R.id.textView64) }
    private val textView65: TextView by lazy { findViewById<TextView>(R.id.textView65) }
    private val view66: View by lazy { findViewById<View>(R.id.view66) }
    private val view67: View by lazy { findViewById<View>(R.id.view67) }
    private val imageView68: ImageView by lazy { findViewById<ImageView>(R.id.imageView68) }
    private val textView69: TextView by lazy { findViewById<TextView>(R.id.textView69) }
    private val textView70: TextView by lazy { findViewById<TextView>(R.id.textView70) }
    private val textView71: TextView by lazy { findViewById<TextView>(R.id.textView71) }
    private val textView72: TextView by lazy { findViewById<TextView>(R.id.textView72) }
    private val recyclerView73: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView73) }
    private val textView75: TextView by lazy { findViewById<TextView>(R.id.textView75) }
    private val countDownView76: CountDownViewWithDay by lazy { findViewById<CountDownViewWithDay>(R.id.countDownView76) }
    private val textView77: TextView by lazy { findViewById<TextView>(R.id.textView77) }
    private val view78: View by lazy { findViewById<View>(R.id.view78) }
    private val textView79: TextView by lazy { findViewById<TextView>(R.id.textView79) }
    private val textView80: TextView by lazy { findViewById<TextView>(R.id.textView80) }
    private val view81: View by lazy { findViewById<View>(R.id.view81) }
    private val textView82: TextView by lazy { findViewById<TextView>(R.id.textView82) }
    private val textView83: TextView by lazy { findViewById<TextView>(R.id.textView83) }
    private val countDownView84: CountDownViewWithDay by lazy { findViewById<CountDownViewWithDay>(R.id.countDownView84) }
    private val view85: View by lazy { findViewById<View>(R.id.view85) }
    private val view86: View by lazy { findViewById<View>(R.id.view86) }
    private val recyclerView87: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView87) }
    private val textView88: TextView by lazy { findViewById<TextView>(R.id.textView88) }
    private val textView89: TextView by lazy { findViewById<TextView>(R.id.textView89) }
    private val textView90: TextView by lazy { findViewById<TextView>(R.id.textView90) }
    private val textView91: TextView by lazy { findViewById<TextView>(R.id.textView91) }
    private val textView92: TextView by lazy { findViewById<TextView>(R.id.textView92) }
    private val imageView93: ImageView by lazy { findViewById<ImageView>(R.id.imageView93) }
    private val view94: View by lazy { findViewById<View>(R.id.view94) }
    private val view95: View by lazy { findViewById<View>(R.id.view95) }
    private val textView96: TextView by lazy { findViewById<TextView>(R.id.textView96) }

    /**
     * The adapter is created on first access and the same instance is reused afterwards. Reading
     * it does not touch any view, so it can be built before or after the layout is set.
     */
    private val couponAdapter97: DetailImageAdapter by lazy {
        DetailImageAdapter()
    }

    private val tagAdapter98: MallGoodsTagNewAdapter by lazy {
        // The flag is set inside apply, so every caller gets an adapter with tag style already on,
        // including the first one.
        MallGoodsTagNewAdapter().apply {
            isTagStyle = true
        }
    }

    /**
     * The indicator adapter is created lazily, like the other adapters, and one instance serves
     * the whole activity.
     */
    private val indicatorAdapter100: GoodIndicatorAdapter by lazy {
        GoodIndicatorAdapter()
    }

    /**
     * These strings stay null until assigned, so any code that reads them must handle null.
     */
    private var goodsSubtitle: String? = null
    private var shareUrl: String? = null
    private var sponsorOrderNo: String? = null
    private var shareTitle: String? = null

    private fun renderCoupons(list: List<CouponItem>) {
    }

    override fun isStartWithLoading(): Boolean {
        return true
    }

    override fun isUseEvent(): Boolean {
        return true
    }
}
