/*
 * Shows tracking for one shipment. It reads an express id and an order type from the launching
 * intent, asks the presenter to load tracking data, and renders the result in showLogistics.
 * showLogistics stores the model, fills in the courier name and tracking number, lights a
 * four-step progress row according to the model's state, and gives the model's entries to a
 * RecyclerView adapter. The stored model also drives the phone link, which requests the call
 * permission, asks for confirmation in a dialog and then dials. Launch the screen through start so
 * the intent carries the keys initData reads.
 */
package vip.jpark.app.user.ui.order.logist

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer
import vip.jpark.app.common.base.BaseActivity
import vip.jpark.app.common.dialog.MainMenuDialog
import vip.jpark.app.common.uitls.CustomerServiceUtils
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.widget.EasyTitleBar
import vip.jpark.app.user.ColorResources
import vip.jpark.app.user.LayoutIds
import vip.jpark.app.user.ResourceIds
import vip.jpark.app.user.ViewIds
import vip.jpark.app.user.adapter.MallLogisticAdapter
import vip.jpark.app.user.bean.order.MallLogisticsModel
import vip.jpark.app.user.ui.order.mall.MallLogisticsPresenterImpl
import vip.jpark.app.user.ui.order.mall.MallLogisticsView

/**
 * Implements MallLogisticsView so the presenter can deliver the loaded model into showLogistics.
 */
class LogisticsActivity : BaseActivity<MallLogisticsPresenterImpl>(),MallLogisticsView  {

    /**
     * A new adapter is created on each showLogistics call; because the field is lateinit, reading
     * it before the first call throws.
     */
    private lateinit var logisticAdapter:MallLogisticAdapter
    override fun initView() {
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_mall_logistics
    }

