/*
 * Adds player state to the live room base view. Assigning media info, buffered position, play
 * position or play state redraws the view through the abstract updateProgress or updatePlayState
 * hooks that subclasses implement. Position writes are dropped while inSeek is true. The class
 * also shows a notice that hides itself and keeps a viewer count that only grows once it is
 * nonzero.
 */
package vip.jpark.app.live.widget.liveroom

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.aliyun.player.nativeclass.MediaInfo
import vip.jpark.app.common.bean.LiveRoomData
import vip.jpark.app.common.uitls.ThreadUtils
import vip.jpark.app.live.bean.PlayState
import vip.jpark.app.live.callback.SimpleCallback

abstract class LivePlayerRoomView(context: Context, roomData: LiveRoomData, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LiveRoomView(context, roomData, attrs, defStyleAttr) {


    /**
     * While this is true, the currentPosition setter drops every write, so the shown progress
     * holds still.
     */
    var inSeek: Boolean = false

    protected var currentOnlineCount: Int = 0
    /**
     * Initial values are stored without running these setters, so the update hooks fire only on
     * later assignments.
     */
    var mediaInfo : MediaInfo? = null
        set(value) {
            field = value
            updateProgress()
        }
    /**
     * JvmName gives Java callers setVideoBufferPosition rather than the default setter name.
     */
    @set:JvmName("setVideoBufferPosition")
    var videoBufferedPosition = 0
        set(value) {
            field = value
            updateProgress()
        }
    @set:JvmName("setVideoPosition")
    var currentPosition = 0
        set(value) {
            if (!inSeek) {
                field = value
                updateProgress()
            }
        }
    var playState = PlayState.NotPlaying
        set(value) {
            field = value
            updatePlayState()
        }

    fun updateRoomData(roomData: LiveRoomData) {
        this.roomData = roomData
    }

    /**
     * 显示公告
     */
    fun showNotice(msg: String) {
        if (TextUtils.isEmpty(msg)) {
            _llNotice?.visibility = View.GONE
            return
        }
        _tvNotice?.isSelected = true
        _llNotice?.visibility = View.VISIBLE
        _tvNotice?.text = msg
        ThreadUtils.runOnMainDelayed(Runnable {
            _llNotice?.visibility = View.GONE
        }, 6000)
    }

    fun updateOnlineCount(onlineGuys: String) {
        if (TextUtils.isEmpty(onlineGuys)) return
        try {
            val newestCount = Integer.parseInt(onlineGuys)
            // At 120, a report of 100 keeps 120 and a report of 150 replaces it. Non-numeric input
            // throws, is caught, and leaves the label unchanged.
            if (currentOnlineCount == 0) {
                currentOnlineCount = newestCount
            } else if (currentOnlineCount < newestCount) {
                //如果大于当前的直接拿最新的
                currentOnlineCount = newestCount
            }
            _tvViewTimes?.apply {
                text = "$currentOnlineCount" + "人围观"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun runAfterCheck(action: SimpleCallback) {
        // Without an ICheckWindow host, the action is skipped silently.
        if (context is ICheckWindow) {
            val checkWindow = context as ICheckWindow
            checkWindow.runAfterCheck(action)
        }
    }

    protected abstract fun updateProgress()

    protected abstract fun updatePlayState()

    /**
     * Returns 0 until mediaInfo is assigned.
     */
    fun getMediaDuration(): Long = mediaInfo?.duration ?: 0
}
