/*
 * Binds each image URL string in the list to the picIv view of listitem_o2o_order_detail_pic,
 * loading it through ImageLoader with a fade.
 */
package vip.jpark.app.user.ui.zhuxiaoge

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import vip.jpark.app.common.uitls.ImageLoader
import vip.jpark.app.user.R

class O2OOrderDetailPicAdapter (list: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.listitem_o2o_order_detail_pic,list){
    override fun convert(helper: BaseViewHolder, item: String?) {
        ImageLoader.loadImageWithFade(mContext,item,helper.getView(R.id.picIv))
    }
}
