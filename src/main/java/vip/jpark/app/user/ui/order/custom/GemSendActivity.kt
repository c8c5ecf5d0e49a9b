/*
 * Shows the gem-shipment step of a custom order in one of two modes, picked from the "IS_SEND"
 * extra. Send mode loads a receiving address and lets the user enter a courier and tracking number
 * and submit them. Receive mode hides submit, shows the confirm-receipt view and loads the
 * shipment detail. initData starts the load, the presenter answers through showSendAddress or
 * showGemDetail, and reTry repeats the same load. A barcode scan result is written into the
 * tracking-number field.
 */
package vip.jpark.app.user.ui.order.custom

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.OnKeyboardListener
import com.yzq.zxinglibrary.android.CaptureActivity
import vip.jpark.app.baseui.ui.base.kt.BaseActivity
import vip.jpark.app.common.bean.custom.CustomizeLinkDto
import vip.jpark.app.common.bean.user.AddressListInfo
import vip.jpark.app.common.dialog.MainMenuDialog
import vip.jpark.app.common.uitls.CustomerServiceUtils
import vip.jpark.app.common.widget.EasyTitleBar
import vip.jpark.app.common.widget.ImeObserver
import vip.jpark.app.user.LayoutIds
import vip.jpark.app.user.ResourceString
import vip.jpark.app.user.ViewIds
import vip.jpark.app.user.ui.order.custom.bean.GemSendDetail
import vip.jpark.app.user.ui.order.custom.presenter.GemSendPresenterImpl
import vip.jpark.app.user.ui.order.custom.presenter.GemSendView
import vip.jpark.app.user.widget.ConfirmAcceptView
import vip.jpark.app.user.widget.OrderImageListView
import vip.jpark.app.user.widget.SendInfoView

/**
 *  宝石寄出
 */
class GemSendActivity : BaseActivity<GemSendPresenterImpl>(), GemSendView {

    /**
     * Mode flag set once in initData and read later by the keyboard listener, the submit path and
     * reTry.
     */
    private var isSend: Boolean = false
    private var customId: Int = -1
    private var orderNo: String? = ""
    /**
     * Stays null until showSendAddress runs, and submit needs it.
     */
    private var addressInfo: AddressListInfo? = null
    private val viewCache = HashMap<Int, View>()
    /**
     * Looks each id up once and returns the cached View after that, so every caller casts the same
     * instance.
     */
    private fun findViewCached(id: Int): View {
        return viewCache[id] ?: findViewById<View>(id).also { viewCache[id] = it }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_gem_send
    }

    override fun initData() {
        // A missing extra means send mode, even though the field starts as false.
        isSend = intent.getBooleanExtra("IS_SEND", true)
        orderNo =intent.getStringExtra("ORDER_NO")
        // Stays -1 when the extra is absent, and that value is still passed to the presenter.
        customId =intent.getIntExtra("CUSTOM_ID",-1)
        val picList:ArrayList<CustomizeLinkDto>? =intent.getParcelableArrayListExtra("PIC_LIST")
        picList?.let {
            (findViewCached(ViewIds.orderImageListView) as OrderImageListView).setImages(it)
        }
        // Send mode needs the receiving address; receive mode needs the recorded shipment, so each
        // mode loads different data.
        if (isSend) {
            mPresenter?.loadSendAddress(customId)
        } else {
            // 非寄出时隐藏提交按钮，显示确认收货
            (findViewCached(ViewIds.tvSubmit) as TextView).visibility = View.GONE
            (findViewCached(ViewIds.confirmAcceptView) as ConfirmAcceptView).visibility = View.VISIBLE
            mPresenter?.loadGemDetail(customId)
        }
        (findViewCached(ViewIds.sendInfoView) as SendInfoView).setEditMode(isSend)
        (findViewCached(ViewIds.orderImageListView) as OrderImageListView).setGemSendVisible(isSend)
        (findViewCached(ViewIds.tvOrderNo) as TextView).text = orderNo
        (findViewCached(ViewIds.tvOrderType) as TextView).text=getString(ResourceString.custom_order)
        (findViewCached(ViewIds.orderImageListView) as OrderImageListView).visibility=View.VISIBLE
    }

