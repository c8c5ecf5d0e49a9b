/*
 * Lets the user create or edit an invoice profile: initView reads an optional InvoiceModelItem and
 * a flag from the saved state or the launch intent, sets the title, and prefills the form. A radio
 * button switches between the personal and organization sections. Save clicks go through submit,
 * which validates the fields for the chosen type and passes everything to the presenter. When the
 * presenter calls showSavedInvoice, the saved item is returned to the caller and the screen
 * closes.
 */
package vip.jpark.app.user.ui.invoice.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.caldremch.widget.round.RoundConstraintLayout
import com.flyco.roundview.RoundTextView
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

import vip.jpark.app.common.base.BaseActivity
import vip.jpark.app.common.bean.user.InvoiceModelItem
import vip.jpark.app.common.uitls.PriceTextUtil
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.common.uitls.StringUtils
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.user.LayoutIds
import vip.jpark.app.user.ViewIds

@Route(path = "/module_user/invoice")
class ModifyInvoiceModelActivity : BaseActivity<InvoiceEditPresenterImpl>(), InvoiceEditView, View.OnClickListener {

    /**
     * Null means create mode and non-null means edit mode; it is set only in initView from the
     * "item" extra.
     */
    private var invoiceItem: InvoiceModelItem? = null

    override fun getLayoutId(): Int = LayoutIds.activity_modify_invoice_model

