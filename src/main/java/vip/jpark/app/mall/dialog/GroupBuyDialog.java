/*
 * A dialog listing group-buy entries in a vertical RecyclerView. The constructor inflates and
 * attaches the layout and keeps outside touches from cancelling it. It gives the adapter this
 * dialog, the initial empty list and the callback. setGroupBuys later replaces the adapter's data.
 */
package vip.jpark.app.mall.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.bean.mall.GroupBuyDto;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.adapter.GroupBuyDialogAdapter;
import vip.jpark.app.mall.callback.StringCallback;

/**
 * 拼团列表Dialog
 */
public class GroupBuyDialog extends AlertDialog {

    private View contentView;
    private View closeView;
    private RecyclerView recyclerView;

    private GroupBuyDialogAdapter adapter;
    private List<GroupBuyDto> groupBuys;

    public GroupBuyDialog(Context context, StringCallback callback) {
        super(context);
        contentView = View.inflate(context, MallLayouts.layout_mall_groupbuy_dialog, null);
        setView(contentView);
        setCanceledOnTouchOutside(false);

        groupBuys = new ArrayList<>();
        closeView = contentView.findViewById(MallViewIds.closeFl);
        recyclerView = contentView.findViewById(MallViewIds.recyclerView);
        adapter = new GroupBuyDialogAdapter(this, groupBuys, callback);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // When a row is recycled, any CountDownTimer kept in its view tag is cancelled. This stops
        // a timer started for an earlier entry from updating a reused view.
        recyclerView.setRecyclerListener((holder) -> {
            Object tag = holder.itemView.getTag();
            if (tag instanceof CountDownTimer) {
                ((CountDownTimer) tag).cancel();
            }
        });

        bindCloseListener();
    }

    private void bindCloseListener() {
        closeView.setOnClickListener((view) -> dismiss());
    }

    public void setGroupBuys(List<GroupBuyDto> groupBuys) {
        // The list goes straight to the adapter, and the groupBuys field keeps only the list given
        // at construction.
        adapter.replaceData(groupBuys);
    }
}
