/*
 * Collects a customization application from several form views, checks them and builds an
 * ApplyCustomReq, then shows the service protocol dialog. initData reads the designer type from
 * the intent and, when it is 1, swaps the picture style section for the designer view; it then
 * asks the presenter for category, material, statement and demonstration data. That data comes
 * back through the CustomView callbacks, which store it in fields or pass it on to the form views.
 * Each statement dialog is built on first use and reused after that. submitApply fills applyReq,
 * and submitRequest later sends whatever applyReq holds.
 */
package vip.jpark.app.custom.ui

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_custom_by.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vip.jpark.app.baseui.custom.ApplyCustomReq
import vip.jpark.app.baseui.custom.CustomizeGemHolder
import vip.jpark.app.baseui.custom.CustomizeStyleReq
import vip.jpark.app.baseui.ui.base.kt.BaseActivity
import vip.jpark.app.common.bean.DesignCustomData
import vip.jpark.app.common.uitls.StatusBarUtils
import vip.jpark.app.common.widget.ImeObserver
import vip.jpark.app.custom.R
import vip.jpark.app.custom.bean.CustomTypeData
import vip.jpark.app.custom.bean.StatementData
import vip.jpark.app.custom.dialog.StatementDialog
import vip.jpark.app.custom.gem.ChatLauncher
import vip.jpark.app.custom.gem.SelectedGems
import vip.jpark.app.custom.gem.CustomCodes.StatementCode
import vip.jpark.app.custom.customize.CustomPresenterImpl
import vip.jpark.app.custom.customize.CustomView
import vip.jpark.app.bean.ToggleHolder

@Route(path = "/module_custom/custom_by")
class CustomByActivity : BaseActivity<CustomPresenterImpl>(), CustomView {

    /**
     * Flow statement from showCustomFlow, opened from the title bar's right text; until it
     * arrives, those clicks do nothing.
     */
    private var statementData: StatementData? = null
    /**
     * Service protocol from showServiceProtocol; while it is null, submitApply still builds the
     * request but shows no dialog.
     */
    private var protocolData: StatementData? = null

    private var statementDialog: StatementDialog? = null
    private var protocolDialog: StatementDialog? = null

    // designer
    private var designerType: Int = 0
    /**
     * Set only when designerType is 1; its fields fill the designer map in submitApply.
     */
    private var designCustomData: DesignCustomData? = null

    /**
     * Holds a default request until the first submit that passes the checks, then the request
     * built most recently.
     */
    private var applyReq: ApplyCustomReq = ApplyCustomReq()

    /**
     * The checks run in this order: price range, picture style (skipped in designer mode), main
     * stone, production demand. The first failure returns and leaves applyReq as it was.
     */
    private fun submitApply() {
        if (!baseInfoView.isPriceRangeValid()) return

        if (designerType != 1 && !picStyleView.isSelectionValid()) return

        if (!mainStoneInfoView.validate()) return

        if (!productionDemandView.validate()) return

        // A new instance, so values from an earlier submit do not carry over into this one.
        applyReq = ApplyCustomReq()

        val minPrice = baseInfoView.getMinPrice()
        val maxPrice = baseInfoView.getMaxPrice()

        applyReq.minCost = minPrice
        applyReq.maxCost = maxPrice
        applyReq.orderSource = "android"

        var styleReq = CustomizeStyleReq()
        // Designer mode sends type 4 with a map of the designer's data instead of picture style
        // fields; if designCustomData is null, the map is sent empty.
        if (designerType == 1) {
            val designerMap = hashMapOf<String, Any?>()
            designCustomData?.run {
               designerMap["designAmount"] = this.designAmount
               designerMap["designDay"]    = this.designDay
               designerMap["remarks"]      = this.remarks
               designerMap["designName"]   = this.designName
               designerMap["designHeadPortrait"] = this.designHeadPortrait
               designerMap["desigState"]   = this.desigState
               designerMap["designerName"] = this.designerName
               // The designer held by ChatLauncher wins over the intent data for both ids, and the
               // empty string is the last fallback.
               designerMap["imId"] = ChatLauncher.designer?.imUserId ?: this.imId ?: ""
               designerMap["designId"] = ChatLauncher.designer?.designerId ?: this.designeId ?: ""
            }

            styleReq.customizeStyleDesignDto = designerMap
            styleReq.type = 4
        } else {
            styleReq = picStyleView.fillStyleReq(styleReq)
        }

        // The main stone view returns the request to fill, and the production demand values are
        // then written onto it.
        val customizeReq = mainStoneInfoView.applyStyle(styleReq)
        customizeReq.apply {
            category = productionDemandView.category
            material = productionDemandView.material
            size     = productionDemandView.inscribedSize
            remark   = productionDemandView.note
        }

        applyReq.customizeStyleDto = customizeReq

        // Showing the protocol dialog is the last step here; the request only goes out through
        // submitRequest.
        protocolData?.let {
            protocolDialog = protocolDialog ?: StatementDialog(mContext,
                it
            )
            protocolDialog!!.show()
        }
    }

