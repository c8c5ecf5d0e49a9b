/*
 * Shows a customization intro page: it loads the first advert image for a fixed advert code, and a
 * tap on the cly layout opens the customization web page.
 */
package vip.jpark.app.custom.ui

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import vip.jpark.app.common.base.BaseActivity
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.widget.ResizableImageView
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel
import vip.jpark.app.config.ApiUrls
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.RequestBuilder2
import vip.jpark.app.network.goods.Navigator
import vip.jpark.app.custom.R

class IntroduceCustomActivity : BaseActivity<Any>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_introduce_custom
    }

    override fun initData() {
        RequestBuilder2.get("jf-jpark-app-web-api/index/advert")
            .setContext(context).addParam("codeValue", "DIYdzggp").addParam("portType", 3)
            .addParam("applyModel", 2).noToast()
            .execute(object : CallbackBase<List<ActivityModel>>() {
                override fun onSuccess(result: List<ActivityModel>?) {
                    // A null or empty advert list leaves the image view unchanged; only the first
                    // advert is shown.
                    if (result.isNullOrEmpty()) return
                    val activityModel = result[0]
                    val image = findViewById<ResizableImageView>(R.id.image)
                    ImageLoadUtil.loadPlaceholderImage(image, activityModel?.imgUrl)
                }
            })
    }

    override fun initEvent() {
        findViewById<ConstraintLayout>(R.id.cly)
            .setOnClickListener(CustomizeClickListener)
    }

    /**
     * A stateless singleton that builds the URL on each click, so the current
     * ApiUrls.getDefaultUrl value is used. It passes the title and URL to the web activity under
     * the flag_title and flag_url keys.
     */
    private object CustomizeClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val bundle = Bundle()
            bundle.putString("flag_title", "定制")
            bundle.putString(
                "flag_url",
                "http://customize.example/3dindex/?sinkey=YOUR_SINKEY&content=1&url=" + ApiUrls.getDefaultUrl() + "/jpark-uniapp/#/pages/jpark/customizedJump" +
                        "?comefrom=1"
            )
            Navigator.navigate("/baseui/web_activity", bundle)
        }
    }
}
