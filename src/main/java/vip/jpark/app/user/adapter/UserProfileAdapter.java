/*
 * Builds profile rows from two lists: the title comes from the adapter data, and the value from
 * contents at the same adapter position. Every row shows a trailing arrow except the one titled
 * "用户名", which has no trailing drawable.
 */
package vip.jpark.app.user.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResourceIds;
import vip.jpark.app.user.ViewIds;

public class UserProfileAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    List<String> contents;

    public UserProfileAdapter(List<String> datas, List<String> contents) {
        super(LayoutIds.item_set_user_info,datas);
        this.contents=contents;
    }
    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // Concatenating with "" turns a null title into the text "null" instead of passing null.
        holder.setText(ViewIds.itemSetUserInfoTitle,""+item);
        TextView textView = holder.getView(ViewIds.itemSetUserInfoContent);
        // TextUtils.equals accepts null, so a null title simply gets the arrow.
        if (TextUtils.equals(item, "用户名")) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }else {
            // The arguments are start, top, end, bottom, so the arrow sits on the end side and
            // moves to the left in right-to-left layouts.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, ResourceIds.right_arrwos, 0);
        }
        // getAdapterPosition indexes contents, so contents must match the data list entry for
        // entry.
        holder.setText(ViewIds.itemSetUserInfoContent,contents.get(holder.getAdapterPosition()));
    }

}
