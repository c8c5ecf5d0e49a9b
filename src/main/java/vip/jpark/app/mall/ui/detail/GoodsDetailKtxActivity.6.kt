package vip.jpark.app.mall.ui.detail

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import java.text.ParseException
import vip.jpark.app.baseui.ui.base.kt.BaseActivity
import vip.jpark.app.common.bean.mall.GoodsModel
import vip.jpark.app.common.bean.mall.GroupBuyDto
import vip.jpark.app.common.share.ShareManager
import vip.jpark.app.common.uitls.DateUtils
import vip.jpark.app.common.uitls.EventBusUtils
import vip.jpark.app.common.uitls.ImageLoader
import vip.jpark.app.common.uitls.PriceTextUtil
import vip.jpark.app.common.uitls.SpanUtils
import vip.jpark.app.common.uitls.StringUtils
import vip.jpark.app.common.uitls.TimeUtils
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.config.ApiUrls
import vip.jpark.app.mall.R
import vip.jpark.app.mall.adapter.GroupBuyAdapter
import vip.jpark.app.mall.adapter.SpellRedPackAdapter
import vip.jpark.app.mall.callback.StringCallback
import vip.jpark.app.mall.dialog.GroupBuyDialog
import vip.jpark.app.mall.dialog.GroupBuyFinishDialog
import vip.jpark.app.mall.dialog.SkuDialog
import vip.jpark.app.mall.event.GroupBuyEndEvent
import vip.jpark.app.mall.shop.listener.SkuSelectListener

