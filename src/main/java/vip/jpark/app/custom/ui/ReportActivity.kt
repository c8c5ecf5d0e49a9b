/*
 * Report screen whose submit button shows a "正在提交" loading dialog, then after one second dismisses
 * it, shows a success toast and closes the page. The shown code sends no request, and every
 * CustomView display callback has an empty body.
 */
package vip.jpark.app.custom.ui

import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import vip.jpark.app.baseui.ui.base.kt.BaseActivity
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.widget.LoadDialog
import vip.jpark.app.custom.R
import vip.jpark.app.custom.bean.CustomTypeData
import vip.jpark.app.custom.bean.StatementData
import vip.jpark.app.custom.customize.CustomPresenterImpl
import vip.jpark.app.custom.customize.CustomView

/**
 *     description  : 举报页面
 * ================================================
 */
@Route(path = "/module_custom/report")
class ReportActivity : BaseActivity<CustomPresenterImpl>(), CustomView {

    override fun getLayoutId(): Int {
        return R.layout.activity_report
    }

    override fun initView() {
        val submit = findViewById<TextView>(R.id.tv_submit)
        submit.setOnClickListener {
            LoadDialog.show(this, "正在提交")
            // The delay is posted on the submit view. LoadDialog.dismissCurrent then closes the
            // dialog shown just before.
            submit.postDelayed({
                LoadDialog.dismissCurrent()
                ToastUtil.show("提交成功")
                finish()
            }, 1000)
        }

    }

    /**
     * The CustomView callbacks below do nothing on this screen.
     */
    override fun showStyleTypes(list: List<CustomTypeData>?) {
    }

    override fun showCraftTypes(list: List<CustomTypeData>?) {
    }

    override fun showCustomFlow(data: StatementData) {
    }

    override fun showServiceProtocol(data: StatementData) {
    }

    override fun showDemonstrationText(content: String) {
    }

    override fun showPicStyleProtocol(data: StatementData) {
    }
}
