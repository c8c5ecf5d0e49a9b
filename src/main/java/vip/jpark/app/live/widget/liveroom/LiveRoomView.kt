/*
 * Inflates a layout chosen by the subclass into a ConstraintLayout, looks up the shared live-room
 * controls by id, and routes their clicks through one listener. Most actions are passed to the
 * operation object, while the report and guest-login flows go through checkWindow. Both are taken
 * from the host context in init; when either is null, the matching clicks do nothing. The order is
 * fixed: inflate, then findViews, then bindListeners. Controls missing from the layout stay null
 * and get no listener.
 */
package vip.jpark.app.live.widget.liveroom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.caldremch.widget.round.RoundTextView

import vip.jpark.app.common.bean.LiveRoomData
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.common.widget.MutiLineSendEditText
import vip.jpark.app.common.widget.RoundImageView
import vip.jpark.app.live.R
import vip.jpark.app.live.callback.SimpleCallback
import vip.jpark.app.live.ui.ReportVideoActivity
import vip.jpark.app.live.widget.BubbleView
import vip.jpark.app.network.goods.Navigator

/**
 * Base for live room screens. When the host context implements LiveRoomView2 or ICheckWindow
 * it is picked up here; subclasses supply the layout and the like and speed click handling.
 */
abstract class LiveRoomView(context: Context, var roomData: LiveRoomData, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr) {



    //顶部Left
    protected var _ivAttention: ImageView? = null
    protected var _tvViewTimes: TextView? = null
    protected var _ivCaptureAvatar: RoundImageView? = null
    protected var _tvLiveRoomName: TextView? = null
    protected var _tvCaptureName: TextView? = null

    //顶部购物车
    protected var _ivGoods: RoundImageView? = null
    protected var _tvGoodsName: TextView? = null
    protected var goodRlv: RecyclerView? = null
    protected var _tvGoodsPrice: TextView? = null
    protected var _tvChangeProduct: RoundTextView? = null
    protected var _ivScaleMin: ImageView? = null
    /**
     * Safe to call only after init; _messageRv is lateinit but findViews always assigns it.
     */
    fun getMessageRv(): RecyclerView = _messageRv
    protected lateinit var _messageRv: RecyclerView

    //控制
    protected var _pointTipsLl: LinearLayout? = null
    protected var _pointTipTv: TextView? = null
    protected var _thumbView: BubbleView? = null
    protected var _ivMoreGoods: AppCompatImageView? = null
    protected var _tvInput: AppCompatTextView? = null
    protected var _ivShare: ImageView? = null
    protected var _llCustomerService: LinearLayout? = null
    protected var _llLike: LinearLayout? = null
    protected var _tvLike: RoundTextView? = null
    protected var _likeIv: AppCompatImageView? = null
    protected var _llSeekbarContainer: LinearLayout? = null
    protected var _flPlayerPauseStart: FrameLayout? = null
    protected var _ivPlayerPauseStart: ImageView? = null
    protected var _tvCurrentProgress: TextView? = null
    protected var _sbProgress: SeekBar? = null
    /**
     * Throws if the layout has no sbProgress view, because _sbProgress is then null.
     */
    fun getProgressBar(): SeekBar = _sbProgress!!
    protected var _tvTotalTime: TextView? = null
    protected var _tvPlaySpeed: RoundTextView? = null
    protected var _llNotice: View? = null
    protected var _tvNotice: TextView? = null


    /**
     * Public, so it can be replaced after construction; init fills it only when the context
     * implements LiveRoomView2.
     */
    var operation: LiveRoomView2? = null
    /**
     * Set only from the context in init; while it is null, the report and guest-login paths never
     * run.
     */
    private var checkWindow: ICheckWindow? = null

    //聊天窗口
    protected var _sendContainerCl: ConstraintLayout? = null
    protected var _ivQuickReply: View? = null
    protected var _realInputEt: MutiLineSendEditText? = null
    protected var _wrapperFlSend: FrameLayout? = null
    protected var _rlQuickReply: RelativeLayout? = null
    protected var _rvQuickReply: RecyclerView? = null
    /**
     * Handles every bound control and dispatches on the view id.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { v ->
        val id = v.id
        if (id == R.id.ivAttention) {
            // A selected attention icon opens the report screen after the host's check; an
            // unselected one toggles follow.
            if (v.isSelected) {
                checkWindow?.runAfterCheck(object : SimpleCallback {
                    override fun onAction() {
                        openReport()
                    }
                })
            } else {
                operation?.toggleFollow()
            }
        } else if (id == R.id.tvChangeProduct) {
            operation?.changeProduct()
        } else if (id == R.id.llLike) {
            // onLikeClick runs even when operation is null, so the subclass's like handling runs
            // with or without a host.
            operation?.likeRoom();onLikeClick()
        } else if (id == R.id.ivMoreGoods) {
            operation?.showMoreGoods()
        } else if (id == R.id.llCustomerService) {
            operation?.openCustomerService()
        } else if (id == R.id.ivShare) {
            operation?.share()
        } else if (id == R.id.flPlayerPauseStart) {
            // togglePlay gets the icon only when the layout contains iv_player_pause_start.
            _ivPlayerPauseStart?.also { icon ->
                operation?.togglePlay(icon!!)
            }
        } else if (id == R.id.ivCaptureAvatar || id == R.id.tvLiveRoomName || id == R.id.tvCaptureName) {
            operation?.openAnchorHome()
        } else if (id == R.id.tvPlaySpeed) {
            onPlaySpeedClick()
        } else if (id == R.id.wrapperFlSend) {
            // This calls the host's sendMessage, not this class's, so the empty-text and login
            // checks below are not applied on this path.
            operation?.apply {sendMessage()}
        }
    }

    abstract fun onLikeClick()

    abstract fun onPlaySpeedClick()

    /**
     * Runs inside the base constructor, before subclass property initializers, so getLayoutId and
     * the abstract hooks must not depend on subclass fields.
     */
    init {
        if (context is LiveRoomView2) this.operation = context
        if (context is ICheckWindow) this.checkWindow = context

        // attachToRoot adds the inflated views as children of this layout, which findViews then
        // searches.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)
        findViews()
        bindListeners()
    }

