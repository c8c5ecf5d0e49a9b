/*
 * Shows one O2O service order. The id comes from the saved state or the intent extras, the
 * presenter loads the order, and showOrderDetail fills the page and switches sections on by
 * serviceType. The loaded order is cached in orderItem for the comments button. picUrls is the
 * same list object the horizontal picture adapter displays, so it is refilled in place. Cancelling
 * goes through a confirm dialog to the presenter; onOrderCancelled then posts OrderRefreshEvent,
 * and refreshOrderOnEvent reloads the same order, as it does for any OrderRefreshEvent on the
 * default bus.
 */
package vip.jpark.app.user.ui.zhuxiaoge

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.flyco.roundview.RoundTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vip.jpark.app.baseui.preview.ImagePreviewActivity
import vip.jpark.app.common.base.BaseActivity
import vip.jpark.app.common.uitls.CustomerServiceUtils
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.widget.CommonDialog
import vip.jpark.app.core.event.OrderRefreshEvent
import vip.jpark.app.user.R
import vip.jpark.app.user.bean.order.O2OOrderItem
import vip.jpark.app.user.ui.order.o2o.O2OOrderPresenterImpl
import vip.jpark.app.user.ui.order.o2o.O2OOrderView
import vip.jpark.app.user.widget.LeftSpaceItemDecoration

/**
 * O2O订单详情
 */
