/*
 * Bottom-sheet single-choice list. Callers pass a title and items to show(), and a row tap marks
 * that item selected, reports it to the listener and closes the dialog. The list height follows
 * its content but is capped at half the screen after the first layout pass of each show. The
 * selection is stored on the items themselves, so the adapter draws the chosen row highlighted.
 */
package vip.jpark.app.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResStyles;
import vip.jpark.app.user.ResourceIds;
import vip.jpark.app.user.ViewIds;

public final class DictionaryDialog extends Dialog {
    private RecyclerView recyclerView;
    /**
     * The adapter's backing list. show() refills it in place so the adapter keeps reading the same
     * list.
     */
    private List<DictionaryItem> items = new ArrayList<>();
    private Adapter adapter;
    private OnItemSelectListener listener;
    private TextView titleView;

    public DictionaryDialog(@NonNull Context context) {
        super(context, ResStyles.BottomDialog);
        View view = LayoutInflater.from(context).inflate(LayoutIds.layout_dictionary_dialog_v2, null);
        titleView = view.findViewById(ViewIds.titleTv);
        recyclerView = view.findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new Adapter(items);
        recyclerView.setAdapter(adapter);
        view.findViewById(ViewIds.cancelTv).setOnClickListener(v -> {
            dismiss();
        });
        // Clears every flag before setting the tapped one, so at most one item is selected. show()
        // copies references, so the flags live on the caller's objects, and passing the same items
        // again opens with the last choice highlighted.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            for (DictionaryItem item : items) {
                item.selected = false;
            }
            items.get(position).selected = true;
            this.adapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onItemSelected(items.get(position));
            }
            dismiss();
        });
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            // The sheet spans the full width and its height follows the content.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void show(String title, List<DictionaryItem> items) {
        titleView.setText(title);
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
        // Resets the height to wrap content, so a cap left by a longer earlier list does not fix
        // the new height.
        recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 列表高度最多为屏幕高度的一半
        recyclerView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        recyclerView.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        recyclerView.getLayoutParams()
                                    .height = (int) Math.min(ScreenUtils.getScreenHeight(
                                DictionaryDialog.this.getContext()) / 2.0f, recyclerView.getHeight());
                    }
                });
        // Forces a layout pass so the listener above fires with the new data.
        recyclerView.requestLayout();
        super.show();
    }

    public interface OnItemSelectListener {
        void onItemSelected(DictionaryItem item);
    }

    /**
     * One option: code for the caller, text for display, and selected for the highlight.
     */
    public static class DictionaryItem {
        public String code;
        public String text;
        public boolean selected = false;

        public DictionaryItem() {}

        public DictionaryItem(String code, String text) {
            this.code = code;
            this.text = text;
        }
    }

    public static class Adapter extends BaseQuickAdapter<DictionaryItem, BaseViewHolder> {

        public Adapter(@Nullable List<DictionaryItem> data) {
            super(LayoutIds.listitem_dictionary_v2, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, DictionaryItem item) {
            TextView tv = helper.getView(ViewIds.valueTv);
            tv.setText(item.text);
            if (item.selected) {
                tv.setTextColor(Color.parseColor("#FF6B00"));
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResourceIds.dialog_selected, 0);
            } else {
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }
}
