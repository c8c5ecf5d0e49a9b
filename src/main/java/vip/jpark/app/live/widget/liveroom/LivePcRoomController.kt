/*
 * A control overlay for a live or recorded stream room. It inflates live_pc_room_controller_view
 * and wires back, fullscreen, input, like and point-tip controls. User actions go to the hosting
 * context when that context is a LiveRoomView2, held as operation3. Callers push room state in
 * through bindRoomData, setGoodsInfo, updateViewers, updateLikeCount and updateSeekBar, which
 * rewrite the header, goods card, like count and progress bar. Keyboard height arrives through
 * updateHeight, which sizes the send container and caches the applied height in finalHeight. Gift
 * notifications are spread over two animation queues, and attachedToWindow gates the like bubbles.
 */
package vip.jpark.app.live.widget.liveroom

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.caldremch.widget.round.RoundTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar

import vip.jpark.app.R
import vip.jpark.app.common.bean.LiveRoomData
import vip.jpark.app.common.bean.mall.GoodsModel
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.uitls.ImageLoader
import vip.jpark.app.common.uitls.KeyboardUtils
import vip.jpark.app.common.uitls.LogUtils
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.common.uitls.StringUtils
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.common.widget.RoundImageView
import vip.jpark.app.live.adapter.LiveGoodsAdapter
import vip.jpark.app.live.bean.LiveMessage
import vip.jpark.app.live.bean.PlayState
import vip.jpark.app.live.callback.SimpleCallback
import vip.jpark.app.live.utils.LiveNotificationAnimation
import vip.jpark.app.live.widget.BubbleView
import vip.jpark.app.network.goods.Navigator

