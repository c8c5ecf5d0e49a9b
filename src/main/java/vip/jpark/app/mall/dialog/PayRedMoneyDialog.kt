/*
 * Shows red packets as either a scrolling list or a single card, choosing by couponList size in
 * the constructor. More than one packet shows the RecyclerView backed by CouponListAdapter on the
 * "more" background. Exactly one packet fills the single-card views directly. An empty list leaves
 * both views' visibility and the background as inflated. Tapping the background dismisses the
 * dialog, and the use button navigates to the red-money route before dismissing.
 */
package vip.jpark.app.mall.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import vip.jpark.app.baseui.widget.decoration.SpaceItemDecoration
import vip.jpark.app.common.bean.mall.RedPacketModel
import vip.jpark.app.common.uitls.DateUtils
import vip.jpark.app.common.uitls.PriceTextUtils
import vip.jpark.app.mall.R
import vip.jpark.app.network.goods.Navigator

class PayRedMoneyDialog(context: Context, couponList : ArrayList<RedPacketModel>) : Dialog(context, R.style.CommonDialogStyle1) {

    init {
        val v = LayoutInflater.from(context).inflate(R.layout.pay_success_red_money, null)
        setContentView(v)
        val window = window
        setCanceledOnTouchOutside(true)
        window?.let {
            val wl: WindowManager.LayoutParams = it.attributes
            wl.width =  ConstraintLayout.LayoutParams.WRAP_CONTENT
            wl.height =  ConstraintLayout.LayoutParams.WRAP_CONTENT
            it.attributes = wl
        }

        bindClickListeners()

        // Both branches set the same pair of views to opposite visibilities and swap the container
        // background, so each state sets all three explicitly.
        if (couponList.size > 1) {

            findViewById<RecyclerView>(R.id.moreRed).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.oneRedMoney).visibility = View.GONE
            findViewById<LinearLayout>(R.id.contentLly).setBackgroundResource(R.drawable.pay_success_money_more)

            findViewById<RecyclerView>(R.id.moreRed).setLayoutManager(LinearLayoutManager(getContext()));
            // The 10dp dimension resource is converted to pixels and passed to
            // SpaceItemDecoration.
            val space = getContext().getResources().getDimensionPixelSize(R.dimen.app_dp_10);
            findViewById<RecyclerView>(R.id.moreRed).addItemDecoration(SpaceItemDecoration(space))
            findViewById<RecyclerView>(R.id.moreRed).adapter = CouponListAdapter(couponList)
        } else if (couponList.size == 1) {
            val model = couponList[0]
            findViewById<RecyclerView>(R.id.moreRed).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.oneRedMoney).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.contentLly).setBackgroundResource(R.drawable.pay_success_money)

            findViewById<TextView>(R.id.redPacketName).text = model.redPacketName
            // The expiry text is the day count DateUtils.daysBetween returns for the start and end
            // times, followed by a fixed suffix. Here the raw times are passed, while list rows
            // first replace null times with empty strings.
            findViewById<TextView>(R.id.dayTime).text = DateUtils.daysBetween(model.redPacketStartTime , model.redPacketEndTime).toString() + "天后失效"
            // The single card passes 45 and 35 to setPriceText, where list rows pass 18 and 14.
            PriceTextUtils.setPriceText(findViewById<TextView>(R.id.couponPrice), model.redPacketAmount, 45, 35)
        }
    }

    /**
     * Binds each packet to one row showing its amount, its name and the same day-count expiry text
     * as the single card.
     */
    class CouponListAdapter(data : ArrayList<RedPacketModel>) : BaseQuickAdapter<RedPacketModel, BaseViewHolder>(R.layout.list_item_red_money, data) {
        override fun convert(helper: BaseViewHolder, item: RedPacketModel) {
            PriceTextUtils.setPriceText(helper.getView<TextView>(R.id.priceTv), item.redPacketAmount, 18, 14)
            helper.setText(R.id.nameTv, item.redPacketName)
            // A null start or end time becomes an empty string before it reaches daysBetween.
            var start = item.redPacketStartTime
            if (start == null) {
                start = ""
            }
            var end = item.redPacketEndTime
            if (end == null) {
                end = ""
            }
            helper.setText(R.id.dateTv, DateUtils.daysBetween(start , end).toString() + "天后失效")
        }
    }

    private fun bindClickListeners() {
        findViewById<ConstraintLayout>(R.id.flRoot).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.goUse).setOnClickListener {
            Navigator.navigate("/module_user/red_money")
            dismiss()
        }
    }
}
