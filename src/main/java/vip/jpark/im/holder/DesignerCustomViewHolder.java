/*
 * Renders a chat card for a designer proposal and lets the user accept or decline it.
 * inflateContentView looks up the card's views and wires the two buttons. bindContentView parses
 * the current message's attachment JSON into DesignCustomData, then shows either the undecided
 * card with its details or the decided card with a status line. Each button reparses the bound
 * message, sets desigState to "1" or "2", wraps the data in a new custom message to the same
 * session, and adds that message to the list once the send succeeds. Accepting also opens the
 * custom-design screen.
 */
package vip.jpark.im.holder;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import module.im.res.ColorRes;
import module.im.res.LayoutIds;
import module.im.res.ViewIds;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.json.JSONException;
import org.json.JSONObject;

import vip.jpark.app.common.bean.DesignCustomData;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.im.DesignCustomAttachment;

/**
 * 自定义消息==》选择设计师，选择宝石
 */
public class DesignerCustomViewHolder extends MsgViewHolderBase {

    /**
     * Card shown while desigState is empty, filled with the name, cost, days and remark lines
     * below.
     */
    private View unDecideContainer;
    private TextView tvDesignerName;
    private TextView tvDesignerCost;
    private TextView tvDesignerDays;
    private TextView tvRemark;
    private TextView tvYes;
    private TextView tvNo;

    /**
     * Attachment of the message bound last, set in bindContentView; the click handlers do not use
     * it and read message.getAttachment() again.
     */
    private DesignCustomAttachment mDesignCustomAttachment;

    /**
     * Card shown once desigState is "1" or "2", with a status word in tvState and one combined
     * summary line in tvInfo.
     */
    private View decideContainer;
    private TextView tvState;
    private TextView tvInfo;

    /**
     * Label before the fee. getAmount uses its length as the start of the colored span, so
     * changing this text moves the span with it.
     */
    private String costStr = "设计费用: ";

    /**
     * Builds "设计费用: ¥<amount>" with only the price part in the primary color. For amount "200" the
     * label is 6 chars and "¥200" is 4, so the span covers indexes 6 to 10. A null amount shows as
     * "¥null".
     */
    private Spannable getAmount(String amount) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String deposit = "¥" + amount;

        builder.append(costStr).append(deposit);
        builder.setSpan(new ForegroundColorSpan(ScreenUtils3.getColor(ColorRes.primary)), costStr.length(), (costStr + deposit).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }


    public DesignerCustomViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // Messages without an attachment leave the views as they were from any earlier bind.
        if (message.getAttachment() == null) {
            return;
        }
        // The cast assumes this holder is only used for DesignCustomAttachment messages; any other
        // attachment type throws ClassCastException here.
        mDesignCustomAttachment = (DesignCustomAttachment) message.getAttachment();

        DesignCustomData data = null;

