/*
 * A category picker dialog using the livetype_list_item_1 row layout. createView inflates the
 * layout, wires the list and close control and sets a width scale of 0.978. Picking a row forwards
 * the choice to the optional listener and dismisses, while selectItem moves the selection mark
 * between entries of the type list.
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
 * 直播分类
 */

public class LiveTypeSelectDialog extends BaseDialog2 {

    private List<LiveTypeData> types;
    private RecyclerView recyclerView;
    private View closeView;
    private LiveTypeAdapter adapter;
    /**
     * Optional; checked for null on each selection.
     */
    private LiveTypeAdapter.TypeSelectListener listener;

    public LiveTypeSelectDialog(Context context, List<LiveTypeData> types) {
        super(context);
        this.types = types;
    }

    private void setupList() {
        adapter = new LiveTypeAdapter(LayoutRes.livetype_list_item_1, types);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Forwarding happens before dismiss, and a null listener still dismisses.
        adapter.setTypeListener(new LiveTypeAdapter.TypeSelectListener() {
            @Override
            public void onTypeSelected(LiveTypeData data, int position) {
                if (listener != null) {
                    listener.onTypeSelected(data, position);
                }
                dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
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
        View v = View.inflate(context, LayoutRes.dialog_live_list_type, null);
        TextView title = v.findViewById(ResourceIds2.tv_title);
        recyclerView = v.findViewById(ResourceIds2.rv);
        closeView = v.findViewById(ResourceIds2.tv_action);

        setupList();
        setWidthScale(0.978F);
        return v;
    }


    @Override
    public void initData() {
    }

    public void selectItem(int position) {
        // Does nothing before createView has built the adapter.
        // The position is not range-checked, and an out-of-range value throws.
        if (adapter == null) {
            return;
        }
        // A value of -1 means no row is selected, so nothing is cleared.
        int selectedIndex = adapter.getSelectedIndex();
        //取消选中
        if (selectedIndex != -1) {
            // Example: with row 2 selected, selectItem(4) clears row 2 and marks row 4;
            // selectItem(2) clears and then re-marks row 2, leaving it selected.
            types.get(selectedIndex).isSelected = false;
        }
        //选中当前的
        types.get(position).isSelected = true;
        // Rebinds every row so the changed flags are drawn.
        adapter.notifyDataSetChanged();
    }
}