    override fun initData() {
        // Returns null if the launching intent did not go through start.
        val express = intent.getStringExtra(expressIdKey)
        // Defaults to 1 when the extra is missing.
        val type = intent.getIntExtra(orderTypeKey,1)
        // Both branches pass express and type to loadLogistics unchanged, so the type read above
        // reaches the presenter as it is, for example 1 when the extra was missing.
        if (type==1){
            mPresenter!!.loadLogistics(express,type)
        }else {
            mPresenter!!.loadLogistics(express,type)
        }
            // The layout manager is set before any data arrives, so the adapter attached later in
            // showLogistics shows its entries as a vertical list.
            val linearLayoutManager = LinearLayoutManager(this)
            linearLayoutManager.orientation=RecyclerView.VERTICAL
            findViewById<RecyclerView>(ViewIds.messageTowRcl).layoutManager=linearLayoutManager
        // The first right-hand title-bar icon opens the main menu dialog; the second, set below,
        // opens customer service.
        findViewById<EasyTitleBar>(ViewIds.titleBar).setRightImageClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                MainMenuDialog.showDialog(mContext)
            }
        })
        findViewById<EasyTitleBar>(ViewIds.titleBar).setRightTwoImageClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                CustomerServiceUtils.openCustomerService(mContext)
            }
        })

    }

    override fun initEvent() {
        // Taps before showLogistics has run are ignored, because model stays null until the data
        // arrives.
        findViewById<TextView>(ViewIds.phone).setOnClickListener { model?.let { callPhone(it.tel) } }
    }

    /**
     * Holds the model last given to showLogistics. Only this class can write it; other classes can
     * read it.
     */
    var model:MallLogisticsModel? = null
        private set

    /**
     * Builds the dial intent first, then requests CALL_PHONE. The intent is started only after the
     * permission is granted and the user confirms in the dialog.
     */
    fun callPhone(tel: String){
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:$tel")
        // The consumer receives whether the permission was granted.
        RxPermissions(mContext).request(Manifest.permission.CALL_PHONE).subscribe(object : Consumer<Boolean> {
            override fun accept(aBoolean: Boolean?) {
                // The dialog and the toast are created on the UI thread whichever thread delivers
                // the permission result.
                runOnUiThread {
                    if (aBoolean!!) {
                        val builder = AlertDialog.Builder(context)
                        builder.setTitle("温馨提示")
                        builder.setMessage("确定要拨打$tel")
                        builder.setPositiveButton("确定") { dialog: DialogInterface, which: Int ->
                            run {
                                // the permission may have been revoked while the dialog was open
                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    return@setPositiveButton
                                }
                                // ACTION_CALL places the call at once with no further prompt,
                                // which is why the confirmation dialog comes first.
                                this@LogisticsActivity.context.startActivity(intent)
                            }
                        }
                        builder.show()
                    } else {
                        // When the permission is denied, only a toast asking the user to enable it
                        // is shown and nothing is dialled.
                        ToastUtil.show("请开启相应权限")
                    }
                }
            }
        })
    }

    /**
     * Replaces the stored model, so later phone taps use this model's tel.
     */
    override fun showLogistics(model: MallLogisticsModel) {
        this.model = model
        findViewById<TextView>(ViewIds.express).setText(model.expressName)
        // When expressOrder is null, the tracking-number view keeps whatever text it already had;
        // the courier name above is always overwritten.
        if (model.expressOrder!=null) {
            findViewById<TextView>(ViewIds.expressNo).setText(model.expressOrder)
        }
            // The state sets how many of the four steps show the light icon and primary colour: 0
            // lights one, 1 lights two, 5 lights three and 3 lights all four. Any other state
            // matches no branch and leaves icons and colours unchanged, which on a reload means
            // the previous model's progress stays visible.
            when(model.state){
                0 ->{
                    findViewById<ImageView>(ViewIds.iv_logistic_1).setImageResource(ResourceIds.icon_wl_light)
                    findViewById<ImageView>(ViewIds.iv_logistic_2).setImageResource(ResourceIds.icon_wl_gray)
                    findViewById<ImageView>(ViewIds.iv_logistic_3).setImageResource(ResourceIds.icon_wl_gray)
                    findViewById<ImageView>(ViewIds.iv_logistic_4).setImageResource(ResourceIds.icon_wl_gray)
                    findViewById<TextView>(ViewIds.tv_logistics_1).setTextColor(ContextCompat.getColor(this, ColorResources.primary))
                    findViewById<TextView>(ViewIds.tv_logistics_2).setTextColor(ContextCompat.getColor(this, ColorResources.text_999999))
                    findViewById<TextView>(ViewIds.tv_logistics_3).setTextColor(ContextCompat.getColor(this, ColorResources.text_999999))
                    findViewById<TextView>(ViewIds.tv_logistics_4).setTextColor(ContextCompat.getColor(this, ColorResources.text_999999))
                }
                1 ->{
                    findViewById<ImageView>(ViewIds.iv_logistic_1).setImageResource(ResourceIds.icon_wl_light)
                    findViewById<ImageView>(ViewIds.iv_logistic_2).setImageResource(ResourceIds.icon_wl_light)
                    findViewById<ImageView>(ViewIds.iv_logistic_3).setImageResource(ResourceIds.icon_wl_gray)
                    findViewById<ImageView>(ViewIds.iv_logistic_4).setImageResource(ResourceIds.icon_wl_gray)
                    findViewById<TextView>(ViewIds.tv_logistics_1).setTextColor(ContextCompat.getColor(this, ColorResources.primary))
                    findViewById<TextView>(ViewIds.tv_logistics_2).setTextColor(ContextCompat.getColor(this, ColorResources.primary))
                    findViewById<TextView>(ViewIds.tv_logistics_3).setTextColor(ContextCompat.getColor(this, ColorResources.text_999999))
                    findViewById<TextView>(ViewIds.tv_logistics_4).setTextColor(ContextCompat.getColor(this, ColorResources.text_999999))
                }
                // Here state 3 lights all four steps, more than state 5 below.
                3->{
                    findViewById<ImageView>(ViewIds.iv_logistic_1).setImageResource(ResourceIds.icon_wl_light)
                    findViewById<ImageView>(ViewIds.iv_logistic_2).setImageResource(ResourceIds.icon_wl_light)
                    findViewById<ImageView>(ViewIds.iv_logistic_3).setImageResource(ResourceIds.icon_wl_light)
                    findViewById<ImageView>(ViewIds.iv_logistic_4).setImageResource(ResourceIds.icon_wl_light)
                    findViewById<TextView>(ViewIds.tv_logistics_1).setTextColor(ContextCompat.getColor(this, ColorResources.primary))
                    findViewById<TextView>(ViewIds.tv_logistics_2).setTextColor(ContextCompat.getColor(this, ColorResources.primary))
                    findViewById<TextView>(ViewIds.tv_logistics_3).setTextColor(ContextCompat.getColor(this, ColorResources.primary))
                    findViewById<TextView>(ViewIds.tv_logistics_4).setTextColor(ContextCompat.getColor(this, ColorResources.primary))
                }
                5 ->{
                    findViewById<ImageView>(ViewIds.iv_logistic_1).setImageResource(ResourceIds.icon_wl_light)
                    findViewById<ImageView>(ViewIds.iv_logistic_2).setImageResource(ResourceIds.icon_wl_light)
                    findViewById<ImageView>(ViewIds.iv_logistic_3).setImageResource(ResourceIds.icon_wl_light)
                    findViewById<ImageView>(ViewIds.iv_logistic_4).setImageResource(ResourceIds.icon_wl_gray)
                    findViewById<TextView>(ViewIds.tv_logistics_1).setTextColor(ContextCompat.getColor(this, ColorResources.primary))
                    findViewById<TextView>(ViewIds.tv_logistics_2).setTextColor(ContextCompat.getColor(this, ColorResources.primary))
                    findViewById<TextView>(ViewIds.tv_logistics_3).setTextColor(ContextCompat.getColor(this, ColorResources.primary))
                    findViewById<TextView>(ViewIds.tv_logistics_4).setTextColor(ContextCompat.getColor(this, ColorResources.text_999999))
                }
            }
        // A new adapter is built from model.data on every call, replacing the previous list
        // instead of updating it.
        logisticAdapter = MallLogisticAdapter(model.data)
        findViewById<RecyclerView>(ViewIds.messageTowRcl).adapter=logisticAdapter
    }

    companion object {
        /**
         * These extra keys link start and initData. If a key changes on one side only, initData
         * falls back to null or the default type of 1.
         */
        private var imageKey="image"
        private var expressIdKey = "expressId"
        private var orderTypeKey = "order_type"

        /**
         * Puts img, expressId and type under the keys above and starts this screen from the given
         * context.
         */
        fun start(context:Context,expressId:String,img:String,type:Int) {
            val intent = Intent(context, LogisticsActivity::class.java)
            intent.putExtra(imageKey,img)
            intent.putExtra(expressIdKey,expressId)
            intent.putExtra(orderTypeKey,type)
            context.startActivity(intent)
        }
    }
}
