/*
 * Drives a user-center screen that shows the signed-in user's profile, assets, membership tier,
 * order badges, adviser card and advert banner, and sends taps to activities, in-app routes, web
 * pages or presenter role lookups. Loading is requested from mPresenter (member, assets, adverts,
 * order count, adviser, role) and from UserInfoLoader, while the UserCenterView overrides such as
 * showMember, showAssets and showRole write results into views looked up by id. Reloads are
 * started from initView, onResume when logged in, pull-to-refresh, and the EventBus subscribers
 * for push arrival and user-info refresh. State shared across methods is the last adviser model,
 * the title-bar fade threshold and the ordinal of the last tab-switch event, which onResume reads
 * and then resets.
 */
package vip.jpark.app.user.home

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.View.OnClickListener
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldremch.widget.round.RoundRelativeLayout
import com.caldremch.widget.round.RoundTextView
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnBannerListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vip.jpark.app.baseui.dialog.AlertDialogBuilder
import vip.jpark.app.baseui.ui.webview.WebActivity
import vip.jpark.app.baseui.widget.DraggableFrameLayout
import vip.jpark.app.baseui.widget.ScrollViewEx
import vip.jpark.app.common.base.BaseFragment
import vip.jpark.app.common.bean.UserAssetsModel
import vip.jpark.app.common.bean.UserData
import vip.jpark.app.common.bean.type.TabType
import vip.jpark.app.common.bean.user.AdviserModel
import vip.jpark.app.common.bean.user.EquityModel
import vip.jpark.app.common.bean.user.MemberModel
import vip.jpark.app.common.bean.user.OrderHeadCountModel
import vip.jpark.app.common.bean.user.RoleModel
import vip.jpark.app.common.share.ShareManager
import vip.jpark.app.common.uitls.DebouncedClickListener
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.common.uitls.CustomerServiceUtils
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.uitls.ImageLoader
import vip.jpark.app.common.uitls.MiniProgramUtils
import vip.jpark.app.common.uitls.PriceTextUtil
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.common.uitls.StringUtils
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.common.uitls.RouteUtils.openUrl
import vip.jpark.app.common.uitls.toWeb
import vip.jpark.app.common.widget.ResizableImageView
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel
import vip.jpark.app.group.AccountHelper
import vip.jpark.app.config.ApiUrls
import vip.jpark.app.core.event.ClearJAmountTipsEvent
import vip.jpark.app.core.event.PushArriveEvent
import vip.jpark.app.core.event.RefreshUserInfoEvent
import vip.jpark.app.network.goods.Navigator
import vip.jpark.app.im.AccountService
import vip.jpark.app.im.RoomNavigator
import vip.jpark.app.callback2.LoadListener
import vip.jpark.app.callback2.SuccessCallback
import vip.jpark.app.cache.DataCache
import vip.jpark.app.home.tab.TabTypeHolder
import vip.jpark.app.user.LayoutIds
import vip.jpark.app.user.ResourceIds
import vip.jpark.app.user.ViewIds
import vip.jpark.app.user.adapter.MemberAdapter
import vip.jpark.app.user.session.UserInfoLoader
import vip.jpark.app.user.ui.address.AddressListActivity
import vip.jpark.app.user.ui.adviser.AdviserActivity
import vip.jpark.app.user.ui.aftersale.view.CustomerServiceActivity
import vip.jpark.app.user.ui.bank.DisManageActivity
import vip.jpark.app.user.ui.bank.WithDrawRecordActivity
import vip.jpark.app.user.ui.bank.WithdrawApplyActivity
import vip.jpark.app.user.ui.comment.MyCommentActivity
import vip.jpark.app.user.ui.invoice.view.InvoiceModelManageActivity
import vip.jpark.app.user.ui.profile.UserProfileActivity
import vip.jpark.app.user.ui.redmoney.MyCouponActivity
import vip.jpark.app.user.ui.redmoney.RedMoneyActivity
import vip.jpark.app.user.ui.setting.SettingsActivity

/**
 * Every view lookup goes through requireView() or getView() with a non-null assertion, so these
 * methods must only run while the fragment's view exists; bindUserInfo is the one that checks for
 * a missing view first.
 */
