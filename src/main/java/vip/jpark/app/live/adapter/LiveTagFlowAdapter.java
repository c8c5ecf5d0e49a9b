/*
 * Turns a list of LiveTypeData into tag views for a FlowLayout. The TagAdapter base holds the list
 * and calls getView for each position, which inflates a text view and fills it with the item's
 * name.
 */
package vip.jpark.app.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import vip.jpark.app.baseui.widget.flowlayout.FlowLayout;
import vip.jpark.app.baseui.widget.flowlayout.TagAdapter;
import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.live.bean.LiveTypeData;
import vip.jpark.app.res.LayoutRes;

public class LiveTagFlowAdapter extends TagAdapter<LiveTypeData> {

    static {
        ScreenUtils3.dp2px(AppUtils.getContext(),5);
    }

    private int tagPosition = 0;
    public LiveTagFlowAdapter(List<LiveTypeData> datas,int tagPosition) {
        super(datas);
        this.tagPosition = tagPosition;

    }

    @Override
    public View getView(FlowLayout parent, int position, LiveTypeData item) {
        // Inflating against the parent with attachToRoot false applies the layout's own params,
        // while FlowLayout still adds the view itself.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(LayoutRes.live_more_tag_tv,
                parent, false);
        // Padding is zeroed and text is limited to one line, overriding whatever the inflated
        // layout sets.
        tv.setPadding(0,0,0,0);
        tv.setMaxLines(1);
        tv.setText(item.name);
        return tv;
    }

}