    override fun initEvent() {
        findViewById<AppCompatImageView>(ViewIds.backIv).setOnClickListener(this)
        // throttleFirst accepts one click and then ignores further clicks for one second, so a
        // double tap produces a single submit.
        RxView.clicks(findViewById<RoundTextView>(ViewIds.saveTv)).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            submit()
        }
    }

    override fun initView() {
        compatStatusBar(true,"#f2f2f2")
        val titleFl = findViewById<FrameLayout>(ViewIds.titleFl)
        ScreenUtils.applyStatusBarMargin(this, titleFl)

        var extras:Bundle ? = null
        // The saved state takes precedence over the intent extras. If both are null, invoiceItem
        // stays null and the switch keeps its layout state.
        extras = savedInstanceState ?:intent.extras
        extras?.let { data ->
            invoiceItem = data.getParcelable<InvoiceModelItem>("item")
            val isEmptyList = data.getBoolean("IS_EMPTY_LIST")
            // In edit mode, fillFields later overwrites this value from tacitlyApprove.
            findViewById<Switch>(ViewIds.defaultSwitch).isChecked = isEmptyList
        }

        PriceTextUtil.prependRedAsterisk(findViewById<AppCompatTextView>(ViewIds.telLabelTv), findViewById<AppCompatTextView>(ViewIds.telLabelTv).text.toString())
        PriceTextUtil.prependRedAsterisk(findViewById<AppCompatTextView>(ViewIds.personalNameLabelTv),findViewById<AppCompatTextView>(ViewIds.personalNameLabelTv).text.toString())
        PriceTextUtil.prependRedAsterisk(findViewById<AppCompatTextView>(ViewIds.orgLabelTv), findViewById<AppCompatTextView>(ViewIds.orgLabelTv).text.toString())
        PriceTextUtil.prependRedAsterisk(findViewById<AppCompatTextView>(ViewIds.numLabelTv), findViewById<AppCompatTextView>(ViewIds.numLabelTv).text.toString())
        PriceTextUtil.prependRedAsterisk(findViewById<AppCompatTextView>(ViewIds.tv11), findViewById<AppCompatTextView>(ViewIds.tv11).text.toString())

        // The listener is registered before fillFields, so checking orgRbtn there can update
        // section visibility through it.
        bindPersonalToggle()

        if (invoiceItem == null) {
            findViewById<TextView>(ViewIds.titleTv).text = "新增发票信息"
        } else {
            findViewById<TextView>(ViewIds.titleTv).text = "编辑发票信息"
            fillFields()
        }

        // This runs after fillFields, so the cached user phone replaces the item's mobile even
        // when editing.
        findViewById<AppCompatEditText>(ViewIds.telEt).setText(UserCache.getInstance().phone)
    }

    private fun bindPersonalToggle() {
        val rgTitle = findViewById<RadioButton>(ViewIds.personalRbtn)
        // Visibility changes only when personalRbtn's checked state changes; until then the layout
        // decides which section shows.
        rgTitle.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<RoundConstraintLayout>(ViewIds.personalTitleCl).visibility = View.VISIBLE
                findViewById<RoundConstraintLayout>(ViewIds.orgTitleCl).visibility = View.GONE
            } else {
                findViewById<RoundConstraintLayout>(ViewIds.personalTitleCl).visibility = View.GONE
                findViewById<RoundConstraintLayout>(ViewIds.orgTitleCl).visibility = View.VISIBLE
            }
        }
    }

    private fun fillFields() {
        with(invoiceItem!!) {
            // A value of 2 selects the organization type; any other value leaves the layout's
            // default selection.
            if (invoiceTitle == 2) {
                findViewById<RadioButton>(ViewIds.orgRbtn).isChecked = true
            }
            findViewById<AppCompatEditText>(ViewIds.personalNameEt).setText(drawer)
            findViewById<AppCompatEditText>(ViewIds.telEt).setText(mobile)
            findViewById<AppCompatEditText>(ViewIds.orgEt).setText(companyName)
            findViewById<AppCompatEditText>(ViewIds.numEt).setText(dutyParagraph)
            findViewById<AppCompatEditText>(ViewIds.tvEmail).setText(email)
            // Only the exact string "1" turns the switch on.
            findViewById<Switch>(ViewIds.defaultSwitch).isChecked = tacitlyApprove == "1"
        }
    }

    /**
     * 提交表单，调用API
     */
    private fun submit() {
        val id = invoiceItem?.id

        // 1 means personal and 2 means organization, the same codes fillFields reads.
        val invoiceTitle = if (findViewById<RadioButton>(ViewIds.personalRbtn).isChecked) 1 else 2

        // This trim drops every leading and trailing character at or below a space, so control
        // characters are removed as well as blanks.
        val personalName = findViewById<AppCompatEditText>(ViewIds.personalNameEt).text.toString().trim { it <= ' ' }
        val tel = findViewById<AppCompatEditText>(ViewIds.telEt).text.toString().trim { it <= ' ' }

        if (invoiceTitle == 1) {
            if (tel.isEmpty()) {
                ToastUtil.show("请输入电话")
                return
            }
            // Only the minimum length is checked, so "A" is rejected and "AB" passes.
            if (personalName.length < 2) {
                ToastUtil.show("抬头:2-20个字符")
                return
            }
        }

        val org = findViewById<AppCompatEditText>(ViewIds.orgEt).text.toString().trim { it <= ' ' }
        val num = findViewById<AppCompatEditText>(ViewIds.numEt).text.toString().trim { it <= ' ' }

        if (invoiceTitle == 2) {
            if (org.isEmpty()) {
                ToastUtil.show("请输入单位名称")
                return
            }

            // Only the length is checked here. For example, a 14-character number is rejected and
            // 15 characters pass, whatever the characters are.
            if (num.length < 15) {
                ToastUtil.show("请输入识别号:15-18位, 数字、字母")
                return
            }
        }

        // Unlike the other fields, the email is not trimmed before it is validated and sent.
        val email = findViewById<AppCompatEditText>(ViewIds.tvEmail).text.toString()
        if (email.isEmpty()) {
            ToastUtil.show("请输入邮箱")
            return
        }
        if (!StringUtils.isEmail(email)) {
            ToastUtil.show("邮箱格式不正确")
            return
        }

        val isDefault = findViewById<Switch>(ViewIds.defaultSwitch).isChecked
        // All fields are sent whatever the type, and id is null in create mode.
        mPresenter!!.saveInvoice(id, invoiceTitle, personalName, tel, org, num, isDefault, email)
    }

    override fun showSavedInvoice(item: InvoiceModelItem) {
        // The saved item goes back under the "result" key together with RESULT_OK.
        val intent = Intent().apply { putExtra("result", item) }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onClick(view: View) {
        // Only the back icon is routed here; save clicks go through the throttled stream in
        // initEvent.
        when (view.id) {
            ViewIds.backIv -> {
                finish()
            }
        }
    }
}
