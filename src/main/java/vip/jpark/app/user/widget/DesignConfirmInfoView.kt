/*
 * Fills the design-confirmation card from a CustomizeStyleDto: design number and remark come from
 * the top object, while name, amount, days and creation time come from its nested design object.
 * setStatus marks the card confirmed.
 */
package vip.jpark.app.user.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import kotlinx.android.synthetic.main.view_design_confirm.view.*
import vip.jpark.app.baseui.widget.BaseConstraintLayout
import vip.jpark.app.common.bean.custom.CustomizeStyleDto
import vip.jpark.app.user.R

/**
 * 设计单确认 View
 */
class DesignConfirmInfoView : BaseConstraintLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int {
        return R.layout.view_design_confirm
    }

    override fun initEvents() {
    }

    override fun initViews() {
    }


    /**
     * A null detail changes nothing, and a null nested design object leaves tvValue1, 2, 3 and 6
     * untouched.
     */
    fun setInfo(detail: CustomizeStyleDto?) {
        detail?.let {
            tvValue4.text = it.designNo
            if (TextUtils.isEmpty(it.remark)) {
                gRemark.visibility = View.GONE
            } else {
                tvValue5.text = it.remark
            }
            it.customizeStyleDesignDto?.let { dto ->
                tvValue6.text = dto.createTime
                tvValue1.text = dto.designName
                tvValue2.text = dto.designAmount
                tvValue3.text = dto.designDay
            }
        }
    }

    /**
     * Only status 1 shows ivConfirmDonw; any other value leaves its current visibility.
     */
    fun setStatus(status: Int) {
        if (status == 1) {
            ivConfirmDonw.visibility = View.VISIBLE
        }
    }


}
