/*
 * Drives the overlay that sits over the live player. It sets up the controls for audience or host
 * and shows room info, likes, gift notices, point tips, the product strip and playback progress.
 * The constructor copies the room's goods, builds the quick reply panel from its views, then calls
 * setupViews, refreshPointTips and setupListeners in that order. Role comes from operation2, and
 * user actions reach the host through the listeners given to the setters and through operation and
 * operation2. A global layout listener tracks the window's visible bottom to swap the top bar for
 * the send container when the soft keyboard opens or closes.
 */
package vip.jpark.app.live.widget.liveroom

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.caldremch.widget.round.RoundTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.VerticalRangeSeekBar

import vip.jpark.app.R
import vip.jpark.app.common.bean.LiveRoomData
import vip.jpark.app.common.bean.mall.GoodsModel
import vip.jpark.app.common.uitls.KeyboardUtils
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.common.uitls.StringUtils
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.uitls.ImageLoader
import vip.jpark.app.common.widget.MutiLineSendEditText
import vip.jpark.app.common.widget.RoundImageView
import vip.jpark.app.live.adapter.PhoneLiveGoodsAdapter
import vip.jpark.app.live.bean.LiveMessage
import vip.jpark.app.live.bean.PlayState
import vip.jpark.app.live.utils.LiveNotificationAnimation
import vip.jpark.app.live.widget.BubbleView

class LiveRoomControllerView : LivePlayerRoomView, View.OnClickListener {
    /**
     * Built in the constructor before init and setupListeners run, because the keyboard layout
     * callback reads isReplyPanelVisible from it.
     */
    private lateinit var quickReplyKeyboard: QuickReplyPanel

    /**
     * Copy of roomData.goodsList. setProductData scans it for the index of the incoming goodsId to
     * scroll the product strip.
     */
    private val goodsList: MutableList<GoodsModel> = ArrayList()
    /**
     * Shared by showPointTips, refreshPointTips and the tip's click handler. Clicking the tip sets
     * it back to false so a later refreshPointTips keeps the tip hidden.
     */
    private var pointTipsShown = false

    private  var mScaleListener: OnScaleListener? = null
    /**
     * Last visible bottom edge of the window, in pixels. Zero means not yet measured, so the first
     * layout pass only records a baseline.
     */
    private var screenHeight = 0

    private var operation2: LiveRoomView2? = null
    /**
     * Holds the last text given to showPointTips so refreshPointTips can show it again.
     */
    private var pointTipsText = ""

    interface OnScaleListener{
        /**
         * Receives the lower thumb value of the vertical scale seek bar, only for changes the user
         * makes.
         */
        fun onScale(scale: Float)
    }

    fun setScaleSeekBarListener(listener: OnScaleListener?){
        this.mScaleListener = listener
    }

    /**
     * Two gift notice lanes. showGiftNotice picks one for each incoming gift.
     */
    protected var giftAnimation: LiveNotificationAnimation? =null
    protected var giftTwoAnimation: LiveNotificationAnimation? = null

    /**
     * 按下点赞时间
     */
    var mLastTime: Long = 0
    /**
     * 按下点赞时间
     */
    var mCurTime: Long = 0
    /**
     * 点赞次数
     */
    private var tapCount = 0

    /**
     * 总点赞数
     */
    private var totalTapCount = 0

    /**
     * 连续点击最小间隔
     */
    private val doubleTapInterval = 1000

    /**
     * True means the 1.0x label. Each onPlaySpeedClick flips it and passes the new value to
     * operation2.switchSpeed.
     */
    private var normalSpeed = true
    var layoutManager: LinearLayoutManager? = null

    /**
     * Reused on each layout pass as the out parameter of getWindowVisibleDisplayFrame, so no new
     * Rect is made per pass.
     */
    private val visibleRect = Rect()

    constructor(context: Context, data : LiveRoomData, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, data, attrs, defStyleAttr) {
        // operation2 is set only when the context implements LiveRoomView2. Otherwise every
        // isAudience check below takes the false path.
        if (context is LiveRoomView2) {
            operation2 = context
        }
        // Copying into the field list keeps later changes to roomData's list from shifting the
        // indices that setProductData searches.
        if (roomData.goodsList != null) {
            goodsList.clear()
            goodsList.addAll(roomData.goodsList)
        }
        quickReplyKeyboard = QuickReplyPanel(
                findViewById<RecyclerView>(R.id.rvQuickReply)!!,
                findViewById<RelativeLayout>(R.id.rlQuickReply)!!,
                findViewById<LinearLayout>(R.id.ivQuickReply)!!,
                findViewById<MutiLineSendEditText>(R.id.realInputEt)!!,
                findViewById<ConstraintLayout>(R.id.sendContainerCl)!!,
                operation2)
        init()
        setupListeners()
    }

