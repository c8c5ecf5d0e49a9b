/*
 * Dialog that lets the user pick a goods status from two fixed options ("未收到货", "已收到货") when
 * applying for after-sales service. onCreateView() inflates the layout, binds its views, and then
 * wires the list adapter and close button. A tap on a row is passed through the adapter's listener
 * to the listener set with setItemSelectListener(), and the dialog then closes.
 */
package vip.jpark.app.baseui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.widget.dialog.CommonDialog.BaseDialog2;
import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.ViewIds;

/**
 * @Description: 申请售后时选择货物状态的dialog
 */
public class ApplyAfterTypeDialog2 extends BaseDialog2 {

    RecyclerView recyclerView;
    TextView actionButton;
    TextView titleView;

    private StringListSelectAdapter2 adapter;
    private StringListSelectAdapter2.OnItemSelectListener itemSelectListener;

    /**
     * Filled in the constructor, so the adapter always shows these two entries in this order.
     */
    private List<String> reasons = new ArrayList<>();

    public ApplyAfterTypeDialog2(Context context) {
        super(context);
        reasons.add("未收到货");
        reasons.add("已收到货");
    }

    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(ViewIds.rv);
        actionButton = (TextView) view.findViewById(ViewIds.tv_action);
        titleView = (TextView) view.findViewById(ViewIds.tv_title);
    }

    private void setupViews() {
        titleView.setText("货物状态");
        adapter = new StringListSelectAdapter2(reasons);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // Uses the context field inherited from BaseDialog2.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setListener(new StringListSelectAdapter2.OnItemSelectListener() {
            @Override
            public void onItemSelected(String value, int position) {
                // The outside listener is optional. With none set, tapping a row only closes the
                // dialog.
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(value, position);
                }
                dismiss();
            }
        });
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action button closes the dialog without reporting any selection.
                dismiss();
            }
        });
    }

    public void setItemSelectListener(StringListSelectAdapter2.OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    @Override
    public void setUiBeforeShow() {

    }

    @Override
    public View onCreateView() {
        View view = View.inflate(context, LayoutRes.dialog_refund_reason2, null);
        // setupViews() reads the fields set by bindViews(), so bindViews() must run first.
        bindViews(view);
        setupViews();
        return view;
    }

    public static class StringListSelectAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {

        private OnItemSelectListener listener;

        public StringListSelectAdapter2(List<String> data) {
            super(LayoutRes.item_single_name2, data);
        }

        public interface OnItemSelectListener {
            void onItemSelected(String value, int position);
        }

        public void setListener(OnItemSelectListener listener) {
            this.listener = listener;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            ImageView iv = helper.getView(ViewIds.iv);
            helper.setText(ViewIds.tv_name, item);
            LinearLayout llContainer = helper.getView(ViewIds.ll_root);
            // Every bind clears the check mark, so a reused row never shows an earlier selection.
            iv.setSelected(false);
            llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Header rows are subtracted to turn the layout position into a data index.
                    // For example, with no headers the second row gives 1, which maps to "已收到货".
                    int p = helper.getLayoutPosition() - getHeaderLayoutCount();
                    iv.setSelected(true);
                    if (listener != null) {
                        listener.onItemSelected(item, p);
                    }
                }
            });
        }
    }

}
