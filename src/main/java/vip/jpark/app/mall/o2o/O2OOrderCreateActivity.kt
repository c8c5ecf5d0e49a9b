/*
 * Runs the order-creation screen for a single service item and hands the collected order to the
 * presenter. start() packs the item and a discount flag into the intent, and initView reads both.
 * initView then fills the header and price views, sets up a photo grid capped at five, and asks
 * the presenter for a default address. The address is stored in selectedAddress, either from the
 * presenter or from the address-list screen's result. The time chosen in the dialog goes to
 * selectedTime, and upload results are appended to the grid adapter. submitOrder reads these
 * fields together with the displayed address and remark text. The presenter reports back through
 * showLoading, showSuccess, showDefaultAddress, showUploadedImages and showOrderSubmitted.
 */
package vip.jpark.app.mall.o2o

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import vip.jpark.app.baseui.imagepicker.MediaPickerActivity
import vip.jpark.app.common.base.BaseActivity
import vip.jpark.app.common.bean.LocalMediaItem
import vip.jpark.app.common.bean.o2o.O2OServItem
import vip.jpark.app.common.bean.user.AddressListInfo
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.uitls.PriceTextUtil
import vip.jpark.app.common.uitls.PriceTextUtils
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.common.widget.LoadDialog
import vip.jpark.app.image.adapter.ImageGridAdapter
import vip.jpark.app.mall.MallLayouts
import vip.jpark.app.mall.MallViewIds
import vip.jpark.app.mall.dialog.TimeSelectDialog
import vip.jpark.app.bean.O2OOrderSubmittedEvent
import vip.jpark.app.network.goods.Navigator

/**
 * Acts as its own click listener, so one onClick handles the header, address, time, submit and
 * photo-grid buttons.
 */
class O2OOrderCreateActivity : BaseActivity<O2OOrderCreatePresenter>(), O2OOrderView, View.OnClickListener {

    private val cityLimit = ArrayList<String>() // 可用的城市
    private var selectedAddress: AddressListInfo? = null
    private var selectedTime: String? = null // 时间选择

    private var servItem: O2OServItem? = null
    private var imageAdapter: ImageGridAdapter? = null
    private var timePickerDialog: TimeSelectDialog? = null
    /**
     * Read from the intent in initView; picks discountPrice over price for both price views and is
     * passed through to submitServiceOrder.
     */
    private var discount = false

    override fun getLayoutId(): Int {
        return MallLayouts.o2o_activity_create_order
    }

    override fun initEvent() {
        findViewById<AppCompatImageView>(MallViewIds.backIv).setOnClickListener(this)
        findViewById<LinearLayout>(MallViewIds.addressLl).setOnClickListener(this)
        findViewById<ConstraintLayout>(MallViewIds.addressCl).setOnClickListener(this)
        findViewById<AppCompatTextView>(MallViewIds.timeTv).setOnClickListener(this)
        findViewById<AppCompatTextView>(MallViewIds.createOrderTv).setOnClickListener(this)
        findViewById<LinearLayout>(MallViewIds.addressLly).setOnClickListener(this)
    }

    override fun initView() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        findViewById<ConstraintLayout>(MallViewIds.titleCl).setPadding(
            0,
            ScreenUtils.getStatusBarHeight(this),
            0,
            0
        )
        // Both extras calls use !!, so the activity must be launched with extras, as start() does.
        // If the parcelable is missing, the item views keep their layout defaults and discount
        // stays false.
        servItem = intent.extras!!.getParcelable(KEY)
        if (servItem != null) {
            discount = intent.extras!!.getBoolean(ISDISCOUNT)

            ImageLoadUtil.loadPlaceholderImage(findViewById(MallViewIds.iv), servItem!!.serviceImage)
            findViewById<AppCompatTextView>(MallViewIds.serviceTypeTv).text = servItem!!.serviceName
            findViewById<AppCompatTextView>(MallViewIds.titleTv).text = servItem!!.serviceName
            // 价格
            PriceTextUtils.setSimplePriceText(
                findViewById(MallViewIds.priceTv),
                (if (discount) servItem!!.discountPrice else servItem!!.price), 16, 12
            )
            // 预付
            PriceTextUtils.setSimplePriceText(
                findViewById(MallViewIds.prePriceTv),
                (if (discount) servItem!!.discountPrice else servItem!!.price), 16, 12
            )
        }