    private fun findViews() {

        //左侧
        _ivAttention = findViewById(R.id.ivAttention)
        _tvViewTimes = findViewById(R.id.tvViewTimes)
        _ivCaptureAvatar = findViewById(R.id.ivCaptureAvatar)
        _tvLiveRoomName = findViewById(R.id.tvLiveRoomName)
        _tvCaptureName = findViewById(R.id.tvCaptureName)
        //购物车
        _ivGoods = findViewById(R.id.ivGoods)
        _tvGoodsName = findViewById(R.id.tvGoodsName)
        goodRlv = findViewById(R.id.goodRlv)
        _tvGoodsPrice = findViewById(R.id.tvGoodsPrice)
        _tvChangeProduct = findViewById(R.id.tvChangeProduct)
        _ivScaleMin = findViewById(R.id.iv_scale_min)

        //评论
        _messageRv = findViewById(R.id.messageRv)!!

        //底部控制
        _pointTipsLl = findViewById(R.id.pointTipsLl)
        _pointTipTv = findViewById(R.id.pointTipTv)
        _thumbView = findViewById(R.id.thumbView)
        _ivMoreGoods = findViewById(R.id.ivMoreGoods)
        _tvInput = findViewById(R.id.tvInput)
        _ivShare = findViewById(R.id.ivShare)
        _llCustomerService = findViewById(R.id.llCustomerService)
        _llLike = findViewById(R.id.llLike)
        _tvLike = findViewById(R.id.tv_like)
        _likeIv = findViewById(R.id.likeIv)
        _llSeekbarContainer = findViewById(R.id.ll_seekbar_container)
        _flPlayerPauseStart = findViewById(R.id.flPlayerPauseStart)
        _ivPlayerPauseStart = findViewById(R.id.iv_player_pause_start)
        _tvCurrentProgress = findViewById(R.id.tvCurrentProgress)
        _sbProgress = findViewById(R.id.sbProgress)
        _tvTotalTime = findViewById(R.id.tvTotalTime)
        _tvPlaySpeed = findViewById(R.id.tvPlaySpeed)
        _llNotice = findViewById(R.id.llNotice)
        _tvNotice = findViewById(R.id.tvNotice)


        //底部响应聊天窗口
        _sendContainerCl = findViewById(R.id.sendContainerCl)
        _ivQuickReply = findViewById(R.id.ivQuickReply)
        _realInputEt = findViewById(R.id.realInputEt)
        _wrapperFlSend = findViewById(R.id.wrapperFlSend)

        _rlQuickReply = findViewById(R.id.rlQuickReply)
        _rvQuickReply = findViewById(R.id.rvQuickReply)

    }

    private fun bindListeners() {
        // The edit field gets no click listener; it is handled by the editor-action listener
        // below.
        val listener = clickListener
        _ivShare?.setOnClickListener(listener)
        _llLike?.setOnClickListener(listener)
        _tvChangeProduct?.setOnClickListener(listener)
        _ivMoreGoods?.setOnClickListener(listener)
        _llCustomerService?.setOnClickListener(listener)
        _ivAttention?.setOnClickListener(listener)
        _tvPlaySpeed?.setOnClickListener(listener)
        _flPlayerPauseStart?.setOnClickListener(listener)
        _ivCaptureAvatar?.setOnClickListener(listener)
        _wrapperFlSend?.setOnClickListener(listener)
        _tvLiveRoomName?.setOnClickListener(listener)
        _tvCaptureName?.setOnClickListener(listener)

        _realInputEt?.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The send IME action consumes the event; any other action returns false and keeps
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND){
                    sendMessage()
                    return true
                }
                return false
            }
        })
    }

    /**
     * Used by the keyboard's send action. Logged-in users' text goes to operation.sendInput and
     * the send container is hidden. Guests are sent to login through the host check.
     */
    fun sendMessage() {
        if (TextUtils.isEmpty(_realInputEt?.text.toString())) return
        if (UserCache.getInstance().isLoggedIn) {
            if (_realInputEt != null) {
                operation?.sendInput(_realInputEt as MutiLineSendEditText)
                _sendContainerCl?.visibility = GONE
            }
        } else {
            checkWindow?.runAfterCheck(object : SimpleCallback {
                override fun onAction() {
                    // The cast throws if the host context is not an Activity.
                    Navigator.openLogin((context as Activity), 3)
                }
            })
        }
    }

    /**
     * Called once, during construction, to choose the inflated layout.
     */
    abstract fun getLayoutId(): Int

    private fun openReport() {
        if (UserCache.getInstance().isLoggedIn) {
            val intent : Intent = Intent(context, ReportVideoActivity::class.java)
            // Reads roomData at click time, so a later updateRoomData changes which room is
            // reported.
            intent.putExtra("room_id", roomData!!.roomid)
            context.startActivity(intent)
        } else {
            // Guests here get the no-argument login, unlike the guest path in sendMessage.
            Navigator.openLogin()
        }
    }

}
