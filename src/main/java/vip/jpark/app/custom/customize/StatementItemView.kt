/*
 * Builds a card that renders one StatementData. It inflates a layout with a content text and two
 * round buttons, sets its height to 70% of the screen, parses the statement's HTML off the main
 * thread and labels the first button by statement code. Both buttons forward to one click
 * listener, which callers assign after construction. The action button is made visible only for
 * the service protocol code.
 */
package vip.jpark.app.custom.customize

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.caldremch.widget.round.RoundTextView
import net.nightwhistler.htmlspanner.HtmlSpanner
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.common.uitls.ThreadUtils
import vip.jpark.app.custom.DrawableRes
import vip.jpark.app.custom.LayoutRes
import vip.jpark.app.custom.StringRes
import vip.jpark.app.custom.ViewIds
import vip.jpark.app.custom.bean.StatementData
import vip.jpark.app.custom.gem.CustomCodes

class StatementItemView(
    context: Context,
    data: StatementData,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The HTML task reads this when it runs on the worker, but the labels are set once from the
     * constructor value. Reassigning it later updates neither the labels nor content already
     * rendered.
     */
    var data: StatementData = data

    /**
     * Read at click time, so it may be set after construction. While it is null, clicks on either
     * button are ignored. The clicked view is passed on, so the listener can tell the two buttons
     * apart by id.
     */
    var click: OnClickListener? = null

    init {
        val inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's children become children of this LinearLayout and
        // the findViewById calls below can find them.
        inflater.inflate(LayoutRes.custom_flow_view, this, true)
        val tvCustomFlow: RoundTextView = findViewById(ViewIds.tvCustomFlow)
        tvCustomFlow.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                click?.onClick(v)
            }
        })
        val tvAction: RoundTextView = findViewById(ViewIds.tvAction)
        tvAction.setOnClickListener(object :OnClickListener{
            override fun onClick(v: View?) {
                click?.onClick(v)
            }

        })

        // Height is 70% of the screen height, e.g. a 2000 px screen gives 1400 px.
        val layoutParam = LayoutParams(
            LayoutParams.MATCH_PARENT,
            (ScreenUtils.getScreenHeight(context) * 0.7f).toInt()
        )

        val margin = ScreenUtils3.dp2px(4f)
        // Margins are 4 dp on the left, right and bottom, and none on top.
        layoutParam.setMargins(margin,0,margin,margin)
        orientation = VERTICAL

        background = ScreenUtils3.getDrawable(DrawableRes.personal_radius_8_bg)
        layoutParams = layoutParam

        // HTML parsing runs on a worker thread. Only setting the finished spannable goes back to
        // the main thread, because views must be touched there.
        ThreadUtils.runOnWorker(object : Runnable {
            override fun run() {
                val spannable = HtmlSpanner().fromHtml(this@StatementItemView.data.content)
                ThreadUtils.runOnMain(object :Runnable{
                    override fun run() {
                        val tvContent: TextView = findViewById(ViewIds.tvContent)
                        tvContent.text = spannable
                    }

                })
            }

        })

        // Picks the label by statement code. Only the service protocol code also shows tvAction. A
        // code that matches none keeps the layout's own text and visibility.
        if (CustomCodes.StatementCode.customFlowCode() == this.data.code){
            val tvCustomFlow: RoundTextView = findViewById(ViewIds.tvCustomFlow)
            tvCustomFlow.text = context.getString(StringRes.custom_flow)

        }else if (CustomCodes.StatementCode.picStyleProtocolCode() == this.data.code){
            val tvCustomFlow: RoundTextView = findViewById(ViewIds.tvCustomFlow)
            tvCustomFlow.text = context.getString(StringRes.custom_pic_style_protocol)
        }else if (CustomCodes.StatementCode.serviceProtocolCode() == this.data.code){
            val tvCustomFlow: RoundTextView = findViewById(ViewIds.tvCustomFlow)
            tvCustomFlow.text = context.getString(StringRes.custom_service_protocol)
            val tvAction: RoundTextView = findViewById(ViewIds.tvAction)
            tvAction.visibility = View.VISIBLE
        }


    }

}