        // Puts a red asterisk before the label's current trimmed text, marking the address as
        // required.
        PriceTextUtil.prependRedAsterisk(
            findViewById(MallViewIds.addressLabelTv),
            findViewById<AppCompatTextView>(MallViewIds.addressLabelTv).text.toString()
                .trim())

        findViewById<RecyclerView>(MallViewIds.recyclerView).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(MallViewIds.recyclerView).isFocusable = false
        // A zero change duration means the range rebind after a photo delete redraws the following
        // cells without a change animation.
        findViewById<RecyclerView>(MallViewIds.recyclerView).itemAnimator?.changeDuration = 0L

        // Same limit as the hard-coded 5 in the addIv branch of onClick, which subtracts the
        // current count from it.
        val maxCount = 5
        // 初始化图片适配器
        imageAdapter = ImageGridAdapter(this, maxCount, true)
        findViewById<RecyclerView>(MallViewIds.recyclerView).adapter = imageAdapter

        // The only city accepted: it is sent to the address list as CITY_LIMIT and checked by
        // exact string match in showDefaultAddress.
        cityLimit.add("深圳市")

        bindAdapterListener()
        // The default address arrives through showDefaultAddress, which drops it unless its city is
        // in cityLimit.
        mPresenter!!.loadDefaultAddress()
    }

    /**
     * Sends the adapter's item clicks to onClick, where the addIv and deleteIv branches handle
     * them.
     */
    private fun bindAdapterListener() {
        imageAdapter!!.setOnClickListener(this)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Assumes the address list returns an AddressListInfo under SELECTED_ADDRESS; a missing
        // intent or extra fails at the !! or the cast.
        if (requestCode == REQUEST_CODE_ADDRESS && resultCode == RESULT_OK) {
            val address: Parcelable = data!!.getParcelableExtra("SELECTED_ADDRESS")
            fillAddress(address as AddressListInfo)
        } else if (requestCode == REQUEST_CODE_MEDIA && resultCode == RESULT_OK) {
            val selectedMedias =
                data!!.extras!!.getParcelableArrayList<LocalMediaItem>("selectedMedias")
            // The picked local files are not added to the grid directly. Only the URLs the
            // presenter hands back through showUploadedImages are added.
            mPresenter!!.uploadImages(selectedMedias!!)
        }
    }

    override fun onClick(v: View) {
        when {
            v.id == MallViewIds.backIv -> {
                finish()
            }

            // All three address views open the same selector, passing cityLimit so the list can
            // restrict choices. The result comes back to onActivityResult under
            // REQUEST_CODE_ADDRESS.
            v.id == MallViewIds.addressLl || v.id == MallViewIds.addressCl || v.id == MallViewIds.addressLly -> {
                val addressBundle = Bundle()
                addressBundle.putBoolean("isSelectMode", true)
                addressBundle.putStringArrayList(
                    "CITY_LIMIT",
                    cityLimit
                )
                Navigator.navigate(
                    mContext,
                    "/module_user/address_list",
                    addressBundle,
                    REQUEST_CODE_ADDRESS
                )
            }

            v.id == MallViewIds.timeTv -> {
                showTimePicker()
            }

            v.id == MallViewIds.createOrderTv -> {
                submitOrder()
            }

            // Lets the picker take only the remaining slots: with 2 photos already in the grid, it
            // allows 5 - 2 = 3.
            v.id == MallViewIds.addIv -> {
                MediaPickerActivity.startForResult(
                    this,
                    5 - imageAdapter!!.getPaths().size,
                    REQUEST_CODE_MEDIA
                )
            }

            // The delete view's tag holds its adapter position. After removing, rebinding from
            // that position onward shifts the later cells' tags down: deleting index 1 of 4
            // rebinds positions 1 and 2 of the 3 left.
            v.id == MallViewIds.deleteIv -> {
                // 获取需要删除的位置
                val position = v.tag as Int
                // 从图片列表移除
                imageAdapter!!.getPaths().removeAt(position)

                // 带动画的删除
                imageAdapter!!.notifyItemRemoved(position)
                imageAdapter!!.notifyItemRangeChanged(position, imageAdapter!!.getPaths().size - position)

            }
        }
    }

    private fun submitOrder() {
        val remark = findViewById<AppCompatEditText>(MallViewIds.remarkEt).text.toString().trim()
        val addressText = findViewById<AppCompatTextView>(MallViewIds.addressTv).text.toString().trim()
        // 去掉“地   址：”前缀
        val address = addressText.substring(addressText.indexOf("：") + 1)
        // Sends both the selected address object and the displayed address string. selectedTime is
        // still null if no time was picked, and the image list is the adapter's uploaded URLs.
        mPresenter!!.submitServiceOrder(
            discount, servItem, selectedAddress, address,
            selectedTime, remark, imageAdapter!!.getPaths()
        )
    }

    private fun showTimePicker() {
        // The dialog and its listener are built once and reused, so a later show() opens the same
        // instance.
        if (timePickerDialog == null) {
            timePickerDialog = TimeSelectDialog(this)
            timePickerDialog!!.setListener(object : TimeSelectDialog.TimeSelectListener {
                override fun onTimeSelected(item: TimeSelectDialog.DateItem, selectedTime: String) {
                    findViewById<AppCompatTextView>(MallViewIds.timeTv).text =
                        String.format(
                            "%s月%s日【%s】%s",
                            item.month,
                            item.day,
                            item.week,
                            selectedTime
                        )

                    // The label and the submitted value use different formats from the same item.
                    // Month 3, day 5 shows as "3月5日【week】time" but is stored as "year-3-5 time",
                    // with no zero padding added here.
                    this@O2OOrderCreateActivity.selectedTime =
                        String.format(
                            "%s-%s-%s %s",
                            item.year,
                            item.month,
                            item.day,
                            selectedTime
                        )
                }
            })
        }
        timePickerDialog!!.show()
    }

    override fun showLoading() {
        LoadDialog.show(this, "加载中...")
    }

    override fun showSuccess() {
        LoadDialog.dismiss(this)
    }

    /**
     * Swaps the empty address prompt for the filled address block and records the address for
     * submitOrder.
     */
    private fun fillAddress(address: AddressListInfo) {
        findViewById<ConstraintLayout>(MallViewIds.addressCl).visibility = View.VISIBLE
        findViewById<LinearLayout>(MallViewIds.addressLl).visibility = View.GONE
        selectedAddress = address
        if (selectedAddress == null) return
        findViewById<AppCompatTextView>(MallViewIds.nameTv).text =
            String.format("联系人：%s", selectedAddress!!.consignee)
        findViewById<AppCompatTextView>(MallViewIds.telTv).text = selectedAddress!!.mobile
        var street = selectedAddress!!.street
        // An empty or null street becomes "" so the formatted line does not contain the text
        // "null".
        if (TextUtils.isEmpty(street)) {
            street = ""
        }
        // The "地   址：" prefix is the part that submitOrder cuts off at the full-width colon.
        findViewById<AppCompatTextView>(MallViewIds.addressTv).text =
            String.format(
                "地   址：%s%s%s%s%s",
                selectedAddress!!.province,
                selectedAddress!!.city,
                selectedAddress!!.area,
                street,
                selectedAddress!!.address,
            )
    }

    override fun showOrderSubmitted() {
        // Posts O2OOrderSubmittedEvent before opening the result screen and closing this one.
        EventBus.getDefault().post(O2OOrderSubmittedEvent())
        O2OOrderCreateResultActivity.start(this)
        finish()
    }

    /**
     * Uses an exact string match against cityLimit, so a default address in any other city leaves
     * the empty prompt showing.
     */
    override fun showDefaultAddress(addressListInfo: AddressListInfo) {
        // 校验是否在可用的城市中
        val city: String? = addressListInfo.city
        if (cityLimit.contains(city)) {
            fillAddress(addressListInfo)
        }
    }

    /**
     * Adds the uploaded URLs after any existing ones and refreshes the whole grid.
     */
    override fun showUploadedImages(uploadUrls: List<String>) {
        imageAdapter!!.addAll(uploadUrls)
        imageAdapter!!.notifyDataSetChanged()
    }

    companion object LAUNCHER {
        private const val REQUEST_CODE_ADDRESS = 0
        /**
         * REQUEST_CODE_MEDIA is the request code checked in onActivityResult to route picker
         * results to uploadImages.
         */
        private var REQUEST_CODE_MEDIA = 1

        private var KEY = "item"
        private var ISDISCOUNT = "isDiscount"

        /**
         * Exposes the extra keys so callers and initView use the same names.
         */
        val itemKey: String
            get() = KEY

        val discountKey: String
            get() = ISDISCOUNT

        /**
         * Puts the item and discount flag into extras, which initView reads with !!.
         */
        fun start(
            context: Context,
            item: O2OServItem, discount: Boolean
        ) {
            val i = Intent(context, O2OOrderCreateActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable(itemKey, item)
            bundle.putBoolean(discountKey, discount)
            i.putExtras(bundle)
            context.startActivity(i)
        }
    }
}