@Route(path = "/module_user/o2o_order_detail")
class O2OOrderDetailActivity : BaseActivity<O2OOrderPresenterImpl>(),
    O2OOrderView,
    View.OnClickListener {

    /**
     * Set only in initView from the bundle. It stays null if neither the saved state nor the
     * extras carry order_id, and it is passed as is to loadOrderDetail and cancelOrder.
     */
    private var orderId: String? = null
    /**
     * Null until the first showOrderDetail. The commentsTv handler dereferences it; that button
     * only becomes visible inside showOrderDetail.
     */
    private var orderItem: O2OOrderItem? = null

    //订单图片
    private var picAdapter: O2OOrderDetailPicAdapter? = null
    /**
     * Shared by reference with picAdapter and handed to ImagePreviewActivity, so it is mutated
     * with clear and addAll rather than reassigned after initView.
     */
    private var picUrls: ArrayList<String>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_o2o_order_detail
    }

    override fun initEvent() {
        findViewById<AppCompatImageView>(R.id.backIv).setOnClickListener(this)
        findViewById<RoundTextView>(R.id.copyTv).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.commentsTv).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.cancelTv).setOnClickListener(this)
        findViewById<ImageView>(R.id.image).setOnClickListener (this)

    }

    override fun initView() {
        ScreenUtils.applyStatusBarMargin(this, findViewById(R.id.titleFl))

        // Saved state takes priority over the intent, so a recreated activity reuses the id that
        // onSaveInstanceState stored under the same order_id key.
        val bundle = savedInstanceState ?: intent.extras
        if (bundle != null) {
            orderId = bundle.getString("order_id")
        }

        //订单图片列表初始化
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL,
                false
            )
        picUrls = arrayListOf()
        // The adapter is built on the list object itself. The !! holds because picUrls was
        // assigned on the line above.
        picAdapter = O2OOrderDetailPicAdapter(picUrls!!)
        findViewById<RecyclerView>(R.id.recyclerView).isFocusable = false
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            LeftSpaceItemDecoration(this)
        )
        findViewById<RecyclerView>(R.id.recyclerView).adapter = picAdapter
        initPicClickListener()

        // Loading comes last, after the adapter and its click listener exist, because
        // showOrderDetail writes into picUrls and notifies picAdapter.
        mPresenter!!.loadOrderDetail(orderId)
    }

    private fun initPicClickListener() {
        picAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // The adapter position is used directly as the index into picUrls, since the
                // adapter displays that very list.
                ImagePreviewActivity.start(mContext, picUrls, position)
            }

        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backIv -> {
                finish()
            }

            R.id.copyTv -> {
                val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copied text is whatever orderNumTv currently shows, which is the orderNumber
                // set by the most recent showOrderDetail.
                val orderNumTv = findViewById<AppCompatTextView>(R.id.orderNumTv).text
                val clipData = ClipData.newPlainText("", orderNumTv.toString())
                ToastUtil.show("复制成功")
                cmb.setPrimaryClip(clipData)
            }

            R.id.commentsTv -> {
                // The worker and headId both come from the cached order, so the comments screen
                // gets the data from the latest load.
                val user = orderItem!!.zhuxiaogeUser
                O2OOrderCommentsActivity.start(this, user, orderItem!!.headId)
            }

            R.id.image -> {
                CustomerServiceUtils.openCustomerService(baseContext)
            }

            R.id.cancelTv -> {
                val confirmDialog = CommonDialog.ConfirmDialog(this)
                // Back presses and outside taps do not dismiss the dialog, so the user has to
                // answer it.
                confirmDialog.setCancelable(false)
                confirmDialog.setMessage("确定要取消订单吗？")
                confirmDialog.setNegativeButton("取消", null)
                // Only the positive button triggers cancellation, and the outcome comes back
                // through onOrderCancelled.
                confirmDialog.setPositiveButton("确定") { mPresenter!!.cancelOrder(orderId) }
                confirmDialog.show()
            }
        }
    }


    /**
     * Opts into event handling. refreshOrderOnEvent only fires while this activity is registered
     * on EventBus.
     */
    override fun isUseEvent(): Boolean {
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the bundle read in initView, so the same order is reloaded after the activity
        // is recreated.
        outState.putString("order_id", orderId)
    }

    /**
     * Delivered on the main thread because the reload ends in view updates. Each event reloads the
     * stored orderId, whatever order the event concerns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrderOnEvent(event: OrderRefreshEvent) {
        mPresenter!!.loadOrderDetail(orderId)
    }


    /**
     * 展示订单详情
     */
    override fun showOrderDetail(obj: O2OOrderItem) {
        //订单对象
        this.orderItem = obj
        //联系人
        findViewById<TextView>(R.id.userNameTv).text = String.format("联系人：%s", obj.buyerName)
        //联系电话
        findViewById<TextView>(R.id.userTelTv).text = obj.buyerPhone
        //联系地址
        findViewById<TextView>(R.id.addressTv).text = obj.address
        //故障描述
        findViewById<LinearLayout>(R.id.ll_img).visibility = View.GONE
        // Cleared before the refill so a reload does not append pictures to the previous ones. The
        // picture section was hidden just above and is shown again only when there is at least one
        // URL.
        picUrls!!.clear()
        val lineList = obj.lineList
        if (lineList != null && lineList.isNotEmpty()) {
            // Only the first entry of lineList supplies the service demand and the pictures. If
            // lineList is null or empty, serviceTypeTv keeps its previous text.
            val firstBean = lineList[0]
            findViewById<AppCompatTextView>(R.id.serviceTypeTv).text =
                firstBean.serviceDemand

            val urls = firstBean.maintainPicList
            if (urls != null) {
                picUrls!!.addAll(urls)
                if (urls.isNotEmpty()) {
                    findViewById<LinearLayout>(R.id.ll_img).visibility = View.VISIBLE
                }
            }
        }

        // Called even when nothing was added, so a reload that returns no pictures also empties
        // the strip.
        picAdapter!!.notifyDataSetChanged()

        //服务时间
        findViewById<AppCompatTextView>(R.id.serviceTimeTv).text = obj.serviceTime
        //备注信息
        findViewById<AppCompatTextView>(R.id.remarkTv).text = obj.remark
        //订单编号
        findViewById<AppCompatTextView>(R.id.orderNumTv).text = obj.orderNumber
        //创建时间
        findViewById<AppCompatTextView>(R.id.createTimeTv).text = obj.createTime

        //服务码默认不显示
        findViewById<ConstraintLayout>(R.id.cl_code).visibility = View.GONE
        // The service code group, cancel button and comments button are hidden first. A reload
        // after a status change then does not leave the old status's controls visible, and each
        // branch below turns on only what its status needs.
        findViewById<View>(R.id.dashLine1).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.codeLabelTv).visibility = View.GONE
        findViewById<View>(R.id.dashLine2).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.codeTv).visibility = View.GONE

        //取消订单按钮不显示
        findViewById<AppCompatTextView>(R.id.cancelTv).visibility = View.GONE

        //评价按钮不显示
        findViewById<AppCompatTextView>(R.id.commentsTv).visibility = View.GONE

        //根据订单状态 显示不同内容
        when (obj.serviceType) {
            // Statuses 1 and 2 share the waiting-for-acceptance display and are the only ones that
            // show the cancel button. For example, serviceType 2 shows cancelTv and no worker
            // block, because the worker check below needs a value above 2.
            1, 2 -> {
                findViewById<AppCompatTextView>(R.id.cancelTv).visibility = View.VISIBLE
                //等待接单
                findViewById<TextView>(R.id.order_status).text = "待接单"
                //等待接单图标
                findViewById<ImageView>(R.id.iv_order_img).setImageResource(R.mipmap.o2o_receive)
            }

            // Status 3 is the only state that reveals the service code together with its label and
            // dashed separators.
            3 -> {
                //订单状态为待上门
                findViewById<TextView>(R.id.order_status).text = "待上门"
                //待上门图标
                findViewById<ImageView>(R.id.iv_order_img).setImageResource(R.mipmap.o2o_wait_service)
                //显示服务码
                findViewById<ConstraintLayout>(R.id.cl_code).visibility = View.VISIBLE
                findViewById<View>(R.id.dashLine1).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.codeLabelTv).visibility = View.VISIBLE
                findViewById<View>(R.id.dashLine2).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.codeTv).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.codeTv).text = obj.serviceCode



            }

            // From status 4 on, the time rows build up: 4 shows the start time, 5 adds the end
            // time, and 7 adds the finish time on top of both.
            4 -> {
                //订单状态为服务中
                findViewById<TextView>(R.id.order_status).text = "服务中"
                //服务中图标
                findViewById<ImageView>(R.id.iv_order_img).setImageResource(R.mipmap.o2o_servicing)
                //开始时间
                findViewById<AppCompatTextView>(R.id.startServiceTimeLabelTv).visibility =
                    View.VISIBLE
                findViewById<AppCompatTextView>(R.id.startServiceTimeTv).text = obj.startServiceTime
            }

            5 -> {
                //订单状态为待评价
                findViewById<TextView>(R.id.order_status).text = "待评价"
                //待评价图标
                findViewById<ImageView>(R.id.iv_order_img).setImageResource(R.mipmap.o2o_pin)
                //结束时间
                findViewById<AppCompatTextView>(R.id.endServiceTimeLabelTv).visibility =
                    View.VISIBLE
                findViewById<AppCompatTextView>(R.id.endServiceTimeTv).text = obj.endServiceTime

                //开始时间
                findViewById<AppCompatTextView>(R.id.startServiceTimeLabelTv).visibility =
                    View.VISIBLE
                findViewById<AppCompatTextView>(R.id.startServiceTimeTv).text = obj.startServiceTime
            }

            // Cancelled orders get only the status text and icon; no time rows or buttons are
            // turned on here.
            6 -> {
                //订单状态为已取消
                findViewById<TextView>(R.id.order_status).text = "已取消"
                //已取消图标
                findViewById<ImageView>(R.id.iv_order_img).setImageResource(R.mipmap.o2o_dis)
            }

            // Any status outside 1 to 7 falls into the else branch. It gets the same completed
            // text and icon but none of the time rows this branch turns on.
            7 -> {
                //订单状态为已完成
                findViewById<TextView>(R.id.order_status).text = "已完成"
                //已完成图标
                findViewById<ImageView>(R.id.iv_order_img).setImageResource(R.mipmap.o2o_finish)
                // 完成时间
                findViewById<AppCompatTextView>(R.id.finishTimeLabelTv).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.finishTimeTv).text = obj.finishTime


                //结束时间
                findViewById<AppCompatTextView>(R.id.endServiceTimeLabelTv).visibility =
                    View.VISIBLE
                findViewById<AppCompatTextView>(R.id.endServiceTimeTv).text = obj.endServiceTime

                //开始时间
                findViewById<AppCompatTextView>(R.id.startServiceTimeLabelTv).visibility =
                    View.VISIBLE
                findViewById<AppCompatTextView>(R.id.startServiceTimeTv).text = obj.startServiceTime
            }

            else -> {
                //订单状态为已完成
                findViewById<TextView>(R.id.order_status).text = "已完成"
                //已完成图标
                findViewById<ImageView>(R.id.iv_order_img).setImageResource(R.mipmap.o2o_finish)
            }
        }

        //待评价状态下 显示评价按钮
        if (obj.serviceType == 5) {
            // The comments button appears only for status 5. Its click opens
            // O2OOrderCommentsActivity with the cached order's worker and headId.
            findViewById<AppCompatTextView>(R.id.commentsTv).visibility = View.VISIBLE
        }
        //显示服务人员信息
        val user = obj.zhuxiaogeUser
        // The worker block needs both a status above 2 and a non-null zhuxiaogeUser. For example,
        // status 3 with a user shows the name and phone, while status 3 without one shows nothing
        // here.
        if (obj.serviceType > 2 && user != null) {
            findViewById<AppCompatTextView>(R.id.workerLabelTv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_o2o_order_name).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_o2o_order_phone).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_order_phone).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_order_name).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_order_name).text = user.username
            findViewById<TextView>(R.id.tv_order_phone).text = user.phone
        }
    }

    override fun onOrderCancelled() {
        // The page is not updated directly. Posting the event makes refreshOrderOnEvent reload the
        // order, so the displayed status comes from the reloaded data, and any other subscribers
        // on the default bus are refreshed as well.
        EventBus.getDefault().post(OrderRefreshEvent())
    }
}