    override fun showServiceProtocol(data: StatementData) {
        protocolData = data
    }

    override fun showPicStyleProtocol(data: StatementData) {
        picStyleView.setProtocol(data)
    }

    override fun showCustomFlow(data: StatementData) {
        statementData = data
    }

    override fun showStyleTypes(list: List<CustomTypeData>?) {
        productionDemandView.setCategoryData(list)
    }

    override fun showCraftTypes(list: List<CustomTypeData>?) {
        productionDemandView.setMaterialData(list)
    }

    override fun showDemonstrationText(content: String) {
        productionDemandView.setMeasureHtml(content)
    }

    override fun initData() {
        // The default is 0 when the extra is absent, which keeps the picture style section
        // visible.
        designerType = intent.getIntExtra("CUSTOM_DESIGNER_TYPE", 0)
        if (designerType == 1) {
            // In designer mode the GEM_SELECT_MODE extra must hold a DesignCustomData, or this
            // cast throws.
            val data =
                intent.getSerializableExtra("GEM_SELECT_MODE") as DesignCustomData
            designCustomData = data
            picStyleDesignView.setDesignData(data)

            picStyleDesignView.visibility = View.VISIBLE
            picStyleView.visibility = View.GONE
            titleBar.setTitle(getString(R.string.designer_custom_application))
        }

        // Clears gem selections left in shared state by an earlier form, so this one starts with
        // no gems selected.
        SelectedGems.selectedGems.clear()

        presenter?.loadCustomTypes(1)
        presenter?.loadCustomTypes(2)

        presenter?.loadStatementByCode(StatementCode.picStyleProtocolCode())

        presenter?.loadStatementByCode(StatementCode.serviceProtocolCode())

        presenter?.loadStatementByCode(StatementCode.customFlowCode())

        presenter?.loadDemonstrations()
    }

    /**
     * Runs on the main thread for each posted ToggleHolder event and makes the main stone view
     * refresh its gems.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishChoose(event: ToggleHolder) {
        mainStoneInfoView.refreshGems()
    }

    override fun initEvent() {
        // The dialog is created on the first click that finds statementData loaded, and later
        // clicks reuse it.
        titleBar.setRightTextClickListener {
            statementData?.let {
                statementDialog = statementDialog ?: StatementDialog(mContext, it)
                statementDialog!!.show()
            }
        }

        tvApply.setOnClickListener {
            submitApply()
        }
    }

    override fun isUseImmer(): Boolean { return false }

    override fun initView() {
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar?.keyboardEnable(true)?.apply {
            statusBarColor("#ffffff")?.statusBarDarkFont(true)?.init()
        }

        // The apply button is hidden while the keyboard is up. When the keyboard closes, the
        // content layout takes focus, which pulls focus away from the edited field.
        mImmersionBar?.setOnKeyboardListener { isPopup, keyboardHeight ->
            if (!isPopup) {
                clContent.isFocusableInTouchMode = true
                clContent.isFocusable = true
                clContent.requestFocus()
                tvApply.visibility = View.VISIBLE
            } else {
                tvApply.visibility = View.GONE
            }
        }
        CustomizeGemHolder.clear()
        ImeObserver.install(this)

        StatusBarUtils.adaptTitleBar(this, titleBar)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_custom_by
    }

    /**
     * After the base class handles it, each result goes to both the picture style view and the
     * main stone view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        picStyleView.onActivityResult(requestCode, resultCode, data)
        mainStoneInfoView.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Sends applyReq as it stands at call time, so it reflects the last submitApply that passed
     * every check.
     */
    fun submitRequest() {
        presenter?.submitCustomize(applyReq)
    }

    override fun isUseEvent(): Boolean { return true }
}