    override fun initEvent() {
        // This listener applies in both modes. Closing the keyboard sets the submit button
        // VISIBLE only in send mode.
        mBar.setOnKeyboardListener(object : OnKeyboardListener {
            override fun onKeyboardChange(isPopup: Boolean, keyboardHeight: Int) {
                (findViewCached(ViewIds.tvSubmit) as TextView).visibility = if (isPopup || !isSend) View.GONE else View.VISIBLE
            }
        })
        (findViewCached(ViewIds.tvSubmit) as TextView).setOnClickListener {
            // Courier and number are read only after validateInput passes.
            if ((findViewCached(ViewIds.sendInfoView) as SendInfoView).validateInput()) {
                val expressCompany = (findViewCached(ViewIds.sendInfoView) as SendInfoView).getExpressCompany()
                val expressNo = (findViewCached(ViewIds.sendInfoView) as SendInfoView).getExpressNo()
                // If the address has not arrived yet, the click does nothing and no request is
                // sent.
                addressInfo?.let {
                    mPresenter?.sendGem(customId,it.address,it.consignee,it.mobile,expressCompany,expressNo)
                }
            }
        }
        (findViewCached(ViewIds.scanCode) as ImageView).setOnClickListener {
            //打开扫描界面扫描条形码或二维码
            val openCameraIntent = Intent(this, CaptureActivity::class.java)
            // onActivityResult does not compare this request code; it uses any returned Intent
            // that is not null.
            startActivityForResult(openCameraIntent, 100)
        }
        (findViewCached(ViewIds.titleBar) as EasyTitleBar).setRightImageClickListener {
            MainMenuDialog.showDialog(mContext)
        }
        (findViewCached(ViewIds.titleBar) as EasyTitleBar).setRightTwoImageClickListener {
            CustomerServiceUtils.openCustomerService(mContext)
        }
    }

    override fun initView() {
        // Turns on keyboard tracking so the listener set in initEvent is called when the keyboard
        // opens or closes.
        mBar.keyboardEnable(true).init()
        ImeObserver.install(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no Intent the field keeps its text; if "codedContent" is absent, toString on the
        // null string writes "null".
        if (null != data) {
            val rs = data.getStringExtra("codedContent")
            //设置扫描到的字符
            (findViewCached(ViewIds.etShipmentNumber) as EditText).setText(rs.toString())
        }
    }


    /**
     * Repeats the same load that initData chose for the current mode.
     */
    override fun reTry() {
        if (isSend) {
            mPresenter?.loadSendAddress(customId)
        } else {
            mPresenter?.loadGemDetail(customId)
        }
    }

    override fun isStartWithLoading(): Boolean {
        return true
    }


    override fun showGemDetail(data: GemSendDetail) {
        // Only the first express entry is shown; with an empty list the receiver, shipment and
        // receipt fields stay unset, but the gem list below is still filled.
        if (data.customizeExpressDtos.isNotEmpty()) {
            val dto = data.customizeExpressDtos[0]
            (findViewCached(ViewIds.sendInfoView) as SendInfoView).setReceiverInfo(dto.address,dto.consignee,dto.mobile)
            (findViewCached(ViewIds.sendInfoView) as SendInfoView).setShipmentInfo(dto.expressCompany,dto.expressNo,dto.sendTime)
            (findViewCached(ViewIds.confirmAcceptView) as ConfirmAcceptView).updateExpressId(dto.id.toString())
            (findViewCached(ViewIds.confirmAcceptView) as ConfirmAcceptView).setReceiveDate(dto.receiveTime)
            val pics = dto.customizeLinkDtos
            // Receipt images are set only when the entry has some, so an empty list leaves the
            // view as it was.
            if (pics.isNotEmpty()) {
                (findViewCached(ViewIds.confirmAcceptView) as ConfirmAcceptView).setReceiveImages(pics)
            }
        }
        (findViewCached(ViewIds.confirmAcceptView) as ConfirmAcceptView).setGemList(data.customizeGemQcDtos)
    }

    override fun showSendAddress(data: AddressListInfo) {
        (findViewCached(ViewIds.sendInfoView) as SendInfoView).setReceiverInfo(data.address,data.consignee,data.mobile)
        // Kept so that the submit click can send the address, consignee and mobile with the
        // courier data.
        addressInfo = data
    }
}
