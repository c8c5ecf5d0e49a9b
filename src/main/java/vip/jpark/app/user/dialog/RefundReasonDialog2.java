/*
 * Shows a caller-supplied list of reasons in a BaseDialog2, reports the tapped reason with its
 * position to an optional listener, then closes. onCreateView inflates the layout, looks up its
 * views and calls setupList, which builds the adapter and wires the clicks. The adapter stays null
 * until then, so refresh does nothing before the view exists. The type field only affects the
 * title.
 */
package vip.jpark.app.user.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vip.jpark.app.common.widget.dialog.CommonDialog.BaseDialog2;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.adapter.RefundReasonAdapter;
import vip.jpark.app.user.bean.ReasonData;

/**
 * 退款原因选择弹框
 */
public class RefundReasonDialog2 extends BaseDialog2 {

    private List<ReasonData> reasons;

    private RefundReasonAdapter adapter;

    private RefundReasonAdapter.ReasonSelectListener itemClickListener;

    /**
     * 类型，2=换货原因
     */
    private int type;

    TextView titleTv;
    RecyclerView recyclerView;
    TextView actionTv;

    public RefundReasonDialog2(Context context, List<ReasonData> reasons, int type) {
        super(context);
        this.reasons = reasons;
        this.type = type;
    }

    private void bindViews(View view) {
        titleTv = view.findViewById(ViewIds.tv_title);
        recyclerView = view.findViewById(ViewIds.rv);
        actionTv = view.findViewById(ViewIds.tv_action);
    }

    private void setupList() {
        // Any type other than 2 keeps the title from the layout.
        if (this.type == 2) {
            titleTv.setText("换货原因");
        }

        adapter = new RefundReasonAdapter(reasons);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Forwards the tapped reason and its position, then closes even when no listener is set.
        adapter.setOnReasonSelectListener(new RefundReasonAdapter.ReasonSelectListener() {
            @Override
            public void onSelect(ReasonData data, int pos) {
                if (itemClickListener != null) {
                    itemClickListener.onSelect(data, pos);
                }
                dismiss();
            }
        });

        // The action view only closes the dialog and sends no event.
        actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        if (adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置原因选择事件监听
     */
    public void setItemClickListener(RefundReasonAdapter.ReasonSelectListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public View onCreateView() {
        // bindViews must run before setupList, which writes to titleTv, recyclerView and actionTv.
        View view = View.inflate(context, LayoutIds.dialog_refund_reason, null);

        bindViews(view);
        setupList();
        return view;
    }

    /**
     * Nothing extra is prepared before showing; all setup happens in onCreateView.
     */
    @Override
    public void beforeShow() {

    }
}