class PersonalFragment : BaseFragment<UserCenterPresenterImpl>(), UserCenterView, OnClickListener {
    /**
     * Replaced by a new MemberAdapter on each showMember call that carries an equity list; stays
     * null until the first such call.
     */
    private var memberAdapter: MemberAdapter? = null
    /**
     * Pixel scroll distance over which the title bar fades from hidden to opaque; it is 0 until
     * initView computes it, and initView sets it before attaching the scroll listener.
     */
    private var scrollThreshold = 0f
    /**
     * Last model handed to showAdviser, possibly null; the adviserCly click opens AdviserActivity
     * only when this is non-null.
     */
    private var adviser: AdviserModel? = null
    /**
     * On a push event while logged in, reloads adviser, order count, adverts and user info through
     * loadAllData, plus membership; mPresenter is asserted non-null here, unlike the null-safe
     * calls in loadAllData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushArrive(event: PushArriveEvent) {
        if (UserCache.getInstance().isLoggedIn()) {
            loadAllData()
            mPresenter!!.loadMember()
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_personal
    }

    override fun isUseEvent(): Boolean {
        return true
    }

    /**
     * Routes the listed views' clicks to onClick through this fragment; a missing id in the layout
     * makes the non-null assertion throw during setup.
     */
    override fun initEvent() {
        requireView().findViewById<TextView>(ViewIds.right_text)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.ll_profile)!!.setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.photoIv)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.applyTag)!!.setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(ViewIds.view_live)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.tv_withdraw)!!.setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.settingIv)!!.setOnClickListener(this)
        requireView().findViewById<FrameLayout>(ViewIds.memberView)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.myRecommend)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.myIncomeTv)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.withdrawRecordTv)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.myInviteTv)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.zhuboTv)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.designerTv)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.buyerApplyTv)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.zbxgTv)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.mallSaleAfterTv)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.invoiceManagementTv)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.myAddress)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.myCouponTv)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.myFavoriteTv)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.myfollowTv)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.myCommentTv)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.helpFeedbackTv)!!.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.myGem)!!.setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(ViewIds.adviserCly)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.myRedMoney)!!.setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.iv_platform_investment)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.tv_spellRedPack)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.tv_myIntegral)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.layout_jbi)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.tv_invite)!!.setOnClickListener(this)
        requireView().findViewById<RoundTextView>(ViewIds.tvCompany)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.layout_bonus)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.layout_integral)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.tv_jewelry_box)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.tv_group)!!.setOnClickListener(this)
        // This view bypasses onClick and goes straight to its route.
        requireView().findViewById<TextView>(ViewIds.tv_ceshi)!!.setOnClickListener { Navigator.navigate("/module_mall/o2o_entrance") }
        requireView().findViewById<ImageView>(ViewIds.goCustom)!!.setOnClickListener(this)
        // Returning true consumes the long press, so releasing after a long press does not also
        // fire the onClick branch for goCustom.
        requireView().findViewById<ImageView>(ViewIds.goCustom)!!.setOnLongClickListener { true }
    }

    /**
     * Sets up status-bar spacing, pull-to-refresh, title-bar fading, the three-column member grid
     * and the order entries, then starts the first member, assets and adverts loads.
     */
    override fun initView() {
        // Offsets the settings icon by the status bar so it is not drawn under it.
        ScreenUtils.applyStatusBarMargin(mContext, requireView().findViewById<ImageView>(ViewIds.settingIv)!!)
        val statusHeight = ScreenUtils.getStatusBarHeight(mContext)
        // These params, MATCH_PARENT on both sides, replace the ones from the layout, and the
        // top margin pushes the draggable layer below the status bar.
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        // Only the top margin is set; the draggable layer fills the rest of the parent.
        layoutParams.setMargins(0, statusHeight, 0, 0)
        requireView().findViewById<DraggableFrameLayout>(ViewIds.customFly)!!.setLayoutParams(layoutParams)
        // The title bar gets the status-bar height as top padding so its content starts below the
        // status bar when it fades in over the scroll content.
        requireView().findViewById<ConstraintLayout>(ViewIds.titleBar)!!.setPadding(0, ScreenUtils.getStatusBarHeight(mContext), 0, 0)
        // An empty listener makes the title bar clickable, so taps on it are consumed there
        // instead of reaching the scroll content beneath it.
        requireView().findViewById<ConstraintLayout>(ViewIds.titleBar)!!.setOnClickListener(OnClickListener { })
        // Only pull-to-refresh is used; there is no paging on this screen.
        requireView().findViewById<SmartRefreshLayout>(ViewIds.refreshLayout)!!.setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(ViewIds.refreshLayout)!!.setOnRefreshListener { refreshLayout ->
            refreshLayout.finishRefresh()
            // A pull reloads member, assets, order count, adverts and user info; the adviser card
            // is only reloaded through loadAllData.
            mPresenter?.loadMember()
            mPresenter?.loadAssets()
            mPresenter?.loadOrderCount()
            mPresenter?.loadAdverts()
            UserInfoLoader.loadUserInfo(mContext, object : UserInfoLoader.UserInfoCallback {
                override fun onUserInfoLoaded(data: UserData) {
                    bindUserInfo()
                }
            })
        }
        // Example: at a density of 3, 46dp is 138px; with a 72px status bar the threshold is
        // 210px, the height of the status bar plus the title bar area.
        scrollThreshold = (ScreenUtils3.dp2px(mContext, 46f) + ScreenUtils.getStatusBarHeight(mContext)).toFloat()
        requireView().findViewById<ScrollViewEx>(ViewIds.scrollView)!!.setListener(scrollListener)
        // Member equities are laid out three per row.
        requireView().findViewById<RecyclerView>(ViewIds.memberRcy)!!.setLayoutManager(GridLayoutManager(mContext, 3))
        requireView().findViewById<RecyclerView>(ViewIds.memberRcy)!!.setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(ViewIds.memberRcy)!!.addItemDecoration(MarginItemDecoration())
        // Order count and adviser are not loaded here; onResume's loadAllData covers them once the
        // user is logged in.
        if (mPresenter != null) {
            mPresenter!!.loadMember()
            mPresenter!!.loadAssets()
            mPresenter!!.loadAdverts()
        }
        // All five order entries share one listener that tells them apart by view id.
        requireView().findViewById<ImageView>(ViewIds.orderStatusTv1)!!.setOnClickListener(orderClickListener)
        requireView().findViewById<ImageView>(ViewIds.orderStatusTv2)!!.setOnClickListener(orderClickListener)
        requireView().findViewById<ImageView>(ViewIds.orderStatusTv3)!!.setOnClickListener(orderClickListener)
        requireView().findViewById<ImageView>(ViewIds.orderStatusTv4)!!.setOnClickListener(orderClickListener)
        requireView().findViewById<ImageView>(ViewIds.orderStatusTv5)!!.setOnClickListener(orderClickListener)
    }

    /**
     * Maps the first four order entries to ORDER_INDEX 1 to 4 in the bundle, so tapping
     * orderStatusTv3 opens the order entrance with ORDER_INDEX = 3; orderStatusTv5 opens it with
     * no bundle.
     */
    private val orderClickListener = DebouncedClickListener { view: View ->
        val id = view.id
        if (id == ViewIds.orderStatusTv1) {
            Navigator.navigate("/module_user/order_entrance", orderBundle(1))
        } else if (id == ViewIds.orderStatusTv2) {
            Navigator.navigate("/module_user/order_entrance", orderBundle(2))
        } else if (id == ViewIds.orderStatusTv3) {
            Navigator.navigate("/module_user/order_entrance", orderBundle(3))
        } else if (id == ViewIds.orderStatusTv4) {
            Navigator.navigate("/module_user/order_entrance", orderBundle(4))
        } else if (id == ViewIds.orderStatusTv5) {
            Navigator.navigate("/module_user/order_entrance")
        }
    }

    /**
     * A chain of id comparisons picks one destination per tap; a null view gives a null id that
     * matches no branch, so nothing happens.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        if (id == ViewIds.photoIv || id == ViewIds.ll_profile) {
            val intent = Intent(mContext, UserProfileActivity::class.java)
            startActivity(intent)
        } else if (id == ViewIds.applyTag) {
            requireActivity().toWeb("jpark-uniapp/#/pages/role/list")
        } else if (id == ViewIds.tv_withdraw) {
            WithdrawApplyActivity.start(mContext)
        } else if (id == ViewIds.settingIv || id == ViewIds.right_text) {
            if (UserCache.getInstance().isLoggedIn()) {
                SettingsActivity.start(mContext)
            } else {
                Navigator.openLogin()
            }
        } else if (id == ViewIds.memberView) {
            requireActivity().toWeb("jpark-uniapp/#/pages/vip/home")
        } else if (id == ViewIds.myGem) {
            MiniProgramUtils.openMallMiniProgram()
        } else if (id == ViewIds.adviserCly) {
            val adviserModel = adviser
            if (adviserModel != null) {
                AdviserActivity.start(mContext, adviserModel)
            }
        } else if (id == ViewIds.goCustom) {
            if (UserCache.getInstance().isLoggedIn()) {
                CustomerServiceUtils.openCustomerService(getContext())
            } else {
                Navigator.openLogin()
            }
        } else if (id == ViewIds.myRecommend) {
            // The same DisManageActivity serves both entries; "1" is passed for the recommend
            // entry and "0" for the income entry.
            DisManageActivity.start(mContext, "1")
        } else if (id == ViewIds.myIncomeTv) {
            DisManageActivity.start(mContext, "0")
        } else if (id == ViewIds.withdrawRecordTv) {
            val intent = Intent(mContext, WithDrawRecordActivity::class.java)
            startActivity(intent)
        } else if (id == ViewIds.myInviteTv) {
            ShareManager.share(mContext)
        } else if (id == ViewIds.zhuboTv) {
            // Role entries only ask the presenter for role data; showRole receives a type value
            // that it places into the role page query, and this entry passes 2 while zbxgTv passes
            // 4.
            mPresenter!!.loadRole(2)
        } else if (id == ViewIds.buyerApplyTv) {
            MiniProgramUtils.openBuyerApp()
        } else if (id == ViewIds.designerTv) {
            MiniProgramUtils.openSupportMiniProgram()
        } else if (id == ViewIds.zbxgTv) {
            mPresenter!!.loadRole(4)
        } else if (id == ViewIds.mallSaleAfterTv) {
            CustomerServiceActivity.launch(mContext)
        } else if (id == ViewIds.invoiceManagementTv) {
            InvoiceModelManageActivity.start(requireActivity())
        } else if (id == ViewIds.myAddress) {
            AddressListActivity.start(activity)
        } else if (id == ViewIds.myCouponTv) {
            val myCoupon = Intent(context, MyCouponActivity::class.java)
            startActivity(myCoupon)
        } else if (id == ViewIds.myFavoriteTv) {
            Navigator.navigate("/module_user/my_favorite")
        } else if (id == ViewIds.myfollowTv) {
            Navigator.navigate("/module_user/my_follow")
        } else if (id == ViewIds.myCommentTv) {
            startActivity(Intent(context, MyCommentActivity::class.java))
        } else if (id == ViewIds.helpFeedbackTv) {
            Navigator.navigate("/module_user/help_center")
        } else if (id == ViewIds.myRedMoney) {
            startActivity(Intent(context, RedMoneyActivity::class.java))
        } else if (id == ViewIds.iv_platform_investment) {
            // The cached shop-user phone is placed as referrerPhone without URL encoding.
            val mobile = UserCache.getInstance().getCurrentShopUserPhone()
            requireActivity().toWeb("jpark-uniapp/#/pages/dianzhu/recruit/apply?pageType=1&referrerPhone=$mobile", true)
        } else if (id == ViewIds.view_live) {
            // identifyType "2" or "3" opens the user's live list once DataCache supplies a
            // RoomNavigator; any other value, including a missing one, goes through the role
            // lookup with type 2 instead.
            if ("2" == UserCache.getInstance().getString("identifyType") || "3" == UserCache.getInstance().getString("identifyType")) {
                DataCache.fetch(RoomNavigator::class.java, object : LoadListener<RoomNavigator> {
                    override fun onLoaded(roomNavigator: RoomNavigator) {
                        roomNavigator.openMyLiveList(mContext, null, 0)
                    }
                })
            } else {
                mPresenter!!.loadRole(2)
            }
        } else if (id == ViewIds.tv_spellRedPack) {
            requireActivity().toWeb("jpark-uniapp/#/pages/dianzhu/redEnvelopes/manage")
        } else if (id == ViewIds.layout_jbi) {
            requireActivity().toWeb("jpark-uniapp/#/pages/jpark/jcoin/index")
        } else if (id == ViewIds.layout_bonus) {
            requireActivity().toWeb("jpark-uniapp/#/pages/dianzhu/redEnvelopes/manage")
        } else if (id == ViewIds.layout_integral) {
            requireActivity().toWeb("jpark-uniapp/#/pages/dianzhu/integral/index")
        } else if (id == ViewIds.tv_invite) {
            // The avatar URL and user name are URL-encoded so characters such as & or spaces
            // cannot break the query string.
            requireActivity().toWeb(
                "jpark-uniapp/#/pages/jpark/myInvite/index?photo=${Uri.encode(UserCache.getInstance().getUserImg())}&userName=" + Uri.encode(UserCache.getInstance()
                    .getUserName()))
        }else if (id == ViewIds.tvCompany) {
            requireActivity().toWeb("jpark-uniapp/#/pages/dianzhu/integral/index")
        } else if (id == ViewIds.tv_myIntegral) {
            requireActivity().toWeb("jpark-uniapp/#/pages/dianzhu/integral/index")
        } else if (id == ViewIds.tv_jewelry_box) {
            requireActivity().toWeb("jpark-uniapp/#/pages/jpark/jewelry")
        } else if (id == ViewIds.tv_group) {
            // With no content number id, a dialog is shown whose positive button goes to the
            // posting route, and the early return skips opening the homepage with an empty id.
            if (UserCache.getInstance().getContentNumberId() == null || UserCache.getInstance().getContentNumberId().length <= 0){
                val builder = AlertDialogBuilder(requireActivity())
                builder.create()
                builder.setTitle("提示")
                builder.setContent("暂时还没有内容,请先去发圈")
                builder.setPositiveButton("确定") {
                    Navigator.navigate("/module_user/hir_ring")
                }
                builder.show()
                return
            }
            // Otherwise the homepage is opened with the cached id as contentNumberId.
            requireActivity().toWeb(
                "jpark-uniapp/#/pages/jpark/homePage/index?contentNumberId=${UserCache.getInstance().getContentNumberId()}")
        }
    }

    /**
     * Hides the tips badge; showAssets makes it visible again whenever jParkCurrencyCount is above
     * 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onclearJAmountTips(event: ClearJAmountTipsEvent) {
        val layoutTips = requireView().findViewById<RoundRelativeLayout>(ViewIds.layout_tips)!!
        layoutTips.visibility = View.GONE
    }

    /**
     * While logged in, reloads adviser, order count, adverts and user info through loadAllData,
     * plus membership and assets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUserInfoEvent(event: RefreshUserInfoEvent) {
        Log.d("Sdad11sadsa", "刷新用户信息")
        if (UserCache.getInstance().isLoggedIn()) {
            loadAllData()
            mPresenter!!.loadMember()
            mPresenter!!.loadAssets()
        }
    }

    /**
     * Each of the four counts above zero shows a badge on its order entry; zero or negative hides
     * that badge.
     */
    override fun showOrderCount(model: OrderHeadCountModel) {
        if (model.waitPayAmount > 0) {
            showBadge(requireView().findViewById(ViewIds.orderStatusTv1Img)!!, model.waitPayAmount)
        } else {
            getView()!!.findViewById<TextView>(ViewIds.orderStatusTv1Img)!!.visibility = View.GONE
        }
        if (model.waitSendAmount > 0) {
            showBadge(requireView().findViewById(ViewIds.orderStatusTv2Img)!!, model.waitSendAmount)
        } else {
            (getView()!!.findViewById<View>(ViewIds.orderStatusTv2Img)!!).visibility = View.GONE
        }
        if (model.waitReceiveAmount > 0) {
            showBadge(
                requireView().findViewById(ViewIds.orderStatusTv3Img)!!,
                model.waitReceiveAmount
            )
        } else {
            (getView()!!.findViewById<View>(ViewIds.orderStatusTv3Img)!!).visibility = View.GONE
        }
        if (model.waitEvaluateAmount > 0) {
            showBadge(
                requireView().findViewById(ViewIds.orderStatusTv4Img)!!,
                model.waitEvaluateAmount
            )
        } else {
            (getView()!!.findViewById<View>(ViewIds.orderStatusTv4Img)!!).visibility = View.GONE
        }
    }

    /**
     * Example: 5 shows "5" on icon_msg_num; 42 shows "42" on icon_msg_2; 150 shows "99+" on
     * icon_msg_2; 0 or less hides the view but still sets text and background.
     */
    private fun showBadge(tv: TextView, number: Int) {
        if (number > 0) {
            tv.visibility = View.VISIBLE
        } else {
            tv.visibility = View.GONE
        }
        if (number > 9) {
            tv.background = ContextCompat.getDrawable(mContext, ResourceIds.icon_msg_2)
        } else {
            tv.background = ContextCompat.getDrawable(mContext, ResourceIds.icon_msg_num)
        }
        if (number > 99) {
            tv.text = "99+"
        } else {
            tv.text = number.toString() + ""
        }
    }

    /**
     * The model is stored even when null, so a later adviserCly tap follows this latest result;
     * the card is shown only when adviserName is not blank.
     */
    override fun showAdviser(adviserModel: AdviserModel?) {
        adviser = adviserModel
        if (StringUtils.isNotBlank(adviserModel?.adviserName)) {
            requireView().findViewById<ConstraintLayout>(ViewIds.adviserCly)!!.visibility = View.VISIBLE
            // Avatar and name are filled only in the visible branch; a hidden card keeps whatever
            // it showed before.
            ImageLoader.loadAvatar(
                getContext(),
                adviserModel?.adviserHeadImg,
                requireView().findViewById<AppCompatImageView>(ViewIds.adviserPhoto)!!
            )
            requireView().findViewById<TextView>(ViewIds.adviserName)!!.text = adviserModel?.adviserName
        } else {
            requireView().findViewById<ConstraintLayout>(ViewIds.adviserCly)!!.visibility = View.GONE
        }
    }

    /**
     * Chooses the role page: a held role opens WebActivity with a full URL; an applied role with a
     * record opens the list page, adding mobile, type and id only when its status is 3; otherwise
     * the add page opens with back=1, for example type 2 gives
     * role/add?mobile=<phone>&type=2&back=1.
     */
    override fun showRole(roleModel: RoleModel, type: Int) {
        if (roleModel.isHold) {
            // Unlike the toWeb calls, this URL is built from ApiUrls' default base and carries the
            // status-bar height converted to dp plus the user token.
            WebActivity.start(
                getContext(),
                ApiUrls.getDefaultUrl() + "jpark-uniapp/#/pages/role/list?height=" + ScreenUtils3.px2dp(
                    ImmersionBar.getStatusBarHeight(requireActivity()).toFloat()
                ) + "&token=" + UserCache.getInstance().getToken()
            )
        } else {
            if (roleModel.isApply && roleModel.role != null) {
                if (roleModel.role.status == 3L) {
                    requireActivity().toWeb(
                        "jpark-uniapp/#/pages/role/list?mobile=" + UserCache.getInstance()
                            .getPhone() + "&type=" + type + "&id=" + roleModel.role.id
                    )
                } else {
                    requireActivity().toWeb("jpark-uniapp/#/pages/role/list")
                }
            } else {
                requireActivity().toWeb(
                    "jpark-uniapp/#/pages/role/add?mobile=" + UserCache.getInstance()
                        .getPhone() + "&type=" + type + "&back=1"
                )
            }
        }
    }

    /**
     * Logged in, each resume reloads adviser, order count, adverts and user info; logged out, a
     * HOME tab switch is posted unless the last recorded tab ordinal is 1.
     */
    override fun onResume() {
        super.onResume()
        if (UserCache.getInstance().isLoggedIn()) {
            loadAllData()
        } else {
            if (currentTab != 1) {
                EventBus.getDefault().post(TabTypeHolder(TabType.HOME))
            }
        }
        // Reset after each resume, so the check above only reflects tab events received since the
        // previous resume.
        currentTab = 0
        // The assets block is shown or hidden on each resume from AccountHelper.isSensitive().
        if (AccountHelper.isSensitive()) {
            getView()!!.findViewById<ConstraintLayout>(ViewIds.layout_assets)!!.visibility = View.GONE
        } else {
            getView()!!.findViewById<ConstraintLayout>(ViewIds.layout_assets)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Ordinal of the TabType in the last TabTypeHolder event; 0 right after onResume.
     */
    private var currentTab = 0

    /**
     * Records which tab the last switch event named, for onResume's logged-out check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchFragmen(event: TabTypeHolder) {
        currentTab = event.tabType.ordinal
    }

    /**
     * Loads adviser, order count and adverts through the presenter and user info through
     * UserInfoLoader; only after user info arrives are the views bound and the account profile
     * synced, with an empty success callback.
     */
    private fun loadAllData() {
        mPresenter?.loadAdviser()
        mPresenter?.loadOrderCount()
        mPresenter?.loadAdverts()
        UserInfoLoader.loadUserInfo(mContext, object : UserInfoLoader.UserInfoCallback {
            override fun onUserInfoLoaded(data: UserData) {
                bindUserInfo()
                // The AccountService is obtained asynchronously from DataCache, so the sync runs
                // after bindUserInfo has filled the views.
                DataCache.fetch(AccountService::class.java, object : LoadListener<AccountService> {
                    override fun onLoaded(service: AccountService) {
                        service.syncProfile(object : SuccessCallback {
                            override fun onSuccess() {
                            }
                        })
                    }
                })
            }
        })
    }

    /**
     * Builds a new banner adapter from the result on each call; a click casts the item to a
     * non-null ActivityModel and passes its path, app config, target app id and original id to
     * openUrl.
     */
    override fun showAdverts(result: List<ActivityModel?>?) {
        val bannerAdapter = ActivityBannerAdapter(result, result)
        requireView().findViewById<Banner<ActivityModel?, ActivityBannerAdapter>>(ViewIds.banner)!!.setAdapter(bannerAdapter)
        requireView().findViewById<Banner<ActivityModel?, ActivityBannerAdapter>>(ViewIds.banner)!!
            .setOnBannerListener(object : OnBannerListener<ActivityModel?> {
                override fun OnBannerClick(data: ActivityModel?, position: Int) {
                    val activityModel = data as ActivityModel
                    openUrl(
                        activityModel.androidPath,
                        activity,
                        activityModel.appConfig,
                        activityModel.targetAppId,
                        activityModel.originalId
                    )
                }
            })
    }

    /**
     * Keeps only equities whose status is "0" and shows them in a fresh adapter; a null equity
     * list leaves the current grid as it was.
     */
    override fun showMember(model: MemberModel) {
        if (model.equityConfDtoList != null) {
            val models = ArrayList<EquityModel>()

            for (equityModel in model.equityConfDtoList) {
                if ("0" == equityModel.status) {
                    models.add(equityModel)
                }
            }

            memberAdapter = MemberAdapter(models)
            (requireView().findViewById<View>(ViewIds.memberRcy)!! as RecyclerView).setAdapter(memberAdapter)
            memberAdapter!!.notifyDataSetChanged()
        }

        // levelType "01" to "04" each choose a text color for the J value and one image set; the
        // background, show, enter, level and icon images use the next number up (e.g. "01" uses
        // the *_two images), while userLevel uses the matching one; any other value changes
        // nothing.
        if (model.levelType != null) {
            when (model.levelType) {
                "01" -> {
                    requireView().findViewById<TextView>(ViewIds.tv_j_value)!!.setTextColor(Color.parseColor("#C0C2D2"))
                    requireView().findViewById<ResizableImageView>(ViewIds.imageMemberBg)!!.setImageResource(ResourceIds.member_bottom_two)
                    requireView().findViewById<ResizableImageView>(ViewIds.userLevel)!!.setImageResource(ResourceIds.user_level_one)
                    requireView().findViewById<ImageView>(ViewIds.memberShow)!!.setImageResource(ResourceIds.member_class_two)
                    requireView().findViewById<ImageView>(ViewIds.memberEnter)!!.setImageResource(ResourceIds.member_two)
                    requireView().findViewById<ImageView>(ViewIds.memberLevelIv)!!.setImageResource(ResourceIds.member_level_two)
                    requireView().findViewById<ImageView>(ViewIds.memberIcon)!!.setImageResource(ResourceIds.member_v_icon_2)
                }
                "02" -> {
                    requireView().findViewById<TextView>(ViewIds.tv_j_value)!!.setTextColor(Color.parseColor("#FFD79D"))
                    requireView().findViewById<ResizableImageView>(ViewIds.userLevel)!!.setImageResource(ResourceIds.user_level_two)
                    requireView().findViewById<ResizableImageView>(ViewIds.imageMemberBg)!!.setImageResource(ResourceIds.member_bottom_three)
                    requireView().findViewById<ImageView>(ViewIds.memberShow)!!.setImageResource(ResourceIds.member_class_three)
                    requireView().findViewById<ImageView>(ViewIds.memberEnter)!!.setImageResource(ResourceIds.member_three)
                    requireView().findViewById<ImageView>(ViewIds.memberLevelIv)!!.setImageResource(ResourceIds.member_level_three)
                    requireView().findViewById<ImageView>(ViewIds.memberIcon)!!.setImageResource(ResourceIds.member_v_icon_3)
                }
                "03" -> {
                    requireView().findViewById<TextView>(ViewIds.tv_j_value)!!.setTextColor(Color.parseColor("#E0CA9B"))
                    requireView().findViewById<ResizableImageView>(ViewIds.userLevel)!!.setImageResource(ResourceIds.user_level_three)
                    requireView().findViewById<ResizableImageView>(ViewIds.imageMemberBg)!!.setImageResource(ResourceIds.member_bottom_four)
                    requireView().findViewById<ImageView>(ViewIds.memberShow)!!.setImageResource(ResourceIds.member_class_four)
                    requireView().findViewById<ImageView>(ViewIds.memberEnter)!!.setImageResource(ResourceIds.member_four)
                    requireView().findViewById<ImageView>(ViewIds.memberLevelIv)!!.setImageResource(ResourceIds.member_level_four)
                    requireView().findViewById<ImageView>(ViewIds.memberIcon)!!.setImageResource(ResourceIds.member_v_icon_4)
                }
                "04" -> {
                    requireView().findViewById<TextView>(ViewIds.tv_j_value)!!.setTextColor(Color.parseColor("#C5C7D7"))
                    requireView().findViewById<ResizableImageView>(ViewIds.userLevel)!!.setImageResource(ResourceIds.user_level_four)
                    requireView().findViewById<ResizableImageView>(ViewIds.imageMemberBg)!!.setImageResource(ResourceIds.member_bottom_five)
                    requireView().findViewById<ImageView>(ViewIds.memberShow)!!.setImageResource(ResourceIds.member_class_five)
                    requireView().findViewById<ImageView>(ViewIds.memberEnter)!!.setImageResource(ResourceIds.member_five)
                    requireView().findViewById<ImageView>(ViewIds.memberLevelIv)!!.setImageResource(ResourceIds.member_level_five)
                    requireView().findViewById<ImageView>(ViewIds.memberIcon)!!.setImageResource(ResourceIds.member_v_icon_5)
                }
                else -> {
                }
            }
        }
    }

    /**
     * 监听滚动变化
     */
    private val scrollListener: ScrollViewEx.OnScrollListener = object : ScrollViewEx.OnScrollListener {
        // Below the threshold the alpha is scrollY / threshold, clamped to 0..1; with a 210px
        // threshold, scrollY 105 gives 0.5 and a visible bar, scrollY 0 or a negative overscroll
        // gives 0 and hides the bar, and scrollY 210 or more shows it fully opaque.
        override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            val scrollOffset = scrollY.toFloat()
            if (scrollOffset < scrollThreshold) {
                var alphaValue = scrollOffset / scrollThreshold //计算alpha值（0-1）
                if (alphaValue > 1) {
                    alphaValue = 1f
                }
                if (alphaValue < 0) {
                    alphaValue = 0f
                }
                val clytTitleBar = requireView().findViewById<ConstraintLayout>(ViewIds.titleBar)!!
                // At alpha 0 the bar is set to GONE, so taps fall through to the content beneath
                // it.
                if (alphaValue == 0f) {
                    clytTitleBar.visibility = View.GONE
                } else {
                    clytTitleBar.visibility = View.VISIBLE
                }
                clytTitleBar.alpha = alphaValue //设置TitleBar的alpha
            } else {
                requireView().findViewById<ConstraintLayout>(ViewIds.titleBar)!!.visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(ViewIds.titleBar)!!.alpha = 1f
            }
        }
    }

    /**
     * A null model leaves all asset views unchanged; otherwise the J amount, red-envelope amount,
     * total integral and J coin count are written as given.
     */
    override fun showAssets(model: UserAssetsModel?) {
        if (model != null){
            val tvJamount = requireView().findViewById<AppCompatTextView>(ViewIds.tv_jamount)!!
            tvJamount.text = model.jParkCurrency
            // The tips badge follows the J coin count: visible when above 0, hidden at 0 or below.
            if (model.jParkCurrencyCount > 0){
                requireView().findViewById<RoundRelativeLayout>(ViewIds.layout_tips)!!.visibility = View.VISIBLE
            }else{
                requireView().findViewById<RoundRelativeLayout>(ViewIds.layout_tips)!!.visibility = View.GONE
            }

            val tvAmount = requireView().findViewById<AppCompatTextView>(ViewIds.tv_amount)!!
            tvAmount.text = model.hongBaoAmount

            val tvIntegral = requireView().findViewById<AppCompatTextView>(ViewIds.tv_integral)!!
            tvIntegral.text = model.totalIntegral

            val tvJcoinNum = requireView().findViewById<AppCompatTextView>(ViewIds.tv_jcoin_num)!!
            tvJcoinNum.text = model.jParkCurrencyCount.toString()

        }
    }


    /**
     * Gives every grid item a 7dp top offset; calling super first resets all four offsets to 0, so
     * only the top one is non-zero.
     */
    private class MarginItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.top = ScreenUtils3.dp2px(7f).toInt()
        }
    }

    /**
     * Fills the profile views from UserCache; it does nothing when logged out and is called from
     * UserInfoLoader callbacks, so the view may be gone by then.
     */
    private fun bindUserInfo() {
        if (UserCache.getInstance().isLoggedIn()) {
            val userData = UserCache.getInstance().getAllUserData(UserData::class.java)
            if (userData is UserData) {
                // The fragment view may already be gone when the user info arrives
                if (view?.findViewById<TextView>(ViewIds.tv_all_earn) == null || view?.findViewById<TextView>(ViewIds.tv_all_withdraw) == null
                    || view?.findViewById<TextView>(ViewIds.tv_all_left) == null || view?.findViewById<TextView>(ViewIds.tv_j_value) == null
                    || view?.findViewById<RoundTextView>(ViewIds.tvCompany) == null
                ) {
                    return
                }
                // An empty commission, withdraw total or account balance is shown as "0.00" before
                // formatting with PriceTextUtil.sizeRatio.
                requireView().findViewById<TextView>(ViewIds.tv_all_earn)!!.text = PriceTextUtil.formatPriceWithoutSymbol(if (TextUtils.isEmpty(userData.totalCommission)) "0.00" else userData.totalCommission, PriceTextUtil.sizeRatio)
                requireView().findViewById<TextView>(ViewIds.tv_all_withdraw)!!.text = PriceTextUtil.formatPriceWithoutSymbol(if (TextUtils.isEmpty(userData.totalWithdraw)) "0.00" else userData.totalWithdraw, PriceTextUtil.sizeRatio)
                requireView().findViewById<TextView>(ViewIds.tv_all_left)!!.text = PriceTextUtil.formatPriceWithoutSymbol(userData.accountBalance.takeIf { !it.isNullOrEmpty() } ?: "0.00", PriceTextUtil.sizeRatio)
                // Example: a growthValue of 120 is inserted through %s into the J value label.
                requireView().findViewById<TextView>(ViewIds.tv_j_value)!!.text = String.format("J喜值 %s", userData.growthValue)
                // A null or empty levelName hides tvCompany; a non-empty one sets its text but
                // does not change its visibility.
                if (userData.levelName != null) {
                    if (userData.levelName.length > 0) {
                        requireView().findViewById<RoundTextView>(ViewIds.tvCompany)!!.text = userData.levelName
                    } else {
                        requireView().findViewById<RoundTextView>(ViewIds.tvCompany)!!.visibility = View.GONE
                    }
                } else {
                    requireView().findViewById<RoundTextView>(ViewIds.tvCompany)!!.visibility = View.GONE
                }

                // checkShop hides the platform investment image; otherwise it is shown.
                if (userData.checkShop) {
                    requireView().findViewById<ImageView>(ViewIds.iv_platform_investment)!!.visibility = View.GONE
                } else {
                    requireView().findViewById<ImageView>(ViewIds.iv_platform_investment)!!.visibility = View.VISIBLE
                }
            }
            // Name, phone and avatar are set for any logged-in user, even when the cached data is
            // not a UserData, each guarded by its own view check.
            var userMobile = UserCache.getInstance().getPhone()
            val userName = UserCache.getInstance().getUserNickName()
            if (view?.findViewById<TextView>(ViewIds.nameTv) != null) {
                requireView().findViewById<TextView>(ViewIds.nameTv)!!.text = userName
            }
            if (view?.findViewById<TextView>(ViewIds.tv_mobile) != null) {
                requireView().findViewById<TextView>(ViewIds.tv_mobile)!!.text = userMobile
            }

            if (view?.findViewById<ImageView>(ViewIds.photoIv) != null) {
                ImageLoader.loadAvatar(getContext(), UserCache.getInstance().getUserImg(), requireView().findViewById<ImageView>(ViewIds.photoIv)!!)
            }

        }
    }

    /**
     * The second list is handed to BannerImageAdapter as its data; each bind turns on
     * adjustViewBounds when a holder and image view exist and then loads the item's imgUrl into
     * the image view, passing null through when the holder or data is null.
     */
    private class ActivityBannerAdapter(
        mDatas: List<ActivityModel?>?,
        someData: List<ActivityModel?>?
    ) :
        BannerImageAdapter<ActivityModel?>(someData) {
        override fun onBindView(
            holder: BannerImageHolder?,
            data: ActivityModel?,
            position: Int,
            size: Int
        ) {
            if (holder != null && holder.imageView != null) {
                holder.imageView.setAdjustViewBounds(true)
            }
            ImageLoadUtil.loadPlaceholderImage(holder?.imageView, data?.imgUrl)
        }
    }

    /**
     * TAG is the fragment class's simple name and is the tag findOrCreate searches for.
     */
    companion object {
        private val TAG: String = PersonalFragment::class.java.simpleName

        val tagName: String
            get() = PersonalFragment.TAG

        /**
         * Returns the fragment already registered under tagName, or a new one that is not added to
         * the manager; the caller must add it with tagName for later calls to find it.
         */
        fun findOrCreate(fragmentManager: FragmentManager): PersonalFragment {
            var fragment = fragmentManager.findFragmentByTag(tagName) as PersonalFragment?
            if (null == fragment) {
                fragment = PersonalFragment()
                return fragment
            }
            return fragment
        }

        /**
         * Wraps the order tab index under the key ORDER_INDEX for the order entrance route.
         */
        private fun orderBundle(indexNum: Int): Bundle {
            val bundle = Bundle()
            bundle.putInt("ORDER_INDEX", indexNum)
            return bundle
        }
    }
}
