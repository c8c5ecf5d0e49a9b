/*
 * Shows a caller-supplied list of sex options in a BaseDialog2 and reports the tapped option with
 * its position. onCreateView inflates the layout, gives it full-width inset layout params, fills
 * the RecyclerView through SexAdapter and wires the close icon. setListener works before or after
 * onCreateView, because the click handler reads the field only when a tap happens.
 */
package vip.jpark.app.user.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.widget.dialog.CommonDialog.BaseDialog2;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.adapter.SexAdapter;
import vip.jpark.app.user.bean.SelectableItem;

/**
 * 选择性别弹框
 */
public class SexSelectDialog extends BaseDialog2 {

    private List<SelectableItem> sexList;

    private OnSexSelectedListener listener;

    public SexSelectDialog(Context context, List<SelectableItem> list) {
        super(context);
        this.sexList = list;
    }

    @Override
    public View onCreateView() {
        View contentView = LayoutInflater.from(getContext()).inflate(LayoutIds.dialog_sex, null);
        // Full width, with a margin of 10 converted by ScreenUtils3.dp2px on the left, right and
        // bottom, and none on top.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ScreenUtils3.dp2px(10.0F);
        params.setMargins(margin, 0, margin, margin);
        contentView.setLayoutParams(params);

        RecyclerView recyclerView =
                contentView.findViewById(ViewIds.rv);

        ImageView closeIcon =
                contentView.findViewById(ViewIds.iv_dialog_close);


        BaseQuickAdapter adapter = new SexAdapter(sexList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // A tap is reported, and closes the dialog, only when a listener is set; with none,
        // tapping a row leaves the dialog open.
        adapter.setOnItemClickListener((baseAdapter, view, pos) -> {
            if (listener != null) {
                listener.onSexSelected(sexList.get(pos), pos);
                dismiss();
            }
        });

        // The close icon only dismisses and sends no event.
        closeIcon.setOnClickListener(view -> dismiss());

        return contentView;
    }

    public void setListener(OnSexSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing extra is prepared before showing; the whole view is built in onCreateView.
     */
    @Override
    public void beforeShow() {

    }

    /**
     * 性别监听
     */
    public interface OnSexSelectedListener {
        /**
         * 选中
         */
        void onSexSelected(SelectableItem selectableItem, int pos);
    }
}
