/*
 * A dialog listing live categories from the given list, with a default title set in setupList.
 * Picking a row forwards the data and position to the listener set by setListener, if any, and
 * then dismisses; the close text only dismisses. Views are found and wired in createView.
 */
package vip.jpark.app.live.widget.cart;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vip.jpark.app.common.widget.dialog.CommonDialog.BaseDialog2;
import vip.jpark.app.live.adapter.LiveTypeAdapter;
import vip.jpark.app.live.bean.LiveTypeData;
import vip.jpark.app.res.LayoutRes;
import vip.jpark.app.res.ResourceIds2;

/**
 * 直播分类对话框
 */

public class LiveTypeListDialog extends BaseDialog2 {

    private List<LiveTypeData> types;
    private RecyclerView recyclerView;
    private TextView closeText;
    private TextView titleText;
    private LiveTypeAdapter adapter;
    /**
     * Read at selection time, so it may be set before or after the view is created.
     */
    private LiveTypeAdapter.TypeSelectListener listener;

    public LiveTypeListDialog(Context context, List<LiveTypeData> types) {
        super(context);
        this.types = types;
    }

    /**
     * Depends on createView having found the title, list and close views; it is called only from
     * there.
     */
    private void setupList() {
        titleText.setText("直播分类");
        adapter = new LiveTypeAdapter(types);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The outer listener runs before dismiss, and a null listener still lets the dialog
        // dismiss.
        adapter.setTypeListener(new LiveTypeAdapter.TypeSelectListener() {
            @Override
            public void onTypeSelected(LiveTypeData data, int position) {
                if (listener != null) {
                    listener.onTypeSelected(data, position);
                }
                dismiss();
            }
        });
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListener(LiveTypeAdapter.TypeSelectListener listener) {
        this.listener = listener;
    }


    @Override
    public View createView() {
        View v = View.inflate(context, LayoutRes.dialog_live_type, null);
        titleText = v.findViewById(ResourceIds2.tv_title);
        recyclerView = v.findViewById(ResourceIds2.rv);
        closeText = v.findViewById(ResourceIds2.tv_action);
        setupList();
        return v;
    }


    @Override
    public void initData() {
    }

    /**
     * Ignored until createView has found the title view; createView itself sets the default title
     * through setupList.
     */
    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }
}