    /**
     * Passes null attrs and style 0, like the default arguments of the main constructor.
     */
    constructor(context: Context, data: LiveRoomData) : this(context, data, null, 0)


    private fun setupViews() {
        findViewById<BubbleView>(R.id.thumbView)!!.useDefaultDrawables()
        // The progress bar stays disabled, with placeholder times, until updateSeekProgress gets
        // its first call and enables it.
        _sbProgress?.isEnabled = false

        _tvTotalTime?.text = "--:--:--"
        _tvCurrentProgress?.text = "--:--:--"
        //礼物动画
        giftAnimation = LiveNotificationAnimation(findViewById(R.id.gift_animation_view)!!)
        giftTwoAnimation = LiveNotificationAnimation(findViewById(R.id.gift_animation_two_view)!!)

        layoutManager = LinearLayoutManager(context)
        layoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
        goodRlv?.layoutManager = layoutManager

        val editText = findViewById<MutiLineSendEditText>(R.id.realInputEt)!!
        // Multi-line text with horizontal scrolling off makes long messages wrap and grow to at
        // most six lines, not scroll sideways.
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        editText.setHorizontallyScrolling(false)
        editText.maxLines = 6
        // At construction pointTipsShown is still false, so the tip starts INVISIBLE. INVISIBLE
        // keeps its space in the layout, while GONE does not.
        if (pointTipsShown) {
            findViewById<LinearLayout>(R.id.pointTipsLl)!!.visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.pointTipsLl)!!.visibility = View.INVISIBLE
        }
        ScreenUtils.applyStatusBarMargin(context, findViewById<ImageView>(R.id.iv_close))
        val bottomCl = findViewById<ConstraintLayout>(R.id.bottomCl)!!
        val constraintLayoutParams = bottomCl.layoutParams as (ConstraintLayout.LayoutParams)
        val seekBarParams = findViewById<LinearLayout>(R.id.ll_seekbar_container)!!.layoutParams as ViewGroup.MarginLayoutParams
        // The cast needs an Activity context and throws ClassCastException for any other context.
        // The same holds for the later casts and for setupListeners.
        seekBarParams.bottomMargin = ImmersionBar.getNavigationBarHeight(context as Activity)

