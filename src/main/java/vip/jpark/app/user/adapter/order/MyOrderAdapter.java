/*
 * Binds a mixed order list where each entity is an order header, a goods row or a footer, told
 * apart by item type 0, 1 or 2, each with its own layout. convert casts the entity to
 * OrderTopInfo, OrderMiddleInfo or OrderBottomInfo by the holder's view type. It then branches on
 * type == 3, which is labelled a custom order, against every other type, labelled a stock order.
 * Custom rows read an integer status and gem and style lists from the nested CustomizeDto. Stock
 * rows read a string status, which goes through setTopOrderStatus for the header and a local
 * switch for the footer, with setBottomButtonsGone toggling the footer buttons. Because holders
 * are recycled, most branches set visibility and text on every bind instead of relying on layout
 * defaults.
 */
package vip.jpark.app.user.adapter.order;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.bean.custom.CustomizeDto;
import vip.jpark.app.common.bean.custom.CustomizeGemDtos;
import vip.jpark.app.common.bean.custom.GemSelectModel;
import vip.jpark.app.common.uitls.PriceTextUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.widget.divider.DividerBuilder;
import vip.jpark.app.user.ColorResources;
import vip.jpark.app.user.bean.order.OrderBottomInfo;
import vip.jpark.app.user.bean.order.OrderMiddleInfo;
import vip.jpark.app.user.bean.order.OrderTopInfo;
import vip.jpark.app.user.DimenRes;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResourceIds;

/**
 * @Description: 我的订单
 */
