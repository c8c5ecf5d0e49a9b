/*
 * Dialog offering two fixed goods-status options for a refund. When createContentView is called,
 * the layout is inflated, its views are looked up and the list is wired. Picking an option
 * forwards it to the registered listener and closes the dialog, while the action view closes it
 * with no choice.
 */
package vip.jpark.app.user.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.widget.dialog.CommonDialog.BaseDialog2;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.adapter.StringListSelectAdapter;

/**
 * 退款货物状态选择弹窗
 * */
public class RefundReasonDialog extends BaseDialog2 {
    private List<String> reasons = new ArrayList<>();
    RecyclerView recyclerView;
    TextView actionView;
    TextView titleView;
    private StringListSelectAdapter adapter;

    private StringListSelectAdapter.StringSelectListener listener;

    /**
     * The two options are added here, before any content view is built from them.
     */
    public RefundReasonDialog(Context context) {
        super(context);
        reasons.add("未收到货");
        reasons.add("已收到货");
    }

    @Override
    public void onDismissed() {
    }

    private void bindViews(View view){
        recyclerView = view.findViewById(ViewIds.rv);
        actionView = view.findViewById(ViewIds.tv_action);
        titleView = view.findViewById(ViewIds.tv_title);
    }

    /**
     * Needs bindViews to have run first, because it uses titleView, recyclerView and actionView;
     * createContentView calls them in that order.
     */
    private void setupList() {
        titleView.setText("货物状态");
        adapter = new StringListSelectAdapter(reasons);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemSelectListener(new StringListSelectAdapter.StringSelectListener() {
            @Override
            public void onSelect(String item, int position) {
                // No listener may have been set; the dialog closes either way.
                if (null != listener) {
                    listener.onSelect(item, position);
                }
                dismiss();
            }
        });
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnReasonSelectedListener(StringListSelectAdapter.StringSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, LayoutIds.dialog_refund_reason, null);

        // Order matters: setupList uses the views that bindViews looks up.
        bindViews(view);
        setupList();

        return view;
    }
}