@Route(path = "/module_mall/goods_detail_new")
class GoodsDetailKtxActivity : BaseActivity<GoodsDetailPresenter2>(), GoodsDetailView,
    View.OnClickListener, SkuSelectListener, StringCallback {

    //默认选中的位置
    private var currentTab = 0

    //是否展开更多
    private var isExpanded = false

    //sku
    private var mSkuDialog: SkuDialog? = null

    //备份count
    private var selectedCount = 1
    private var activityType = 0
    private var skuIndex = 0

    private var groupBuyAdapter: GroupBuyAdapter? = null

    //拼团支付成功后是否需要弹出拼团结果
    private var groupBuyPaid = false

    companion object

    @SuppressLint("SetTextI18n")
    private fun bindGroupBuy(model: GoodsModel) {
        // Later steps use non-null assertions on this list, so binding stops here when the server
        // sends none.
        if (model.groupBuyBase?.groupBuyGoodsDtos == null) {
            return
        }

        //如果有拼团商品，且全规格，且规则当时没有库存，进入普通sku方式展示
        model.groupBuyBase?.let {
            // Only the first group-buy goods entry is checked; an empty list also falls through to
            // the group-buy branch below.
            if (it.groupBuyGoodsDtos!!.size > 0 && it.groupBuyGoodsDtos!![0].currentStock == 0 && model.stockNum > 0) {
                return
            }
        }

        //拼团
        if ("1" == model.isGroupBuy && model.groupBuyBase != null && model.groupBuyBase!!.groupBuyGoodsDtos!!.size > 0) {
            groupBuyRecycler.layoutManager = LinearLayoutManager(mContext)
            // The adapter holds this same list instance, so later refreshes clear and refill it
            // instead of replacing it.
            groupBuyAdapter = GroupBuyAdapter(data, this)
            groupBuyRecycler.adapter = groupBuyAdapter
            groupBuyRecycler.setRecyclerListener { }
            detailTabLayout.visibility = View.GONE
            addressLayout.visibility = View.GONE
            Log.d("sdads1a21ds2a1ds2ad", "拼团咯")
            collectionLayout.visibility = View.GONE
            tabLayout.visibility = View.VISIBLE
            mSkuDialog!!.onStockChanged(true)
            redPackDialog = GroupBuyDialog(mContext, this)
            redPackDialog?.setGroupBuys(model.groupBuyDtos)
            // Clear and refill in place so the adapter, which holds this list, sees the new
            // groups.
            data.clear()
            data.addAll(model.groupBuyDtos!!)
            groupBuyAdapter!!.notifyDataSetChanged()
            //正在拼团
            if (data.size > 0 && model.stockNum != 0L) {
                groupBuyView.visibility = View.VISIBLE
                spellNumber.text = data.size.toString() + "人正在拼单，可直接参与"
                groupBuyCountDownLayout.visibility = View.VISIBLE
                // The last entry is the group shown in the banner, and its creator decides between
                // joining and inviting.
                val dto = data[data.size - 1]
                ImageLoader.loadAvatar(mContext, dto.userPicUrl, groupMemberAvatar)
                //拼 参与拼团
                contendChick.setOnClickListener { onResult(dto.groupNo) }
                //拼 邀请好友
                if (UserCache.getInstance().isLoggedIn()) {
                    if (dto.createBy == UserCache.getInstance().userId) {
                        contendChick.text = "邀请好友"
                        contendChick.setOnClickListener { ShareManager.shareInviate(mContext, ApiUrls.getDefaultUrl() + "jpark-h5-shop/#/inviate?groupNo=" + dto.groupNo) }
                    }
                }
                // The missing-member count is taken once here and is not refreshed on each
                // countdown tick.
                val differencePeople = "还差" + (dto.groupMemberNumber - dto.groupMemberJoined) + "人"
                SpanUtils.with(groupBuyCountDownView)
                    .append("剩余")
                    .append("00:00:00.0")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.primary))
                    .append(",")
                    .append(differencePeople)
                    .create()
                // Cancel any earlier timer so rebinding never leaves two timers writing to the
                // same view.
                if (countDownTimer2 != null) {
                    countDownTimer2!!.cancel()
                }
                var ms: Long = 0
                try {
                    // Both times come from the server entry, so the countdown does not depend on
                    // the device clock. For example, a current time of 10:00:00 and an end of
                    // 10:30:00 give 1,800,000 ms.
                    ms = DateUtils.parseDateTime(dto.currentTime).toLong()
                    //结束时间
                    val endTime: Long = DateUtils.parseDateTime(dto.groupEndTime)
                    ms = endTime - ms
                    if (ms > 0) {
                        // The 100 ms interval lets the tenths digit of the placeholder above
                        // change on every tick.
                        countDownTimer2 = object : CountDownTimer(ms, 100) {
                            override fun onTick(millisUntilFinished: Long) {
                                //修改剩余时间
                                SpanUtils.with(groupBuyCountDownView)
                                    .append("剩余")
                                    .append(TimeUtils.formatHmsMillis(millisUntilFinished, 4, 0))
                                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.primary))
                                    .append(",")
                                    .append(differencePeople)
                                    .create()
                            }

                            override fun onFinish() {
                                groupBuyCountDownLayout.visibility = View.GONE
                                EventBusUtils.post(GroupBuyEndEvent())
                                // The dialog was assigned before this timer was created.
                                redPackDialog!!.cancel()
                            }
                        }

                        countDownTimer2?.start()
                    } else {
                        groupBuyCountDownLayout.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    groupBuyCountDownLayout.visibility = View.GONE
                }

            } else {
                groupBuyView.visibility = View.GONE
                groupBuyCountDownLayout.visibility = View.GONE
            }
            val goodsDto = model.groupBuyBase!!.groupBuyGoodsDtos!![0]
            //isGroupBuy 1拼单
            //label price 销售价
            //labelPrice放在,由于这个价格有可能为一个范围，因此这里只需要一个价格就行了，后面的价格直接显示label
            if (model.labelPrice.contains("~") || model.labelPrice.contains("-")) {
                SpanUtils.with(totalGoodsPrice)
                        .append("¥")
                        .setFontSize(10, true)
                        .appendLine(model.labelPrice)
                        .setFontSize(16, true)
                        .append("单独购买")
                        .create()
            } else {
                // The split must yield at least two parts, because both indexes are read and
                // joined with ".".
                val price1Array = StringUtils.splitDecimal(model.labelPrice)
                SpanUtils.with(totalGoodsPrice)
                        .append("¥")
                        .setFontSize(10, true)
                        .append(price1Array[0])
                        .setFontSize(16, true)
                        .append(".")
                        .appendLine(price1Array[1])
                        .setFontSize(12, true)
                        .append("单独购买")
                        .create()
            }
            //一个人的价格
            val priceArray = StringUtils.splitDecimal(model.activityPrice)
            SpanUtils.with(goodBuyTotalGoodsPrice)
                .append("¥")
                .setFontSize(10, true)
                .append(priceArray[0])
                .setFontSize(16, true)
                .append(".")
                .appendLine(priceArray[1])
                .setFontSize(12, true)
                .append("发起拼单")
                .create()
            //显示拼团价,数量
            coudanText.text = "拼团价"
            saleCountText1.text = "已拼: 0件"
            if (model.groupBuyBase!!.groupBuyGoodsDtos != null && model.groupBuyBase!!.groupBuyGoodsDtos!!.size > 0) {
                saleCountText1.text = "已拼: " + goodsDto.saleCount + "件"
            }
            priceText.text = PriceTextUtil.formatPriceWithSymbol(model.activityPrice,0.667f)
            //检查库存
            if (goodsDto.currentStock == 0) {
                soldOutViewB.visibility = View.VISIBLE
                totalGoodsPrice.isEnabled = false
                goodBuyTotalGoodsPrice.isEnabled = false
                totalGoodsPrice.alpha = 0.3f
                goodBuyTotalGoodsPrice.alpha = 0.3f
            }

            //检查当前用户是否还在，并且支付成功，检查库存
            if (groupBuyPaid && data.size > 0 && model.stockNum != 0L) {
                val dto = data[data.size - 1]
                val differencePeople = dto.groupMemberNumber - dto.groupMemberJoined
                var ms: Long = 0
                try {
                    ms = DateUtils.parseDateTime(dto.currentTime).toLong()
                    //结束时间
                    ms = DateUtils.parseDateTime(dto.groupEndTime) - ms
                } catch (e: ParseException) {
                    e.printStackTrace()
                    ms = 0
                }

                val dialog = GroupBuyFinishDialog(mContext, differencePeople, ms, dto)
                dialog.show()
                groupBuyPaid = false
            }
        }
    }

    //单拼
    private fun showSingleSkuPrice(model: GoodsModel) {
        val skuId = presenter?.getSelectedSku()?.skuId
        Log.d("sadasdadsa",skuId.toString())
        groupBuyCountDownLayout.visibility = View.GONE
        tabLayout.visibility = View.GONE
        groupBuyRecycler.visibility = View.GONE
        groupBuyPriceLayout.visibility = View.GONE
        groupBuySaleLayout.visibility = View.GONE
        groupBuyTagLayout.visibility = View.GONE
        redEnvelopeDescription.visibility = View.GONE
        redPackTagView.visibility = View.GONE
        redPackMemberLayout.visibility = View.GONE
        groupNumberRecycler.visibility = View.GONE
        redPackDivider.visibility = View.GONE
        collectionLayout.visibility = View.VISIBLE
        singleBuyLayout.visibility = View.VISIBLE
        // Assigning the flags replaces every other paint flag, leaving only strike-through.
        oneCostPrice.paint.apply {
            flags = Paint.STRIKE_THRU_TEXT_FLAG
        }
        oneCostPrice.invalidate()
        //设置活动
        if (presenter?.getShopActivity() != null) {
           // "--" is shown when the activity has no price.
           val activityPrice = presenter?.getShopActivity()?.activityPrice?:"--"
            activityPriceB.text = PriceTextUtil.formatPriceWithSymbol(activityPrice,0.75f)
        }

        //单拼组件刷新
        if (presenter?.getSelectedSku()!=null){
            val sku = presenter?.getSelectedSku()!!
            oneCostPrice.text = sku.price
        }

        // In single-buy mode the join-group button stays visible but is disabled and dimmed.
        contendGroupBuy.isEnabled = false
        contendGroupBuy.alpha = 0.3f
    }

    /**
     * Kept as a field so the next bind can cancel the running countdown.
     */
    private var countDownTimer2: CountDownTimer? = null

    //红包
    private var spellRedPackAdapter: SpellRedPackAdapter? = null
    private var redPackDialog: GroupBuyDialog? = null

    /**
     * This is the single list that the group-buy adapter displays.
     */
    private val data by lazy { ArrayList<GroupBuyDto>() }

    private var activityTitle: String? = null
    private var shareUrl: String? = null


    private fun bindProperties(model: GoodsModel) {
        if (model.propList == null || model.propList!!.size() <= 0) {
            return
        }
        val sbProperties = StringBuffer()
        // For an entry whose text is {"k":"v"}, the first piece after splitting on ":" is {"k",
        // and dropping its first character appends "k".
        for (json in model.propList!!) {
            val property = json.toString()
            val propertyName = property.split(":".toRegex()).toTypedArray()
            propertyName[1].substring(0, propertyName[1].length - 1)
            sbProperties.append(propertyName[0].substring(1)).append(";")
        }
        // Drops the trailing ";". The list is known to be non-empty here, so the buffer is never
        // empty.
        sbProperties.delete(sbProperties.length - 1, sbProperties.length)
        propertyView.text = sbProperties.toString()
    }

    @SuppressLint("SetTextI18n")
    private fun bindRedEnvelopeGroup(model: GoodsModel) {
        //红包团
        if (model.groupBuyBase?.groupRedBuyGoodsDtos != null && model.groupBuyBase?.groupRedBuyGoodsDtos!!.isNotEmpty()) {
            redPackMemberText.text = model.groupBuyBase!!.groupMemberNumber.toString() + "人团"
            if (model.groupBuyBase!!.groupRedBuyGoodsDtos != null && model.groupBuyBase!!.groupRedBuyGoodsDtos!!.size > 0) {
                redPackSaleCountText.text = "已拼: " + model.groupBuyBase!!.groupRedBuyGoodsDtos!![0].saleCount + "件"
            }
            // Index 0 is safe because the list was checked as non-empty above.
            redEnvelopePriceText.text = model.groupBuyBase!!.groupRedBuyGoodsDtos!![0].groupRedEnvelopePrice.toString() + "元"
            tv_shopPrice.text = model.labelPrice
            tv_shopPrice.paint.apply {
                flags = Paint.STRIKE_THRU_TEXT_FLAG
            }
            redPackActivityPrice.text = "¥" + model.activityPrice
            //设置红包描绘标签
            redEnvelopeDescription.visibility = View.VISIBLE
            redPackTagView.visibility = View.VISIBLE
            redPackDivider.visibility = View.VISIBLE
            detailTabLayout.visibility = View.GONE
            addressLayout.visibility = View.GONE
            Log.d("sdads1a21ds2a1ds2ad", "拼红包")
            collectionLayout.visibility = View.GONE

            runOnUiThread { refreshStockView() }

            if (model.groupRedBuyRecordDtos != null && model.groupRedBuyRecordDtos!!.isNotEmpty()) {
                groupNumberRecycler.layoutManager = LinearLayoutManager(mContext)
                spellRedPackAdapter = SpellRedPackAdapter(model.groupRedBuyRecordDtos!!)
                groupNumberRecycler.adapter = spellRedPackAdapter
                groupNumberRecycler.setRecyclerListener { }
                // A group the user has already joined is selected and only the price is refreshed.
                // Otherwise the group number is set and a quantity of 1 is bought at once.
                spellRedPackAdapter?.setOnItemChildClickListener { _, _, position ->
                    val adapter1 = spellRedPackAdapter
                    val spellData = adapter1?.getItem(position) as GroupBuyDto?
                    if (spellData != null && spellData.isJoin == 1) {
                        val presenter1 = presenter!!
                        presenter1.setGroupNo(spellData.groupNo)
                        refreshPriceView()
                    } else {
                        val presenter2 = presenter!!
                        // A missing item sends an empty group number.
                        val groupNo = spellData?.groupNo ?: ""
                        presenter2.setGroupNo(groupNo)
                        presenter?.let {
                            val skuDialog1 = mSkuDialog!!
                            val skuModel = skuDialog1.skuModel
                            it.buyNow(skuModel, 1)
                        }
                    }
                }
                redPackMemberLayout.visibility = View.VISIBLE
            }
        }
    }


}