public class MyOrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Each entity's item type picks both the layout registered here and the branch in convert. The
     * cast there means a type-0 entity must be an OrderTopInfo, type 1 an OrderMiddleInfo and type
     * 2 an OrderBottomInfo, or a ClassCastException is thrown.
     */
    public MyOrderAdapter(List<MultiItemEntity> data) {

        super(data);


        addItemType(0, LayoutIds.item_mall_order_top);
        addItemType(1, LayoutIds.item_order_middle);
        addItemType(2, LayoutIds.item_mall_order_bottom);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {

        // The holder's view type comes from the bound entity's item type, so these cases line up
        // with the three addItemType calls in the constructor.
        switch (helper.getItemViewType()) {
            case 0:
                //订单上半部分
                OrderTopInfo orderTopInfo = (OrderTopInfo) item;

                // Order number and creation time are shown for both custom and stock headers; only
                // the type badge and status differ below.
                helper.setText(ViewIds.itemTopOrderNum, orderTopInfo.getOrderNum());
                helper.setText(ViewIds.tv_order_create_time, orderTopInfo.createTime);
                // Type 3 gets the "定制订单" (custom order) badge and a status from the CustomizeDto;
                // any other type gets "现货订单" (stock order) and the string status.
                if (orderTopInfo.type == 3) {
                    helper.setText(ViewIds.tv_order_type, "定制订单");
                    TextView tvState = (TextView) helper.getView(ViewIds.itemTopOrderSates);
                    TextView textType = (TextView) helper.getView(ViewIds.tv_order_type);
                    textType.setTextColor(mContext.getResources().getColor(ColorResources.primary));
                    textType.setBackgroundResource(ResourceIds.icon_order_custom_status);
                    // Orange is set before the switch as the default. A status outside 2–15
                    // matches no case, so it keeps orange, and the state text is left as it was on
                    // this holder.
                    tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_ff6b00));
                    // getOrderModel().customizeDto must be non-null for a custom order. Codes 2,
                    // 3, 9, 11, 13 and 15 turn blue (4ABCDF); the rest stay orange. For example,
                    // status 8 shows "待付尾款" (balance due) in orange.
                    switch (orderTopInfo.getOrderModel().customizeDto.status) {
                        case 2:
                            helper.setText(ViewIds.itemTopOrderSates, "审核中");
                            tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_4ABCDF));
                            break;
                        case 3:
                            helper.setText(ViewIds.itemTopOrderSates, "待付定金");
                            tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_4ABCDF));
                            break;
                        case 4:
                            helper.setText(ViewIds.itemTopOrderSates, "审核未通过");
                            tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_ff6b00));
                            break;
                        case 5:
                            helper.setText(ViewIds.itemTopOrderSates, "待生产");
                            tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_ff6b00));
                            break;
                        case 6:
                            helper.setText(ViewIds.itemTopOrderSates, "设计中");
                            tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_ff6b00));
                            break;
                        case 7:
                            helper.setText(ViewIds.itemTopOrderSates, "生产中");
                            tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_ff6b00));
                            break;
                        case 8:
                            helper.setText(ViewIds.itemTopOrderSates, "待付尾款");
                            tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_ff6b00));
                            break;
                        case 9:
                            helper.setText(ViewIds.itemTopOrderSates, "待发货");
                            tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_4ABCDF));
                            break;
                        case 10:
                            helper.setText(ViewIds.itemTopOrderSates, "待收货");
                            tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_ff6b00));
                            break;
                        case 11:
                            helper.setText(ViewIds.itemTopOrderSates, "待评价");
                            tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_4ABCDF));
                            break;
                        case 12:
                            helper.setText(ViewIds.itemTopOrderSates, "退款中");
                            tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_ff6b00));
                            break;
                        case 13:
                            helper.setText(ViewIds.itemTopOrderSates, "拒绝退款");
                            tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_4ABCDF));
                            break;
                        case 14:
                            helper.setText(ViewIds.itemTopOrderSates, "已退款");
                            tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_ff6b00));
                            break;
                        case 15:
                            helper.setText(ViewIds.itemTopOrderSates, "已取消");
                            tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_4ABCDF));
                            break;
                    }
                    //定制

                } else {
                    helper.setText(ViewIds.tv_order_type, "现货订单");
                    TextView textType = (TextView) helper.getView(ViewIds.tv_order_type);
                    textType.setBackgroundResource(ResourceIds.icon_order_status);
                    TextView itemTopOrderSates = (TextView) helper.getView(ViewIds.itemTopOrderSates);
                    // The stock header does not set the badge text color, unlike the custom
                    // branch; the label and color come from the string status.
                    setTopOrderStatus(helper, orderTopInfo.getStatus(), itemTopOrderSates);

                }
                break;
            case 1:
                OrderMiddleInfo orderMiddleInfo = (OrderMiddleInfo) item;

                // Custom goods show the customCly block and hide the stock mallRly block; the else
                // branch does the reverse, so a recycled holder always shows just one block.
                if (orderMiddleInfo.type == 3) {
                    helper.setGone(ViewIds.mallRly, false);
                    helper.setGone(ViewIds.customCly, true);
                    // The gem list is vertical and gets a 5dp white divider between rows.
                    RecyclerView recyclerView = helper.getView(ViewIds.gem);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    DividerBuilder builder = new DividerBuilder();
                    builder.setHeight(ScreenUtils3.getResources().getDimensionPixelSize(DimenRes.app_dp_5));
                    builder.setColor(mContext.getResources().getColor(ColorResources.white));
                    // The decoration is added only when none exists. A recycled holder keeps its
                    // decorations, so adding one on every bind would stack dividers.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(builder.build());
                    }
                    CustomizeDto customizeDto = orderMiddleInfo.getOrderModel().customizeDto;
                    // The first gem's type picks the adapter. With type 1, every gem's non-null
                    // gemPropertyInfoDto is collected for GemInfoLineAdapter; otherwise the first
                    // gem's customizeLinkDtos go to CustomStyleAdapter. With an empty gem list
                    // neither branch runs and no adapter is set in this pass.
                    if (customizeDto.customizeStyleDto.customizeGemDtos.size() > 0 && customizeDto.customizeStyleDto.customizeGemDtos.get(0).type == 1) {
                        List<GemSelectModel> gemSelectModels = new ArrayList<>();
                        for (CustomizeGemDtos dto : customizeDto.customizeStyleDto.customizeGemDtos) {
                            if (dto.gemPropertyInfoDto != null) {
                                gemSelectModels.add(dto.gemPropertyInfoDto);
                            }
                        }
                        GemInfoLineAdapter adapter = new GemInfoLineAdapter(gemSelectModels);
                        recyclerView.setAdapter(adapter);
                    } else if (customizeDto.customizeStyleDto.customizeGemDtos.size() > 0) {
                        CustomStyleAdapter customStyleAdapter = new CustomStyleAdapter(customizeDto.customizeStyleDto.customizeGemDtos.get(0).customizeLinkDtos);
                        recyclerView.setAdapter(customStyleAdapter);
                    }
                    // The designDetail view is shown only for style type 4 and hidden for every
                    // other style type.
                    if (customizeDto.customizeStyleDto.type == 4) {
                        helper.setGone(ViewIds.designDetail, true);
                    } else {
                        helper.setGone(ViewIds.designDetail, false);
                    }
                    // With no style links and a status of 3 or more other than 4 and 15, a
                    // design-in-progress text replaces the style image list. The case then exits
                    // early, skipping the image setup. For example, status 3 shows "支付定金后开始设计"
                    // (design starts after the deposit is paid), while status 5 keeps the text
                    // already on designIng.
                    if (customizeDto.customizeStyleDto.customizeLinkDtos.size() == 0) {
                        if (customizeDto.status != 15 && customizeDto.status != 4 && customizeDto.status >= 3) {
                            helper.setGone(ViewIds.designIng, true);
                            helper.setGone(ViewIds.styleImg, false);
                            //定制
                            if (customizeDto.status == 3) {
                                helper.setText(ViewIds.designIng, "支付定金后开始设计");
                            }
                            // This break leaves the outer switch, not just the if, so the style
                            // image list below is never built for this row.
                            break;
                        }
                    }
                    // Reached when style links exist, or when the status is below 3, 4 or 15. The
                    // links are shown as a horizontal image strip, which may be empty.
                    helper.setGone(ViewIds.designIng, false);
                    helper.setGone(ViewIds.styleImg, true);
                    RecyclerView styleImg = helper.getView(ViewIds.styleImg);
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    styleImg.setLayoutManager(manager);
                    CustomStyleAdapter customStyleAdapter = new CustomStyleAdapter(customizeDto.customizeStyleDto.customizeLinkDtos);
                    styleImg.setAdapter(customStyleAdapter);
                } else {
                    helper.setGone(ViewIds.mallRly, true);
                    helper.setGone(ViewIds.customCly, false);
                    // The customized image is preferred when non-blank; otherwise the master
                    // picture is loaded. Both use order_empty as placeholder and error image, with
                    // centerCrop and no fade.
                    if (StringUtils.isNotBlank(orderMiddleInfo.getCustomizedImg())) {
                        Glide.with(helper.itemView.getContext()).
                                load(orderMiddleInfo.getCustomizedImg()).
                                apply(new RequestOptions().placeholder(ResourceIds.order_empty).error(ResourceIds.order_empty).dontAnimate().centerCrop()).
                                into((ImageView) helper.getView(ViewIds.itemInOrderImg));
                    } else {
                        Glide.with(helper.itemView.getContext()).
                                load(orderMiddleInfo.getMasterPicUrl()).
                                apply(new RequestOptions().placeholder(ResourceIds.order_empty).error(ResourceIds.order_empty).dontAnimate().centerCrop()).
                                into((ImageView) helper.getView(ViewIds.itemInOrderImg));
                    }
                    helper.setText(ViewIds.itemInOrderName, orderMiddleInfo.getActName());
                    // The attribute text is prefixed with "属性名称:" (attribute name); a null getProp
                    // would be concatenated as the text "null".
                    helper.setText(ViewIds.itemInOrderType, "属性名称:" + orderMiddleInfo.getProp());
                    // TextUtils.isEmpty treats null and "" alike, so the lucky-number line is
                    // hidden for either and shown with the "幸运号" prefix otherwise.
                    if (TextUtils.isEmpty(orderMiddleInfo.getLuckyNo())) {
                        helper.setGone(ViewIds.itemInOrderLuckyNum, false);
                    } else {
                        helper.setGone(ViewIds.itemInOrderLuckyNum, true);
                        helper.setText(ViewIds.itemInOrderLuckyNum, "幸运号" + orderMiddleInfo.getLuckyNo());
                    }
                    // The cost price uses the same PriceTextUtils helper as the footer, with the
                    // arguments 14 and 10 instead of 18 and 13.
                    PriceTextUtils.setPriceText((TextView) helper.getView(ViewIds.itemInOrderPrice), orderMiddleInfo.getCostPrice(),14,10);
                    helper.setText(ViewIds.itemInOrderCount, "数量：x" + orderMiddleInfo.getNum());
                }
                break;

            case 2:
                OrderBottomInfo orderBottomInfo = (OrderBottomInfo) item;
                // Both footer buttons are registered for child clicks on every bind, even when
                // hidden, so the host's child-click listener receives them. The button text set
                // below tells the host which action applies.
                helper.addOnClickListener(ViewIds.itemBottomOrderOneBtn).addOnClickListener(ViewIds.itemBottomOrderTwoBtn);
                if (orderBottomInfo.type == 3) {
                    CustomizeDto customizeDto = orderBottomInfo.getOrderModel().customizeDto;
                    helper.setText(ViewIds.tv_order_num, "订单金额: ");
                    // A null amount is shown as "0.00" for custom orders; the stock branch passes
                    // getAmount through unchecked.
                    PriceTextUtils.setPriceText((TextView) helper.getView(ViewIds.customPrice), orderBottomInfo.getAmount() != null ? (orderBottomInfo.getAmount()) : "0.00",18,13);
                    // The deposit row appears only for a non-blank estimate and a status below 12.
                    // A status above 4 reads "已付定金" (deposit paid) and 4 or below reads "待付定金"
                    // (deposit due); for example, status 5 reads as paid.
                    if (StringUtils.isNotBlank(customizeDto.estimateDepositAmount) && customizeDto.status < 12) {
                        helper.setGone(ViewIds.depositLly, true);
                        helper.setText(ViewIds.itemBottomOrderCountAndPrice1, customizeDto.status > 4 ? "已付定金: " : "待付定金: ");
                        PriceTextUtils.setPriceText((TextView) helper.getView(ViewIds.itemBottomOrderCountAndPrice2), (customizeDto.estimateDepositAmount),18,13);
                    } else {
                        helper.setGone(ViewIds.depositLly, false);
                    }
                    // The balance row follows the same rule with a threshold of 9. Status 8 reads
                    // "待付尾款" (balance due), and statuses 9 to 11 read "已付尾款" (balance paid).
                    if (StringUtils.isNotBlank(customizeDto.estimateTailAmount) && customizeDto.status < 12) {
                        helper.setGone(ViewIds.tailMoney, true);
                        helper.setText(ViewIds.tailMoneyName, customizeDto.status >= 9 ? "已付尾款: " : "待付尾款: ");
                        PriceTextUtils.setPriceText((TextView) helper.getView(ViewIds.tailMoneyValue), (customizeDto.estimateTailAmount),18,13);
                    } else {
                        helper.setGone(ViewIds.tailMoney, false);
                    }
                    //现将按钮的状态恢复默认的
                    helper.setGone(ViewIds.itemBottomOrderOneBtn, true);
                    helper.setGone(ViewIds.itemBottomOrderTwoBtn, true);
                    // The first button is "取消订单" (cancel) below status 7 and "查看物流" (view
                    // logistics) for statuses 10 and 11. It is hidden for 7–9 and 12 or more.
                    if (customizeDto.status < 7) {
                        helper.setText(ViewIds.itemBottomOrderOneBtn, "取消订单");
                    } else if (customizeDto.status >= 10 && customizeDto.status < 12) {
                        helper.setText(ViewIds.itemBottomOrderOneBtn, "查看物流");
                    } else {
                        helper.setGone(ViewIds.itemBottomOrderOneBtn, false);
                    }
                    //定制
                    if (customizeDto.canSend) {
                        // canSend overrides the status, so the second button reads "寄送宝石" (send
                        // gems) even when the status would otherwise give a payment or receipt
                        // action.
                        helper.setText(ViewIds.itemBottomOrderTwoBtn, "寄送宝石");
                    } else {
                        // Without canSend, status 3 gives "支付定金" (pay deposit), 8 gives "支付尾款"
                        // (pay balance) and 10 gives "确认收货" (confirm receipt); any other status
                        // hides the button. For example, status 10 shows both "查看物流" and "确认收货".
                        if (customizeDto.status == 3) {
                            helper.setText(ViewIds.itemBottomOrderTwoBtn, "支付定金");
                        } else if (customizeDto.status == 8) {
                            helper.setText(ViewIds.itemBottomOrderTwoBtn, "支付尾款");
                        } else if (customizeDto.status == 10) {
                            helper.setText(ViewIds.itemBottomOrderTwoBtn, "确认收货");
                        } else {
                            helper.setGone(ViewIds.itemBottomOrderTwoBtn, false);
                        }
                    }
                } else {
                    // The stock footer shows the paid amount and the item count, "共计 N 件商品".
                    PriceTextUtils.setPriceText((TextView) helper.getView(ViewIds.itemBottomOrderCountAndPrice2), orderBottomInfo.getAmount(),18,13);
                    //订单商品数量
                    helper.setText(ViewIds.tv_order_num, "共计 " + orderBottomInfo.getCount() + " 件商品");
                    // The delivery block and the "实付金额" (amount paid) label are reset on every
                    // bind. Later cases override them: status "1" relabels the amount, and status
                    // "3" reveals the delivery block.
                    helper.setGone(ViewIds.o2oInfoLl, false);
                    helper.setText(ViewIds.itemBottomOrderCountAndPrice1, "实付金额");
                    //现货
                    String status = orderBottomInfo.getStatus();
                    // The status must be non-null, because a switch on a null String throws
                    // NullPointerException. Only "1", "3" and "4" show buttons; every other code,
                    // listed or not, hides both buttons and ViewIds.view.
                    switch (status) {
                        case "1":
                            //1代付款
                            setBottomButtonsGone(helper, true);
                            //取消订单
                            helper.setText(ViewIds.itemBottomOrderOneBtn, "取消订单");
                            helper.setText(ViewIds.itemBottomOrderTwoBtn, "立即支付");
                            // An unpaid order shows "应付金额" (amount due) instead of the amount-paid
                            // label set before the switch.
                            helper.setText(ViewIds.itemBottomOrderCountAndPrice1, "应付金额");
                            break;
                        case "2":
                            setBottomButtonsGone(helper, false);
                            break;
                        case "3":
                            //待收货
                            if (orderBottomInfo.getDelivery() != null) {
                                // setVisible(true) makes the delivery block VISIBLE again after
                                // the earlier setGone(false) made it GONE. The block shows the
                                // appointment time, formatted as "预约时间：%s", and the service code.
                                helper.setVisible(ViewIds.o2oInfoLl, true);
                                helper.setText(ViewIds.serviceTimeTv,
                                        String.format("预约时间：%s",
                                                orderBottomInfo.getDelivery().getServiceTime()));
                                helper.setText(ViewIds.codeTv, orderBottomInfo.getDelivery().getServiceCode());

                            }
                            // The texts "物流跟踪" (track shipment) and "确认收货" (confirm receipt) are
                            // set before the buttons are shown; the order of these calls does not
                            // change the result.
                            helper.setText(ViewIds.itemBottomOrderOneBtn, "物流跟踪");
                            helper.setText(ViewIds.itemBottomOrderTwoBtn, "确认收货");
                            setBottomButtonsGone(helper, true);
                            break;
                        case "4":
                            //待评价
                            setBottomButtonsGone(helper, true);
                            // All buttons are shown first, then the first one is hidden, leaving
                            // only "去评价" (write a review) and ViewIds.view.
                            helper.setGone(ViewIds.itemBottomOrderOneBtn,false);
                            helper.setText(ViewIds.itemBottomOrderTwoBtn, "去评价");
                            break;
                        case "5":
                            setBottomButtonsGone(helper, false);
                            break;
                        case "6":
                            setBottomButtonsGone(helper, false);
                            break;
                        case "7":
                            setBottomButtonsGone(helper, false);
                            break;
                        case "9":
                            setBottomButtonsGone(helper, false);
                            break;
                        case "10":
                            setBottomButtonsGone(helper, false);
                            break;
                        default:
                            setBottomButtonsGone(helper, false);
                            break;
                    }
                }
                break;
            default:
                break;
        }

    }

    //top订单是上半部分的状态处理
    private void setTopOrderStatus(BaseViewHolder helper, String status, TextView tvState) {
        // Maps the stock order's string status to a header label and color: red s_f44C41 only for
        // "1", blue for "2", "3", "9", "11", "13" and "15", and orange otherwise. Codes "14" and
        // any unlisted value match no case, so the label and color stay as the holder last had
        // them. A null status throws NullPointerException in the switch.
        switch (status) {
            case "1":
                //待付款
                helper.setText(ViewIds.itemTopOrderSates, "待付款");
                tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.s_f44C41));
                break;
            case "2":
                helper.setText(ViewIds.itemTopOrderSates, "待发货");
                tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_4ABCDF));
                break;
            case "3":
                //待收货
                helper.setText(ViewIds.itemTopOrderSates, "待收货");
                tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_4ABCDF));
                break;
            case "4":
                //待评价
                helper.setText(ViewIds.itemTopOrderSates, "待评价");
                tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_ff6b00));
                break;
            case "5":
                //已取消
                helper.setText(ViewIds.itemTopOrderSates, "订单已取消");
                tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_ff6b00));

                break;
            case "6":
                //已付款

                helper.setText(ViewIds.itemTopOrderSates, "已付款");
                tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_ff6b00));


                break;
            case "7":
                //已评价
                helper.setText(ViewIds.itemTopOrderSates, "已评价");
                tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_ff6b00));

                break;
            case "8":
                //已删除
                helper.setText(ViewIds.itemTopOrderSates, "已删除");
                tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_ff6b00));

                break;
            case "9":
                //退款中
                helper.setText(ViewIds.itemTopOrderSates, "退款中");
                tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_4ABCDF));
                break;
            case "10":
                //退款成功
                helper.setText(ViewIds.itemTopOrderSates, "退款成功");
                tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_ff6b00));
                break;


            case "11":
                //售后中
                helper.setText(ViewIds.itemTopOrderSates, "售后中");
                tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_4ABCDF));
                break;
            case "12":
                //售后结束
                helper.setText(ViewIds.itemTopOrderSates, "售后结束");
                tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_ff6b00));
                break;
            case "13":
                //拼团中
                helper.setText(ViewIds.itemTopOrderSates, "拼团中");
                tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_4ABCDF));

                break;
            case "15":
                //拼团成功待开奖
                helper.setText(ViewIds.itemTopOrderSates, "拼团成功待开奖");
                tvState.setTextColor(ContextCompat.getColor(mContext, ColorResources.text_4ABCDF));
                break;
            default:
                break;


        }
    }


    /**
     * In BaseViewHolder, setGone(id, true) makes a view VISIBLE and false makes it GONE. So
     * passing true shows both footer buttons and ViewIds.view, and passing false removes all three
     * from the layout.
     */
    private void setBottomButtonsGone(BaseViewHolder helper, boolean bl) {
        helper.setGone(ViewIds.itemBottomOrderOneBtn, bl);
        helper.setGone(ViewIds.itemBottomOrderTwoBtn, bl);
        helper.setGone(ViewIds.view, bl);
    }

}