        // A parse failure is only logged and leaves data null, which the next check handles.
        try {
            data = JSON.parseObject(mDesignCustomAttachment.getRealData(), DesignCustomData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null or unparseable data hides both cards and returns early.
        if (data == null) {
            unDecideContainer.setVisibility(View.GONE);
            decideContainer.setVisibility(View.GONE);
            return;
        }

        // No state yet means the proposal awaits a reply, so the detail card is shown. Null fields
        // appear as the text "null" through string concatenation.
        if (TextUtils.isEmpty(data.desigState)) {
            unDecideContainer.setVisibility(View.VISIBLE);
            decideContainer.setVisibility(View.GONE);

            tvDesignerName.setText("设计师: " + data.designerName);
            tvDesignerDays.setText("设计天数: " + data.designDay);
            tvDesignerCost.setText(getAmount(data.designAmount));

            tvRemark.setText("备注信息: " + data.remarks);


        } else if ("1".equals(data.desigState) || "2".equals(data.desigState)) {
            unDecideContainer.setVisibility(View.GONE);
            decideContainer.setVisibility(View.VISIBLE);

            // In the decided card the fee is plain text, without the ¥ sign or the color that
            // getAmount adds.
            String info = "设计师: " + data.designerName + "; " +
                    "设计费用: " + data.designAmount + "; " +
                    "设计天数: " + data.designDay + "; " +
                    "备注: " + data.remarks;
            // "1" shows as 已同意. In this branch the only other value is "2", which shows as 未确认.
            if ("1".equals(data.desigState)) {
                tvState.setText("已同意");
            } else {
                tvState.setText("未确认");
            }

            tvInfo.setText(info);
        }


    }


    @Override
    protected int getContentResId() {
        return LayoutIds.msg_design_custom;
    }

    /**
     * Looks up every view that bindContentView uses, so it must run before any bind. The listeners
     * are set once here and read the holder's message field when clicked, so they act on whatever
     * message is bound at that moment.
     */
    @Override
    protected void inflateContentView() {
        tvNo = view.findViewById(ViewIds.tvNo);
        tvYes = view.findViewById(ViewIds.tvYes);

        tvRemark = view.findViewById(ViewIds.tvRemark);
        tvDesignerName = view.findViewById(ViewIds.tvDesignerName);
        tvDesignerCost = view.findViewById(ViewIds.tvDesignerCost);
        tvDesignerDays = view.findViewById(ViewIds.tvDesignerDays);

        decideContainer = view.findViewById(ViewIds.decideContainer);
        unDecideContainer = view.findViewById(ViewIds.unDecideContainer);

        tvState = view.findViewById(ViewIds.tvState);
        tvInfo = view.findViewById(ViewIds.tvInfo);


        // If the layout has no such button, no listener is set and accepting is not possible from
        // this card.
        if (tvYes != null) {
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    IMMessage sentMessage;
                    // Reparses the stored JSON instead of reusing the bound data, so the reply
                    // always starts from the message's own content.
                    DesignCustomAttachment attachment = (DesignCustomAttachment) message.getAttachment();
                    //映射实体
                    DesignCustomData data = JSON.parseObject(attachment.getRealData(), DesignCustomData.class);
                    // "1" is the accepted state, which bindContentView shows in the decided card
                    // as 已同意.
                    data.desigState = "1";

                    // The envelope is {"type":"1","data":"<data as JSON string>"}, with data
                    // nested as a string rather than an object. A JSONException is only logged and
                    // leaves the envelope partly filled.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("type", "1");
                        jsonObject.put("data", JSON.toJSONString(data));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // 自定义消息
                    attachment = new DesignCustomAttachment("1", "", jsonObject.toString());
                    // The attachment gets the envelope through its constructor and then the bare
                    // updated data through parseData; both come from the same data object.
                    attachment.parseData(JSON.toJSONString(data));

                    // 构建消息
                    sentMessage = MessageBuilder.createCustomMessage(message.getSessionId(), message.getSessionType(), attachment);
                    // 发送
                    IMMessage finalSentMessage = sentMessage;
                    // Sends to the same session and session type as the bound message. The reply
                    // joins the visible list only in onSuccess. Both failure paths show a short
                    // toast using the clicked view's context.
                    NIMClient.getService(MsgService.class).sendMessage(sentMessage, false)
                            .setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void param) {
                                    MessageListPanelHelper.getInstance().notifyAddMessage(finalSentMessage);
                                }

                                @Override
                                public void onFailed(int code) {
                                    Toast.makeText(view.getContext(), "发送失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onException(Throwable exception) {
                                    Toast.makeText(view.getContext(), "发送失败", Toast.LENGTH_SHORT).show();
                                }
                            });

                    // 定制宝石
                    Bundle bundle = new Bundle();
                    // Navigation starts right after sendMessage returns, without waiting for the
                    // send result. The screen receives type 1 and the updated data, with state
                    // "1", under GEM_SELECT_MODE.
                    bundle.putSerializable("CUSTOM_DESIGNER_TYPE", 1);
                    bundle.putSerializable("GEM_SELECT_MODE", data);

                    Navigator.navigate("/module_custom/custom_by", bundle);


                }
            });
        }

        // Declining repeats the accept handler with state "2" and sends the reply, but opens no
        // screen.
        if (tvNo != null) {
            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IMMessage sentMessage;
                    DesignCustomAttachment attachment = (DesignCustomAttachment) message.getAttachment();
                    //映射实体
                    DesignCustomData data = JSON.parseObject(attachment.getRealData(), DesignCustomData.class);
                    // "2" is shown in the decided card as 未确认.
                    data.desigState = "2";

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("type", "1");
                        jsonObject.put("data", JSON.toJSONString(data));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // 自定义消息
                    attachment = new DesignCustomAttachment("1", "", jsonObject.toString());
                    attachment.parseData(JSON.toJSONString(data));

                    // 构建消息
                    sentMessage = MessageBuilder.createCustomMessage(message.getSessionId(), message.getSessionType(), attachment);
                    // 发送
                    IMMessage finalSentMessage = sentMessage;
                    NIMClient.getService(MsgService.class).sendMessage(sentMessage, false)
                            .setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void param) {
                                    MessageListPanelHelper.getInstance().notifyAddMessage(finalSentMessage);
                                }

                                @Override
                                public void onFailed(int code) {
                                    Toast.makeText(view.getContext(), "发送失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onException(Throwable exception) {
                                    Toast.makeText(view.getContext(), "发送失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            });
        }


    }


    private void messageBuilder() {

    }


}