@SuppressLint("ViewConstructor")
open class LivePcRoomController(context: Context, roomData: LiveRoomData) :
    LivePlayerRoomView(context, roomData), View.OnClickListener,
    LiveRoomTag {
    /**
     * Timestamps from System.currentTimeMillis of the latest and previous like, compared by
     * onLikeClick against doubleTapInterval.
     */
    var mLastTime = 0L
    var mCurTime = 0L
    /**
     * Counts likes in a run where each follows the previous one by less than doubleTapInterval; a
     * slower like resets it to 1.
     */
    private var tapCount = 0

    /**
     * Counts every like that passed onLikeClick's visibility check, never reset here.
     */
    private var totalTapCount = 0
    /**
     * Milliseconds, because it is compared with differences of currentTimeMillis values.
     */
    private val doubleTapInterval = 1000

    /**
     * Tracked by onAttachedToWindow and onDetachedFromWindow so that updateLikeCount only emits
     * bubbles while the view is attached.
     */
    private var attachedToWindow = false


    override fun getLayoutId(): Int {
        return R.layout.live_pc_room_controller_view
    }

    /**
     * Non-null only when the constructing context implements LiveRoomView2; every forward to it
     * checks for null first.
     */
    private var operation3: LiveRoomView2? = null
    /**
     * Created only when _sendContainerCl exists; the other quick-reply views are then
     * force-unwrapped, so they must exist whenever the send container does.
     */
    private var quickReply: QuickReplyPanel? = null

    /**
     * Last text given to showPointTips, reused by updatePointTips.
     */
    private var noticeText: String = ""
    /**
     * Passed to switchSpeed and read by updateSpeedText; only setIs1X changes it.
     */
    private var is1X = true
    /**
     * Last height applied to the send container, with 0 meaning none yet, so the next updateHeight
     * call always lays out.
     */
    var finalHeight = 0
    var navigationHeight = 0
    /**
     * Shared with setGoodsInfo, which scrolls the goods list through it.
     */
    var layoutManager: LinearLayoutManager? = null
    var visibleHeight = 0
    var visibleRect = Rect()

    /**
     * Two parallel gift banners; showGiftNotification picks which queue gets each message.
     */
    private var giftAnimation: LiveNotificationAnimation? = null
    protected var giftTwoAnimation: LiveNotificationAnimation? = null

    /**
     * operation3 must be set before QuickReplyPanel is built and before initViews runs, because
     * both read it. The Activity cast on the navigation-bar line throws if the context is not an
     * Activity.
     */
    init {
        if (context is LiveRoomView2) {
            this.operation3 = context
        }
        if (_sendContainerCl != null) {
            quickReply = QuickReplyPanel(
                _rvQuickReply!!,
                _rlQuickReply!!,
                _ivQuickReply!!,
                _realInputEt!!,
                _sendContainerCl!!,
                operation3,
                false
            )
        }
        navigationHeight = ImmersionBar.getNavigationBarHeight(context as Activity)
        initViews()
    }


    /**
     * True when there are no recorded video URLs, either null or empty; bindRoomData uses it to
     * choose the live layout over the playback one.
     */
    private val isLiveRoom: Boolean
        get() {
            if (roomData!!.videoUrlArray == null) {
                return true
            } else if (roomData!!.videoUrlArray!!.isEmpty()) {
                return true
            }
            return false
        }

    /**
     * Both gift animation views are required by the !! unwraps, and initViews runs from init, so
     * the layout must contain them.
     */
    open fun initViews() {

        val statusBar = findViewById<View>(R.id.titleBar)
        if (statusBar != null) ScreenUtils.applyStatusBarMargin(context, statusBar)
        giftAnimation = LiveNotificationAnimation(
            findViewById(R.id.gift_animation_view)!!
        )

        giftTwoAnimation = LiveNotificationAnimation(
            findViewById(
                R.id.gift_animation_two_view
            )!!
        )

        findViewById<BubbleView>(R.id.thumbView)?.useDefaultDrawables()

        updatePointTips()
        layoutManager = LinearLayoutManager(context)
        // Horizontal, so the goods cards scroll sideways inside goodRlv.
        layoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
        goodRlv?.layoutManager = layoutManager
        bindListeners2()
        updatePointTips()
    }


    /**
     * Restores the tip from the flag kept by operation3, showing noticeText or hiding the tip;
     * nothing happens without operation3.
     */
    fun updatePointTips() {
        if (operation3 != null) {
            if (operation3!!.isPointTipShown()) {
                findViewById<LinearLayout>(R.id.pointTipsLl)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.pointTipTv)!!.text = noticeText
            } else {
                findViewById<LinearLayout>(
                    R.id.pointTipsLl
                )!!.visibility = View.GONE
            }
        }
    }

    /**
     * The editor listener only handles IME_ACTION_SEND. Other action ids, and a send that goes
     * through, return false from the local action flag, which is never set to true.
     */
    protected open fun bindListeners2() {
        findViewById<AppCompatEditText>(R.id.inputEt)!!
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    var action = false
                    when (actionId) {
                        EditorInfo.IME_ACTION_SEND -> {
                            // A send attempt while logged out opens login instead of sending the
                            // input.
                            if (!UserCache.getInstance().isLoggedIn) {
                                openLogin()
                                return false
                            } else if (operation3 != null) {
                                // The whole inputEt field is handed over, so operation3 reads and
                                // handles its text.
                                operation3!!.sendInput(
                                    findViewById<AppCompatEditText?>(
                                        R.id.inputEt
                                    )!!
                                )
                            }
                        }
                    }
                    return action
                }
            })

        findViewById<LinearLayout>(R.id.pointTipsLl)!!.setOnClickListener(object :
            View.OnClickListener {
            // Tapping the tip dismisses it and clears the point-tip flag that showPointTips set.
            override fun onClick(v: View) {
                findViewById<LinearLayout>(
                    R.id.pointTipsLl
                )!!.visibility = View.GONE
                if (operation3 != null) {
                    operation3!!.setPointTipShown(false)
                }
            }
        })
        // Back and fullscreen clicks go through this class's onClick, and so does the input
        // placeholder.
        findViewById<View?>(R.id.backIv)?.setOnClickListener(this)
        findViewById<View?>(R.id.fullScreenIv)?.setOnClickListener(this)
        _tvInput?.setOnClickListener(this)
    }


    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.fullScreenIv) {
            // Resetting finalHeight makes the next updateHeight reapply the container height even
            // if the value is unchanged after the layout switch.
            finalHeight = 0
            operation3?.enterFullscreen()
        } else if (id == R.id.backIv) {
            finalHeight = 0
            // Back first closes an open send container and its keyboard and returns. Only when the
            // container is already hidden does it call exitFullscreen.
            val sendContainerCl = _sendContainerCl
            if (sendContainerCl != null) {
                if (sendContainerCl.visibility == View.VISIBLE) {
                    sendContainerCl.visibility = View.GONE
                    val real1 = _realInputEt
                    if (real1 != null) KeyboardUtils.hideSoftInput(real1)
                    return
                }
            }
            operation3?.exitFullscreen()
        } else if (id == R.id.tvInput) {
            //文本输入item
            if (!UserCache.getInstance().isLoggedIn) {
                runAfterCheck(object : SimpleCallback {
                    override fun onAction() {
                        openLogin()
                    }
                })
                return
            }

            val real = _realInputEt
            // The keyboard opens on _realInputEt, the field inside the send container, not on
            // inputEt.
            if (real != null) KeyboardUtils.showSoftInput(real)
        }
    }

    override fun onLikeClick() {
        // Get the bubble view by its id
        if (findViewById<BubbleView>(R.id.thumbView) != null && visibility == VISIBLE) {
            mCurTime = System.currentTimeMillis()

            if (mCurTime - mLastTime < doubleTapInterval) {
                tapCount++
            } else {
                tapCount = 1
            }
            totalTapCount++
            mLastTime = mCurTime

            // Emit bubbles across the full size of the thumb view
            findViewById<BubbleView>(R.id.thumbView)!!.emit(
                findViewById<BubbleView>(R.id.thumbView)!!.width,
                findViewById<BubbleView>(R.id.thumbView)!!.height
            )
        }
    }


    private fun openLogin() {
        Navigator.openLogin(context as Activity, 3)
    }

    /**
     * Only reports the current is1X; the label changes only when the caller also calls setIs1X and
     * updateSpeedText.
     */
    override fun onPlaySpeedClick() {
        if (operation3 != null) {
            operation3!!.switchSpeed(is1X)
        }
    }


    /**
     * Sizes the send container to the keyboard height plus app_dp_50. A zero height means the
     * keyboard closed. The container is then hidden unless the quick-reply panel is visible; with
     * no quickReply it is left as it was. The message list is scrolled to its last item when it
     * has any.
     */
    fun updateHeight(height: Int) {
        val sendContainer = _sendContainerCl
        if (sendContainer != null) {
            if (height != 0) {
                sendContainer.visibility = View.VISIBLE
                val layoutParams = sendContainer.layoutParams as ViewGroup.LayoutParams?
                if (layoutParams != null) {
                    val value = (height + resources.getDimension(R.dimen.app_dp_50)).toInt()

                    // Skips a repeat layout. If app_dp_50 resolves to 150 px, height 600 gives
                    // 750; a second call with 600 also gives 750, equals finalHeight and returns
                    // early.
                    if ((value != 0 && finalHeight != 0 && value == finalHeight)) {
                        return
                    }
                    finalHeight = value
                    layoutParams.height = finalHeight
                    sendContainer.layoutParams = layoutParams
                    LogUtils.info("height--->2-->${layoutParams.height}, " + operation3?.isPortraitShown + " " + sendContainer.visibility)

                }
            } else {
                if (quickReply != null && !quickReply!!.isReplyPanelVisible) {
                    sendContainer.visibility = View.GONE
                }

                if (findViewById<RecyclerView>(R.id.messageRv) != null && findViewById<RecyclerView>(
                        R.id.messageRv
                    )!!.adapter != null
                    && findViewById<RecyclerView>(R.id.messageRv)!!.adapter!!.itemCount != 0
                ) {
                    findViewById<RecyclerView>(R.id.messageRv)!!.layoutManager!!.scrollToPosition(
                        findViewById<RecyclerView>(
                            R.id.messageRv
                        )!!.adapter!!.itemCount - 1
                    )
                }
            }
        }
    }


    override fun updatePlayState() {
        val pplayer = findViewById<ImageView>(R.id.iv_player_pause_start)!!
        // Selected for every state except NotPlaying, so the icon shows as playing while paused
        // states are set.
        pplayer.isSelected = playState != PlayState.NotPlaying
    }

    override fun updateProgress() {
        // Passes the superclass's buffered and current positions and media duration on to
        // updateSeekBar.
        updateSeekBar(videoBufferedPosition, currentPosition, getMediaDuration())
    }

    /**
     * The name falls back from nickname to username, and only a non-empty result is shown. When
     * contentNumberDto is present, its avatar and name are applied to the same views after the
     * user's. Its name goes through findViewById rather than _tvCaptureName.
     */
    fun bindRoomData(roomData: LiveRoomData, isTabRoomController: Boolean) {
        setAttentionState(roomData.attentionStatus)
        var capture = roomData.nickname
        if (TextUtils.isEmpty(capture)) {
            capture = roomData.username
        }
        if (!TextUtils.isEmpty(capture)) {
            // Phone numbers are masked as the first three characters, four stars, then characters
            // 7 to 10. For example, "13812345678" becomes "138****5678". substring needs at least 11
            // characters.
            if (StringUtils.isPhoneNumber(capture)) {
                val phoneStart = capture.substring(0, 3)
                val phoneEnd = capture.substring(7, 11)
                capture = "$phoneStart****$phoneEnd"
                if (_tvCaptureName != null) _tvCaptureName!!.text = capture
            } else {
                if (_tvCaptureName != null) _tvCaptureName!!.text = capture
            }
        }
        // INVISIBLE keeps the badge's space; this branch never makes it visible again, and
        // updateLikeCount does that later.
        if ("0" == roomData.thumbupqty || TextUtils.isEmpty(roomData.thumbupqty)) {
            findViewById<RoundTextView>(R.id.likeCountTv)!!.visibility = View.INVISIBLE
        } else {
            findViewById<RoundTextView>(R.id.likeCountTv)!!.text = roomData.thumbupqty
        }
        //判断是直播还是点播

        if (isLiveRoom) {
            LogUtils.info("切换.....直播")
            findViewById<LinearLayout>(R.id.llLike)!!.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_seekbar_container)!!.visibility = View.GONE
        } else {
            LogUtils.info("切换.....点播")
            findViewById<LinearLayout>(R.id.llLike)!!.visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_seekbar_container)!!.visibility = View.VISIBLE
        }
        updateOnlineCount(roomData.viewingNumber)
        findViewById<AppCompatTextView>(R.id.tvLiveRoomName)!!.text = roomData.roomname
        ImageLoadUtil.loadAvatar(
            context,
            roomData.userUrl,
            findViewById(R.id.ivCaptureAvatar)
        )
        val contentNumberDto = roomData.contentNumberDto
        if (contentNumberDto != null) {
            ImageLoader.loadAvatar(
                getContext(),
                contentNumberDto.headPortrait,
                findViewById(R.id.ivCaptureAvatar)
            )
            findViewById<AppCompatTextView>(R.id.tvLiveRoomName)!!.text = roomData.roomname
            findViewById<AppCompatTextView>(R.id.tvCaptureName)!!.text =
                contentNumberDto.contentNumberName
        }
    }

    fun updateViewers(data: LiveRoomData) {
        updateOnlineCount(data.viewingNumber)
        // An empty like count leaves the previous badge text in place.
        if (!TextUtils.isEmpty(data.thumbupqty)) {
            findViewById<RoundTextView>(R.id.likeCountTv)!!.text = data.thumbupqty
        }
    }

    /**
     * The text is kept in noticeText so that updatePointTips can restore it while the point tip
     * is marked shown.
     */
    fun showPointTips(noticeString: String) {
        findViewById<LinearLayout>(R.id.pointTipsLl)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.pointTipTv)!!.text = noticeString
        noticeText = noticeString
        operation3?.setPointTipShown(true)
    }

    /**
     * Converts the number to a string, because updateOnlineCount is called with a string here.
     */
    fun updateViewingNumber(viewingNumber: Int) {
        updateOnlineCount("" + viewingNumber)
    }

    /**
     * Besides showing the count, it plays a bubble burst through onLikeClick when the view has a
     * parent, the thumb view exists and the view is attached. Each update therefore also advances
     * the tap counters.
     */
    fun updateLikeCount(s: String?) {
        findViewById<RoundTextView>(R.id.likeCountTv)!!.visibility = View.VISIBLE
        findViewById<RoundTextView>(R.id.likeCountTv)!!.text = s
        if (parent != null && findViewById<BubbleView?>(R.id.thumbView) !== null && attachedToWindow) {
            onLikeClick()
        }
    }

    fun setGoodsInfo(roomData: LiveRoomData) {
        // productparams holds the featured item as JSON. A parse failure is caught and the card
        // keeps its previous contents. The card is only made visible while operation3 reports
        // isPortrait.
        if (!TextUtils.isEmpty(roomData.productparams)) {
            if (operation3 != null && operation3!!.isPortrait &&
                findViewById<ConstraintLayout?>(R.id.goodsInfoCl) != null
            ) {
                findViewById<ConstraintLayout>(R.id.goodsInfoCl)!!.visibility = View.VISIBLE
            }
            try {
                val parent = Gson().fromJson(
                    roomData.productparams, GoodsModel::class.java
                )
                ImageLoadUtil.loadAvatar(
                    context, parent.masterPicUrl,
                    findViewById<RoundImageView>(R.id.ivGoods)
                )
                findViewById<AppCompatTextView?>(R.id.tvGoodsName)!!.text =
                    parent.goodsName
                findViewById<AppCompatTextView?>(R.id.tvGoodsPrice)!!.text =
                    String.format("¥%s", parent.labelPrice)
            } catch (e: Exception) {
            }
        }
        // The goods list is shown only when non-empty, and each click passes that item and the
        // room id to operation.
        if (roomData.goodsList != null && roomData.goodsList.size > 0) {
            val adapter: BaseQuickAdapter<GoodsModel, BaseViewHolder> =
                LiveGoodsAdapter(roomData.goodsList)
            goodRlv?.adapter = adapter
            adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>?, view: View?,
                    position: Int
                ) {
                    operation?.showGoods(
                        roomData.goodsList[position],
                        roomData.roomid
                    )
                }
            })
            if (!TextUtils.isEmpty(roomData.productparams)) {
                try {
                    val parent = Gson().fromJson(
                        roomData.productparams,
                        GoodsModel::class.java
                    )
                    // If the featured goodsId is also in the list, the card is hidden and the list
                    // scrolls to it. With ids [5, 8, 12] and featured id 8, it scrolls to index 1
                    // with offset 0 and sets stackFromEnd. With no match, the card stays as set
                    // above, and a parse failure is swallowed.
                    for (i in roomData.goodsList.indices) {
                        if (roomData.goodsList[i].goodsId == parent.goodsId) {
                            findViewById<ConstraintLayout>(R.id.goodsInfoCl)!!.visibility =
                                View.GONE
                            layoutManager!!.scrollToPositionWithOffset(i, 0)
                            layoutManager!!.stackFromEnd = true
                            break
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * In landscape, logged-out users see the tvInput placeholder and logged-in users see the
     * editable field. In portrait, only tvInput is set to visible. Nothing changes without
     * operation3.
     */
    fun updateInputVisibility() {
        if (operation3 != null) {
            if (!operation3!!.isPortrait) {
                if (!UserCache.getInstance().isLoggedIn) {
                    findViewById<AppCompatEditText?>(R.id.inputEt)!!.visibility = View.INVISIBLE
                    findViewById<AppCompatTextView>(R.id.tvInput)!!.visibility = View.VISIBLE
                } else {
                    findViewById<AppCompatEditText?>(R.id.inputEt)!!.visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.tvInput)!!.visibility = View.INVISIBLE
                }
            } else {
                findViewById<AppCompatTextView>(R.id.tvInput)!!.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Hides the keyboard for inputEt, the landscape field, not the send container's _realInputEt.
     */
    fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(
            findViewById<AppCompatEditText?>(R.id.inputEt)
        )
    }

    /**
     * Replies are dropped when no QuickReplyPanel was built.
     */
    fun setReplyData(data: List<ItemReply>) {
        if (quickReply != null) {
            quickReply!!.setReplyData(data)
        }
    }

    fun clearBubbles() {
        recycleThumbView()
    }


    /**
     * Does nothing when the layout has no thumbView.
     */
    fun recycleThumbView() {
        val thumbView = findViewById<BubbleView>(R.id.thumbView)
        thumbView?.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachedToWindow = true
        LogUtils.info(javaClass.simpleName + "onAttachedToWindow---->")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachedToWindow = false
        LogUtils.info(javaClass.simpleName + "onDetachedFromWindow---->")
    }


    fun updateSpeedText() {
        // True selects the live__1_0x string and false the live__2_0x string.
        if (is1X) _tvPlaySpeed?.setText(R.string.live__1_0x) else _tvPlaySpeed?.setText(R.string.live__2_0x)
    }

    fun setIs1X(is1X: Boolean) {
        this.is1X = is1X
    }


    fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
        findViewById<SeekBar>(R.id.sbProgress)!!.setOnSeekBarChangeListener(listener)
    }

    fun updateCurrentProgress(position: String?) {
        if (_tvCurrentProgress != null) _tvCurrentProgress!!.text = position
    }

    fun setAttentionState(isAttention: Boolean) {
        if (_ivAttention != null) _ivAttention!!.isSelected = isAttention
    }


    /**
     * Only while the view has a parent. When the first queue is not longer than the second, the
     * message goes to the first. The exception is an empty first queue whose animation is not
     * enabled, which sends it to the second. For example, sizes 1 and 1 go to the first, sizes 0
     * and 0 with the first disabled go to the second, and sizes 2 and 1 go to the second. A null
     * nickName throws at the !!.
     */
    fun showGiftNotification(nickName: String?, giftCount: Int) {
        //只在已添加到父布局时展示礼物

        if (parent != null) {
            if (giftAnimation!!.messageQueue.size <= giftTwoAnimation!!.messageQueue.size) {
                var isFirst: Boolean =
                    giftAnimation!!.messageQueue.size == 0 && !giftAnimation!!.enabled
                if (!(isFirst)) {
                    giftAnimation!!.enqueue(LiveMessage(nickName!!, giftCount))
                } else {
                    giftTwoAnimation!!.enqueue(LiveMessage(nickName!!, giftCount))
                }
            } else {
                giftTwoAnimation!!.enqueue(LiveMessage(nickName!!, giftCount))
            }
        }
    }

    /**
     * A zero or negative duration changes nothing, which avoids dividing by zero. Positions are
     * widened to Long before multiplying by 100 so the product cannot overflow Int. While inSeek,
     * only the total time and buffer bar update, so a user's drag is not overwritten.
     */
    fun updateSeekBar(videoBufferedPosition: Int, currentPosition: Int, duration: Long) {
        if (duration > 0) {
            if (_tvTotalTime != null) _tvTotalTime!!.text = StringUtils.formatDuration(duration)
            if (!inSeek) {
                // For duration 200000 and currentPosition 50000, 100 × 50000 / 200000 = 25. A
                // buffered position of 120000 then gives a secondary progress of 60.
                val pos: Long = 100 * currentPosition.toLong() / duration
                _sbProgress?.progress = pos.toInt()
                val text = StringUtils.formatClock(currentPosition.toLong())
                if (_tvCurrentProgress != null) _tvCurrentProgress!!.text = text
            }
            val per = (100 * videoBufferedPosition.toLong() / duration).toInt()
            _sbProgress?.secondaryProgress = per
        }
    }
}
