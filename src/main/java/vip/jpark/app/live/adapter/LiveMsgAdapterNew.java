/*
 * Shows live-room messages held as RoomMsgModel in listitem_live_msg rows. convert handles only
 * element type 0. There, message type 1 is plain text in primaryColor. Any other message type
 * shows either the text with kefuDrawable, when the sender is ownUserId or adminUserId, or a
 * two-colour "name：text" span whose name comes from getDisplayName. Colours and the icon are read
 * once in the constructor. liveType both picks the span's text colour and decides whether convert
 * sets chat_item_bg.
 */
package vip.jpark.app.live.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import vip.jpark.app.common.bean.RoomMsgModel;
import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.res.ColorResources;
import vip.jpark.app.res.DrawableIds;
import vip.jpark.app.res.DrawableRes;
import vip.jpark.app.res.LayoutRes;
import vip.jpark.app.res.ResourceIds2;

public final class LiveMsgAdapterNew extends BaseQuickAdapter<RoomMsgModel, BaseViewHolder> {
    private int primaryColor;
    private int otherTextColor;
    private Drawable kefuDrawable;
    private HashSet<String> admins = new HashSet<>();
    private int liveType;

    private String[] colors = new String[]{
            "#0003FF",
            "#27C490",
            "#00FF79",
            "#FF7100",
            "#FF0076",
            "#FFAB00",
            "#D3FF00",
            "#00CDFF",
            "#00FF79",
            "#FF00E4"
    };

    private String ownUserId = "";
    private String adminUserId = "";
    private HashMap<String, String> userColors = new HashMap<>();

    /**
     * Stores the two ids before any row is bound; convert calls equals on both, so both must be
     * non-null.
     */
    public LiveMsgAdapterNew(List<RoomMsgModel> data, int liveType, String ownUserId, String adminUserId) {
        super(LayoutRes.listitem_live_msg, data);

        this.liveType = liveType;
        this.adminUserId = adminUserId;
        this.ownUserId = ownUserId;

        Random random = new Random();
        ScreenUtils3.dp2px(AppUtils.getContext(), 3.0F);
        primaryColor = AppUtils.getContext().getResources().getColor(ColorResources.primary);
        otherTextColor = AppUtils.getContext().getResources().getColor(ColorResources.t_333333);

        AppUtils.getContext().getResources().getDrawable(DrawableIds.ic_chat_item_kefu_to_me);
        kefuDrawable =  AppUtils.getContext().getResources().getDrawable(DrawableIds.ic_chat_item_kefu);
        // liveType 1 keeps the dark text colour, and convert gives those rows no background; other
        // types get white text on the chat_item_bg background that convert sets.
        if (liveType==1){
            otherTextColor = AppUtils.getContext().getResources().getColor(ColorResources.t_333333);
        }else {
            otherTextColor = ContextCompat.getColor(AppUtils.getContext(), android.R.color.white);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomMsgModel item) {

        TextView nameTv = helper.getView(ResourceIds2.nameTv);
        if (liveType != 1)
            nameTv.setBackground(ScreenUtils3.getDrawable(DrawableRes.chat_item_bg));

        switch (item.getElemType()) {
            case 0:
                // Message type 1 rows drop any recycled icon and show only the text in
                // primaryColor, with no sender name.
                if (item.getMsgType() == 1) {
                    nameTv.setCompoundDrawables(null, null, null, null);
                    nameTv.setTextColor(primaryColor);
                    nameTv.setText(item.getText());
                } else {
                    String fromNick = getDisplayName(item);
                    // Messages from the own user or the admin id are shown without a name prefix,
                    // marked by kefuDrawable instead.
                    if (ownUserId.equals(item.getUserId())||adminUserId.equals(item.getUserId())){
                        applyText(nameTv, item.getText(), kefuDrawable);
                    }else {
                        // Clears an icon that a recycled row may still carry from applyText.
                        nameTv.setCompoundDrawables(null, null, null, null);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        ForegroundColorSpan nameSpan = new ForegroundColorSpan(Color.parseColor("#75D8B7"));
                        ForegroundColorSpan contentSpan = new ForegroundColorSpan(otherTextColor);
                        // The name span covers "name：" and the text span covers the rest; for name
                        // "Bo" and text "ok" these are 0–3 and 3–5.
                        String s = fromNick + "：";
                        spannableStringBuilder.append(s).setSpan(nameSpan,
                                0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(item.getText()).setSpan(contentSpan,
                                s.length(), s.length() + item.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        nameTv.setText(spannableStringBuilder);
                    }
                }

                break;
        }
    }

    /**
     * Bounds are set before setCompoundDrawables, which draws with the drawable's own bounds;
     * every row that uses this helper gets primaryColor text.
     */
    private void applyText(TextView nameTv, String text, Drawable selfDrawable) {
        nameTv.setTextColor(primaryColor);
        selfDrawable.setBounds(0, 0, selfDrawable.getMinimumWidth(), selfDrawable.getIntrinsicHeight());
        nameTv.setCompoundDrawables(selfDrawable, null, null, null);
        nameTv.setText(text);
    }

    /**
     * Falls back to the user id when the nickname is null or empty; the result is returned without
     * masking or other changes.
     */
    public String getDisplayName(RoomMsgModel msg) {
        String nickName = msg.getNickName();
        if (TextUtils.isEmpty(nickName)) {
            nickName = msg.getUserId();
        }
        return nickName;
    }

}
