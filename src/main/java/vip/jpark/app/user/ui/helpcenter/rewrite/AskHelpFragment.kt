/*
 * Shows the ask-for-help page. Four topic entries open AnswerHelpActivity with a help-type
 * constant. Three contact entries dial customer service, copy a string resource to the clipboard,
 * or compose an email. initEvent sends every clickable view to the single onClick dispatcher,
 * which picks the action by view id. copyToClipboard is shared by the clipboard entry and by the
 * email entry when no mail app is available.
 */
package vip.jpark.app.user.ui.helpcenter.rewrite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import kotlinx.android.synthetic.main.fragment_ask_help.*
import vip.jpark.app.baseui.ui.base.kt.BaseFragment2
import vip.jpark.app.common.uitls.Constants
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.user.R
import vip.jpark.app.user.ui.helpcenter.AnswerHelpActivity

class AskHelpFragment : BaseFragment2<Any>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.fragment_ask_help
    }

    override fun initEvent() {
        stone.setOnClickListener(this)
        style.setOnClickListener(this)
        order.setOnClickListener(this)
        logistics.setOnClickListener(this)
        telCustomerServiceRtv.setOnClickListener(this)
        copyMailRtv.setOnClickListener(this)
        attentionWechatRtv.setOnClickListener(this)

    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.telCustomerServiceRtv -> {
                val tel = getString(R.string.customer_service_tel)
                // ACTION_DIAL only opens the dialer with the number filled in, so no call-phone
                // permission is needed; the user still has to press call.
                val intent = Intent(Intent.ACTION_DIAL)
                val data = Uri.parse(String.format("tel:%s", tel))
                intent.data = data
                startActivity(intent)
            }
            R.id.attentionWechatRtv -> {
                val weChat = getString(R.string.jpark_wechat)
                copyToClipboard(weChat)
            }
            R.id.copyMailRtv -> {
                val data = Intent(Intent.ACTION_SENDTO)
                data.data = Uri.parse("mailto:service@mail.example")
                // queryIntentActivities checks that some app can handle the mailto intent before
                // it is started. Starting it with no handler would throw
                // ActivityNotFoundException, so the address is copied to the clipboard instead.
                if (!context!!.packageManager.queryIntentActivities(data, PackageManager.MATCH_DEFAULT_ONLY).isNullOrEmpty()) {
                    startActivity(data)
                } else {
                    copyToClipboard("service@mail.example")
                }
            }
            // Each topic view maps to one help-type constant; the style view passes
            // HELP_TYPE_PAYMENT.
            R.id.stone ->
                AnswerHelpActivity.start(context, Constants.HELP_TYPE_GEM)
            R.id.style ->
                AnswerHelpActivity.start(context, Constants.HELP_TYPE_PAYMENT)
            R.id.order ->
                AnswerHelpActivity.start(context, Constants.HELP_TYPE_ORDER)
            R.id.logistics ->
                AnswerHelpActivity.start(context, Constants.HELP_TYPE_LOGISTICS)
            else -> {
            }
        }
    }

    /**
     * context!! throws if the fragment is detached. The clip is plain text with a null label, and
     * a short toast confirms the copy.
     */
    private fun copyToClipboard(content: String) {
        val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(null, content)
        if (clipboard != null) {
            ToastUtil.show("已复制")
            clipboard.setPrimaryClip(clip)
        }
    }

}