        // For the audience, with no video URLs the seek bar is hidden and the bottom bar
        // takes the navigation bar margin. With URLs, the seek bar shows and the bottom bar is
        // tied to it through bottomToTop.
        if (operation2?.isAudience == true) {
            _tvChangeProduct?.text="立即购买"
            findViewById<TextView>(R.id.tv_start)!!.visibility=View.GONE
            goodRlv?.visibility =View.VISIBLE
            _tvChangeProduct?.visibility=View.GONE
            findViewById<RoundImageView>(R.id.ivGoods)?.visibility=View.GONE
            findViewById<TextView>(R.id.tvGoodsName)?.visibility=View.GONE
            findViewById<TextView>(R.id.tvGoodsPrice)?.visibility=View.GONE
            _tvInput?.hint="跟主播聊点什么?"
            findViewById<ImageView>(R.id.iv_switch_camera)!!.visibility=View.GONE
            if (roomData.videoUrlArray == null || roomData.videoUrlArray.isEmpty()) {
                constraintLayoutParams.bottomToBottom=0
                constraintLayoutParams.bottomMargin=ImmersionBar.getNavigationBarHeight(context as Activity)
                findViewById<LinearLayout>(R.id.ll_seekbar_container)!!.visibility=View.GONE
                _llCustomerService?.visibility=View.VISIBLE
                _llLike?.visibility=View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.ll_seekbar_container)!!.visibility=View.VISIBLE
                constraintLayoutParams.bottomToTop=R.id.ll_seekbar_container
                _llCustomerService?.visibility=View.VISIBLE
                _llLike?.visibility=View.GONE
            }
        } else {
            constraintLayoutParams.bottomToBottom=0
            constraintLayoutParams.bottomMargin=ImmersionBar.getNavigationBarHeight(context as Activity)
            findViewById<LinearLayout>(R.id.ll_seekbar_container)!!.visibility=View.GONE
            findViewById<TextView>(R.id.tvViewTimes)!!.visibility=View.GONE
            findViewById<AppCompatTextView>(R.id.tvInput)!!.hint ="跟大家说点什么?"
            findViewById<ImageView>(R.id.ivAttention)!!.visibility=View.GONE
            goodRlv?.visibility=View.GONE
            findViewById<RoundTextView>(R.id.tvChangeProduct)!!.text= "修改商品"

            // For the host, liveStatus 0 hides the start button and any other value shows it.
            // isStartButtonVisible reports this state to callers.
            if (roomData.liveStatus == 0) {
                findViewById<RoundTextView>(R.id.tv_start)!!.visibility= View.GONE
            } else {
                findViewById<RoundTextView>(R.id.tv_start)!!.visibility= View.VISIBLE
            }

        }

    }

    private fun init() {
        // setupViews must run before refreshPointTips, because both set pointTipsLl and
        // refreshPointTips also fills in the text.
        setupViews()

        refreshPointTips()
    }




    fun setCurrentProgressText(text: String?) {
        _tvCurrentProgress?.text = text
    }

    override fun updatePlayState() {
        // Selected means any state other than NotPlaying, so the icon's selected drawable matches
        // playing or paused playback.
        findViewById<ImageView>(R.id.iv_player_pause_start)!!.isSelected = playState != PlayState.NotPlaying
    }

    override fun updateProgress() {
        // Hands the base view's player positions to updateSeekProgress, which turns them into
        // percentages.
        updateSeekProgress(videoBufferedPosition, currentPosition, getMediaDuration())
    }

    fun setAttentionSelected() {
        findViewById<ImageView>(R.id.ivAttention)!!.isSelected = true
    }

    fun isStartButtonVisible(): Boolean {
        return findViewById<RoundTextView>(R.id.tv_start)!!.visibility == View.VISIBLE
    }

    /**
     * Shows the saved tip text if the flag is set. Otherwise it makes the tip INVISIBLE without
     * clearing the stored text.
     */
    fun refreshPointTips() {
        if (pointTipsShown) {
            findViewById<LinearLayout>(R.id.pointTipsLl)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.pointTipTv)!!.text = pointTipsText
        } else {
            findViewById<LinearLayout>(R.id.pointTipsLl)!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Runs once the live session starts. It shows the view count and hides the start button, so
     * isStartButtonVisible returns false after this.
     */
    fun showLiveStarted() {
        findViewById<TextView>(R.id.tvViewTimes)!!.visibility= View.VISIBLE
        findViewById<RoundTextView>(R.id.tv_start)!!.isEnabled= true
        findViewById<RoundTextView>(R.id.tv_start)!!.visibility= View.GONE
    }

    fun setupListeners() {
        findViewById<AppCompatTextView>(R.id.tvInput)!!.setOnClickListener(this)
        findViewById<VerticalRangeSeekBar>(R.id.scaleSeekBar)!!.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar, min: Float, max: Float, isFromUser: Boolean) {

                // Programmatic range changes are dropped, so setting the bar from code does not
                // loop back into a scale callback.
                if (isFromUser){
                    mScaleListener?.onScale(min)

                }

            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }
        })
        val contentView = (getContext() as Activity).findViewById<ViewGroup>(android.R.id.content)!!
        var sendContainerHeight = 0
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself while it runs and adds itself again at the end, so
                // it stays registered for later layout passes.
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                contentView.getWindowVisibleDisplayFrame(visibleRect)
                if (screenHeight == 0) {
                    screenHeight = visibleRect.bottom
                } else {
                 // A drop of more than 200 px in the visible bottom counts as the keyboard
                 // opening. Smaller changes leave the baseline as it is, so they don't toggle
                 // anything.
                 if (screenHeight - visibleRect.bottom > 200) {
                     // 键盘展示开
                    screenHeight = visibleRect.bottom
                    findViewById<ConstraintLayout>(R.id.topBarCl)!!.visibility = GONE
                    val constraintLayoutParams = findViewById<ConstraintLayout>(R.id.sendContainerCl)!!.layoutParams
                    val marginLayoutParams = constraintLayoutParams as ViewGroup.MarginLayoutParams
                     findViewById<ConstraintLayout>(R.id.sendContainerCl)!!.visibility = View.VISIBLE
                    // The container covers the keyboard area plus the app_dp_50 dimension. For
                    // example, a real height of 2400, a visible bottom of 1500 and a dimension of
                    // 150 give a height of 1050.
                    sendContainerHeight = (ScreenUtils.getRealScreenHeight(getContext()) - screenHeight + resources.getDimension(R.dimen.app_dp_50)).toInt()
                    marginLayoutParams.height= sendContainerHeight

                } else if (visibleRect.bottom - screenHeight > 200) {
                     // 键盘收展示
                    screenHeight = visibleRect.bottom

                    val recyclerView = findViewById<RecyclerView>(R.id.messageRv)!!
                    (recyclerView.getLayoutParams() as ViewGroup.MarginLayoutParams).bottomMargin = 0
                     // The send container stays visible after the keyboard closes while the quick
                     // reply panel is open, so the panel keeps its anchor.
                     if (!quickReplyKeyboard.isReplyPanelVisible) {
                         findViewById<ConstraintLayout>(R.id.sendContainerCl)!!.visibility = GONE
                     }
                     findViewById<ConstraintLayout>(R.id.topBarCl)!!.visibility = View.VISIBLE
                     findViewById<RecyclerView>(R.id.messageRv)!!.requestLayout()
                }

                }

                contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
            }
        })
        findViewById<LinearLayout>(R.id.pointTipsLl)!!.setOnClickListener {
            // Uses GONE, not INVISIBLE, and clears the flag, so the next refreshPointTips keeps
            // the tip hidden.
            findViewById<LinearLayout>(R.id.pointTipsLl)!!.visibility = View.GONE
            pointTipsShown = false
        }


    }

    fun clearBubbles() {
        findViewById<BubbleView>(R.id.thumbView)!!.recycle()
    }

    fun bindRoomData() {
        findViewById<TextView>(R.id.tvLiveRoomName)!!.text = roomData.roomname
        var showName = roomData.nickname
        // The displayed name falls back from nickname to username. If both are empty,
        // tvCaptureName keeps its existing text.
        if (TextUtils.isEmpty(showName)) {
            showName = roomData.username
        }
        if (!TextUtils.isEmpty(showName)) {
            if (StringUtils.isPhoneNumber(showName)) {
                // substring(7, 11) throws unless showName has at least 11 characters.
                val firstpart = showName.substring(0, 3)
                // Keeps the first three characters and characters 7 to 10. For example,
                // 12345678901 becomes 123****8901.
                val secondpart = showName.substring(7, 11)
                showName = firstpart + "****" + secondpart
                findViewById<TextView>(R.id.tvCaptureName)!!.text = showName
            } else {
                findViewById<TextView>(R.id.tvCaptureName)!!.text = showName
            }
        }
        ImageLoader.loadAvatar(context, roomData.userUrl, findViewById<RoundImageView>(R.id.ivCaptureAvatar))
        val viewingNumber: String = roomData.viewingNumber
        updateOnlineCount(viewingNumber)
        findViewById<RoundTextView>(R.id.tv_like)!!.text = roomData.thumbupqty
        // When contentNumberDto is present, its avatar and name replace the user avatar and name
        // set just above.
        if (roomData.contentNumberDto != null) {
            ImageLoader.loadAvatar(context, roomData.contentNumberDto.headPortrait,
                    findViewById<RoundImageView>(R.id.ivCaptureAvatar))
            findViewById<TextView>(R.id.tvLiveRoomName)!!.text =roomData.roomname
            findViewById<TextView>(R.id.tvCaptureName)!!.text = roomData.contentNumberDto.contentNumberName
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            // Tapping the placeholder input opens the keyboard on the real edit text, and that
            // triggers the keyboard branch of the layout listener.
            R.id.tvInput -> KeyboardUtils.showSoftInput(findViewById<MutiLineSendEditText>(R.id.realInputEt))
        }
    }

    fun setAttentionUnselected() {
        findViewById<ImageView>(R.id.ivAttention)!!.isSelected = false
    }

    fun setCloseListener(listener: OnClickListener?) {
        findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener(listener)
    }

    fun setLikeCount(likeCountText: String?) {
        findViewById<RoundTextView>(R.id.tv_like)!!.text = likeCountText
    }

    fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
        findViewById<SeekBar>(R.id.sbProgress)!!.setOnSeekBarChangeListener(listener)
    }

    fun setProductData(goodsModel: GoodsModel?) {
        // A null model hides the product views and installs an empty adapter. A non-null model
        // shows the strip for the audience or the single product card for the host.
        Log.d("LiveWebSocket::::", "setProductData收到websocket切换商品" + goodsModel?.goodsName)
        if (goodsModel != null) {
            if (operation2!= null) {
                if (operation2!!.isAudience) {
                    goodRlv?.visibility=View.VISIBLE
                    findViewById<RoundImageView>(R.id.ivGoods)?.visibility=View.GONE
                    findViewById<TextView>(R.id.tvGoodsName)?.visibility=View.GONE
                    findViewById<TextView>(R.id.tvGoodsPrice)?.visibility=View.GONE
                } else {
                    goodRlv?.visibility=View.GONE
                    findViewById<RoundImageView>(R.id.ivGoods)?.visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvGoodsName)?.visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvGoodsPrice)?.visibility=View.VISIBLE
                }
            }
            val goodsList = ArrayList<GoodsModel>()
            findViewById<TextView>(R.id.tvGoodsName)!!.text=goodsModel.goodsName
            findViewById<TextView>(R.id.tvGoodsPrice)!!.text="¥ "+goodsModel.labelPrice
            Log.d("LiveWebSocket::::", "setProductData设置商品数据" + goodsModel.goodsName)
            ImageLoadUtil.loadPlaceholderImage(findViewById<RoundImageView>(R.id.ivGoods), goodsModel.masterPicUrl)
            // The visible list holds only the incoming model. When the copied room list is not
            // empty, the layout manager is moved to the index where that goodsId appears in the
            // room list.
            if (this.goodsList.size > 0) {
                goodsList.add(goodsModel)
                for(i in 0..this.goodsList.size - 1) {
                    if (this.goodsList.get(i).goodsId == goodsModel.goodsId) {
                        layoutManager!!.scrollToPositionWithOffset(i, 0)
                        layoutManager!!.setStackFromEnd(true)
                    }
                }
            } else {
                goodsList.add(goodsModel)
            }
            val phoneLiveGoodsAdapter: BaseQuickAdapter<GoodsModel, BaseViewHolder> = PhoneLiveGoodsAdapter(goodsList)
            goodRlv?.adapter = phoneLiveGoodsAdapter
            phoneLiveGoodsAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // The click looks up the tapped model in the adapter's list and passes it with
                    // the room id to operation.showGoods.
                    operation?.showGoods(goodsList.get(position), roomData.roomid)
                }
            })
        } else {
            findViewById<RoundImageView>(R.id.ivGoods)!!.visibility = View.GONE
            findViewById<TextView>(R.id.tvGoodsName)!!.visibility = View.GONE
            findViewById<TextView>(R.id.tvGoodsPrice)!!.visibility = View.GONE
            goodsList.clear()
            val emptyGoodsList = ArrayList<GoodsModel>()
            val phoneLiveGoodsAdapter: BaseQuickAdapter<GoodsModel, BaseViewHolder> = PhoneLiveGoodsAdapter(emptyGoodsList)
            goodRlv?.adapter = phoneLiveGoodsAdapter
            phoneLiveGoodsAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {

                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    operation?.showGoods(emptyGoodsList.get(position),  roomData.roomid)
                }

            })
        }
    }

    fun setReplyData(data: List<ItemReply>) {
        quickReplyKeyboard.setReplyData(data)
    }

    fun setSbProgressEnabled(enabled: Boolean) {
        findViewById<SeekBar>(R.id.sbProgress)!!.isEnabled = enabled
    }



    fun setStartListener(listener: OnClickListener?) {
        findViewById<RoundTextView>(R.id.tv_start)!!.setOnClickListener(listener)
    }

    fun setSwitchCameraListener(listener: OnClickListener?) {
        findViewById<ImageView>(R.id.iv_switch_camera)!!.setOnClickListener(listener)
    }

    fun setViewCount(viewCount: String?) {
        // Throws NullPointerException when viewCount is null.
        updateOnlineCount(viewCount!!)
    }

    override fun getLayoutId(): Int = R.layout.live_room_controller_view

    fun onLike(likeCountText: String?) {
        // Does nothing while the view is detached. When attached, it emits a like bubble and
        // updates the like count text.
        if (parent != null) {
            if (findViewById<View>(R.id.thumbView) != null) {
                onLikeClick()
            }
            findViewById<RoundTextView>(R.id.tv_like)!!.text = likeCountText
        }
    }

    override fun onLikeClick() {
        if (findViewById<View>(R.id.thumbView) != null) {
            mCurTime = System.currentTimeMillis()
            // Counts a streak of taps less than 1000 ms apart. Taps at 0, 600 and 1700 ms give
            // tapCount 1, 2, 1 and a totalTapCount of 3. The first tap always starts at 1 because
            // mLastTime begins at 0.
            if (mCurTime - mLastTime < doubleTapInterval) {
                tapCount++
            } else {
                tapCount = 1
            }
            totalTapCount++
            mLastTime = mCurTime
            // The bubble is emitted with the BubbleView's own width and height.
            findViewById<BubbleView>(R.id.thumbView)!!.emit(findViewById<BubbleView>(R.id.thumbView)!!.width,
                    findViewById<BubbleView>(R.id.thumbView)!!.height)
        }
    }

    fun showPointTips(noticeString: String) {
        pointTipsText = noticeString
        findViewById<LinearLayout>(R.id.pointTipsLl)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.pointTipTv)!!.text = noticeString
        pointTipsShown = true
    }

    fun showGiftNotice(nick: String?, giftType: Int) {
        if (parent != null) {
            // The first lane is used when its queue is no longer than the second one's, unless the
            // first queue is empty and enabled is false. With sizes 2 and 3 the gift goes to the
            // first lane, with 3 and 2 to the second, and with 0 and 0 and the first lane disabled
            // to the second.
            if (giftAnimation!!.messageQueue.size <= giftTwoAnimation!!.messageQueue.size
                    && !(giftAnimation!!.messageQueue.size == 0 && !giftAnimation!!.enabled)) {
                // Throws NullPointerException when nick is null.
                giftAnimation!!.enqueue(LiveMessage(nick!!, giftType))
            } else {
                giftTwoAnimation!!.enqueue(LiveMessage(nick!!, giftType))
            }
        }
    }



    override fun onPlaySpeedClick() {
        normalSpeed = !normalSpeed
        if (normalSpeed) {
            findViewById<RoundTextView>(R.id.tvPlaySpeed)!!.setText(R.string.live__1_0x)
        } else {
            findViewById<RoundTextView>(R.id.tvPlaySpeed)!!.setText(R.string.live__2_0x)
        }
        operation2?.switchSpeed(normalSpeed)
    }

    /**
     * Converts millisecond positions to percentages of the duration. A duration of 200000, a
     * current position of 50000 and a buffered position of 120000 give a progress of 25 and a
     * secondary progress of 60.
     */
    fun updateSeekProgress(bufferedPosition: Int, currentPosition: Int, mediaDuration: Long) {
        if (_sbProgress != null) {
            if (!_sbProgress!!.isEnabled) {
                _sbProgress!!.isEnabled = true
            }
        }
        // A duration of 0 or less leaves the bar and texts unchanged, which also avoids dividing
        // by zero.
        if (mediaDuration > 0) {
            _tvTotalTime?.text = StringUtils.formatDuration(mediaDuration)
            // While the user drags (inSeek), the thumb and the current time text are not moved, so
            // playback updates don't fight the drag. The buffer bar still updates.
            if (!inSeek) {
                // The position is widened to Long before it is multiplied by 100, so the product
                // cannot overflow an Int on long media.
                val seekValue = 100 * (currentPosition.toLong()) / mediaDuration
                _sbProgress?.progress = seekValue.toInt()
                val currentProgressText = StringUtils.formatDuration(currentPosition.toLong())
                _tvCurrentProgress?.text = currentProgressText
            }
            val secondaryProgress = (100 * bufferedPosition.toLong() / mediaDuration).toInt() // 缓冲进度
            _sbProgress?.secondaryProgress = secondaryProgress
        }
    }
    fun setSeekProgress(position: Int) {
        // Sets the raw progress value with no conversion, so callers pass a value on the same
        // scale that updateSeekProgress uses.
        findViewById<SeekBar>(R.id.sbProgress)!!.progress = position
    }

}
