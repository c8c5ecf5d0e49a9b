/*
 * A ConstraintLayout that inflates the live room introduction layout and fills it with anchor
 * details for one room. The constructor inflates and attaches the layout, lifts its card above the
 * navigation bar, then sends a GET request with the roomId. When the callback delivers a non-null
 * response, it writes the anchor name, fan and like counts, avatar, room introduction and anchor
 * introduction into the inflated child views.
 */
package vip.jpark.app.live.widget.cart

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.caldremch.widget.round.RoundTextView
import com.gyf.immersionbar.ImmersionBar
import vip.jpark.app.common.uitls.AppUtils
import vip.jpark.app.common.uitls.ImageLoader
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.RequestBuilder2
import vip.jpark.app.live.bean.LiveRoomInfoResp
import vip.jpark.app.res.LayoutRes
import vip.jpark.app.res.ResourceIds2

@SuppressLint("ViewConstructor")
class RoomIntroView(context: Context?, private val roomId: String) : ConstraintLayout(context) {
    init {
        LayoutInflater.from(context).inflate(LayoutRes.live_room_introduction_view, this, true)
        val layout = findViewById<CardView>(ResourceIds2.cv1)!!
        val params = layout.layoutParams as ConstraintLayout.LayoutParams
        // The cast needs an Activity, so a null or non-Activity context makes it throw; the margin
        // is set on the card's existing params object.
        params.bottomMargin = ImmersionBar.getNavigationBarHeight(context as Activity)
        // Called last so that every view the callback looks up has already been inflated.
        loadAnchorInfo()
    }

    private fun loadAnchorInfo() {
        val request = RequestBuilder2.get("demo-app-web-api/liveroom/queryLiveRoomAnchor")
        request.setContext(context)
        request.addParam("roomId", roomId)
        request.execute(object :CallbackBase<LiveRoomInfoResp>(){
            override fun onSuccess(data: LiveRoomInfoResp?) {
                // A null response leaves the layout as inflated, with no text or avatar filled in.
                data?.let {
                    this@RoomIntroView.findViewById<TextView>(ResourceIds2.tvName)!!.text = data.userName
                    //关注，点赞
                    val fansCount = AppUtils.formatCountText(data.totalAttention)
                    val likes = AppUtils.formatCountText(data.totalThumbUpQty)
                    //粉丝
                    this@RoomIntroView.findViewById<TextView>(ResourceIds2.tvFans)!!.text =
                        "粉丝 " + fansCount
                    this@RoomIntroView.findViewById<TextView>(ResourceIds2.tvLikes)!!.text =
                        "赞 " + likes
                    //头像
                    ImageLoader.loadAvatar(context,data.userHeadPortrait,this@RoomIntroView.findViewById<ImageView>(ResourceIds2.ivAvatar))
                    // A null or empty room introduction hides the intro text and shows the ivEmpty
                    // image; otherwise the text is set and made visible.
                    if (TextUtils.isEmpty(data.liveIntroduction)) {
                        this@RoomIntroView.findViewById<TextView>(ResourceIds2.tvLiveroomIntro)!!.visibility= View.GONE
                        this@RoomIntroView.findViewById<ImageView>(ResourceIds2.ivEmpty)!!.visibility= View.VISIBLE
                    }else {
                        //直播间简介
                        this@RoomIntroView.findViewById<TextView>(ResourceIds2.tvLiveroomIntro)!!.text= data.liveIntroduction
                        this@RoomIntroView.findViewById<TextView>(ResourceIds2.tvLiveroomIntro)!!.visibility= View.VISIBLE
                    }
                    //主播简介
                    this@RoomIntroView.findViewById<RoundTextView>(ResourceIds2.tvCaptureIntro)!!.text =
                        data.anchorIntroduction
                }
            }
        })
    }

}
