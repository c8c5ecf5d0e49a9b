/*
 * Drives a quick-reply panel that takes the place of the soft keyboard. A toggle view swaps
 * between the keyboard and the panel, and opening the panel asks the server for the reply list.
 * Tapping a reply sends its text through the listener, then hides both the panel and the send
 * container. Which branch the toggle takes depends on the panel's visibility and on whether the
 * keyboard is showing. All wiring happens in init, so the views must already carry an Activity
 * context.
 */
package vip.jpark.app.live.widget.liveroom

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import vip.jpark.app.common.uitls.KeyboardUtils
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.RequestBuilder2
import vip.jpark.app.res.LayoutRes
import vip.jpark.app.res.ResourceIds2

class QuickReplyPanel(
        private val recyclerView: RecyclerView,
        private val replyPanelView: View,
        private val showActionView: View,
        private val inputView: EditText,
        sendContainerCl: ConstraintLayout,
        private val listener: LiveRoomView2?,
        private val adjustBottomMargin: Boolean = true) {


    /**
     * Taken from the RecyclerView's context in init; the cast there throws if that context is not
     * an Activity.
     */
    private val activity: Activity
    private val isKeyboardActive: Boolean
        get() = KeyboardUtils.isSoftInputVisible(activity)
    private val navigationBarHeight: Int
    private lateinit var adapter: QuickReplyAdapter

    init {
        activity = recyclerView.context as Activity
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        navigationBarHeight = ImmersionBar.getNavigationBarHeight(activity)
        val list = ArrayList<ItemReply>()
        // Only changes the existing layout params, so the navigation-bar margin takes effect on
        // the panel's next layout.
        if (adjustBottomMargin) {
            val lp = replyPanelView.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = navigationBarHeight
        }
        adapter = QuickReplyAdapter(list)

        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter

        // The adapter shows this view while its list is empty; the image is hidden and the tip
        // text is replaced.
        val emptyView = LayoutInflater.from(activity).inflate(LayoutRes.live_empty_layout, null)
        val emptyTv = emptyView.findViewById<View>(ResourceIds2.tagImg)
        emptyTv?.visibility = View.GONE
        val tv = emptyView.findViewById<TextView>(ResourceIds2.tipTv)
        tv?.text = "～暂无数据～"
        adapter.emptyView = emptyView
        // A null listener means nothing is sent, but the panel and the send container are still
        // hidden. The panel uses INVISIBLE, which keeps its space, while the container uses GONE.
        adapter.setOnItemClickListener { adapter, _, position ->
            val itemReply = adapter.data[position] as ItemReply
            val replyContent = itemReply.replyContent
            listener?.sendText(replyContent)
            replyPanelView.visibility = View.INVISIBLE
            sendContainerCl.visibility = View.GONE
        }
        showActionView.setOnClickListener {
            // Three cases: if the panel is visible, the keyboard comes back and the panel hides.
            // If the keyboard is up, the panel shows, the keyboard hides and the list is fetched
            // again. With neither shown, the click does nothing.
            if (replyPanelView.visibility == View.VISIBLE) {
                KeyboardUtils.showSoftInput(inputView)
                replyPanelView.visibility = View.INVISIBLE
            } else if (isKeyboardActive) {
                showReplyPanel()
                KeyboardUtils.hideSoftInput(inputView)
                val builder = RequestBuilder2.post("jf-jpark-app-web-api/quickReply/listQuickReply")
                builder.addParam("replyType", 1)
                builder.addParam("usePage", false)
                builder.execute(object : CallbackBase<List<ItemReply>>() {
                    override fun onSuccess(t: List<ItemReply>?) {
                        // Only a non-null result replaces the adapter data; otherwise the list
                        // from the last fetch stays.
                        t?.let {
                            setReplyData(it)
                        }
                    }
                })
            }
        }
    }

    /**
     * True only for VISIBLE; both INVISIBLE and GONE count as hidden.
     */
    val isReplyPanelVisible: Boolean
        get() = replyPanelView.visibility == View.VISIBLE

    fun showReplyPanel() {
        replyPanelView.visibility = View.VISIBLE
    }

    fun setReplyData(data: List<ItemReply>) {
        adapter.setNewData(data)
    }

}
