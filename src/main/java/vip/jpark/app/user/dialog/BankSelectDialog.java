/*
 * Shows a bottom-anchored list of bank cards for picking one, making one the default, or starting
 * to add a new card, and reports each action through a BankSelectListener set with setListener.
 * The constructor builds everything. It inflates the layout and wires the close and add buttons to
 * onClick. It fills a RecyclerView through BankAdapter, with lines drawn by DividerDecoration, and
 * fixes the list's height after layout, capped at the screen height. Row taps and default-label
 * taps reach the adapter's listeners, which look up the position in the same list passed to the
 * constructor. After the caller changes that list, refreshList redraws it and can release the
 * fixed height.
 */
package vip.jpark.app.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.bean.user.BankItem;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.user.ColorResources;
import vip.jpark.app.user.DimenRes;
import vip.jpark.app.user.DrawableIds;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResStyles;
import vip.jpark.app.user.ResourceIds;
import vip.jpark.app.user.ViewIds;

/**
 * 选择银行弹框
 */
@SuppressWarnings("ConstantConditions")
public final class BankSelectDialog extends Dialog implements View.OnClickListener {

    private RecyclerView recyclerView;
    private BankAdapter adapter;
    /**
     * Receives select, default-change and add-card events; while null, row and add taps only close
     * the dialog and default taps do nothing.
     */
    private BankSelectListener listener;

    /**
     * The banks list is both the adapter's data and the list the click handlers index into, so
     * adapter positions map straight onto it.
     */
    public BankSelectDialog(@NonNull Context context, List<BankItem> banks) {
        super(context, ResStyles.BottomDialog);

        View contentView = LayoutInflater.from(context).inflate(LayoutIds.layout_select_bank_dialog, null);

        contentView.findViewById(ViewIds.closeIv).setOnClickListener(this);
        contentView.findViewById(ViewIds.addBankTv).setOnClickListener(this);

        recyclerView = contentView.findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerDecoration(context));

        adapter = new BankAdapter(banks);
        recyclerView.setAdapter(adapter);

        // Runs after every layout pass and turns the measured height into a fixed one, capped at
        // the screen height. Example: a list measuring 500 px on a 2000 px screen gets lp.height
        // 500. Later layouts keep 500 even if items are added, and the list scrolls, until
        // refreshList(true) restores WRAP_CONTENT.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int height = Math.min(
                                recyclerView.getHeight(),
                                ScreenUtils.getScreenHeight(getContext()));
                        if (recyclerView.getLayoutParams().height != height) {
                            recyclerView.getLayoutParams().height = height;
                            recyclerView.requestLayout();
                        }
                    }
                });

        // Closes the dialog before reporting the tapped bank; with no listener the tap only closes
        // it.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            dismiss();
            if (listener != null) {
                BankItem item = banks.get(position);
                listener.onBankSelected(item);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Only the default label is handled. A row with isDefault 0 is already shown as
                // the default card (see BankAdapter.convert), so it reports nothing. Other rows
                // report their position and id so the caller can make that card the default.
                if (view.getId() == ViewIds.defaultTv) {
                    BankItem item = banks.get(position);
                    if (item.isDefault == 0) {
                        return;
                    }
                    if (listener != null) {
                        listener.onDefaultChanged(position, item.id);
                    }
                }
            }
        });

        setContentView(contentView);

        // Anchors the window to the bottom at full width, with height wrapping the content.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Handles the two header buttons wired in the constructor; the add button closes the dialog
     * first, then notifies the listener if one is set.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.closeIv) {
            dismiss();
        } else if (id == ViewIds.addBankTv) {
            dismiss();
            if (listener != null) {
                listener.onAddBankClick();
            }
        }
    }

    public void setListener(BankSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 刷新列表
     *
     * @param increment 是否将列表高度恢复为自适应
     */
    public void refreshList(boolean increment) {
        // Redraws every row from the list. With increment true, the fixed height set by the layout
        // listener is dropped so the list re-measures, and the next layout pass fixes the new
        // height, still capped at the screen height.
        adapter.notifyDataSetChanged();

        if (increment) {
            recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.requestLayout();
        }
    }

    public interface BankSelectListener {

        void onBankSelected(BankItem item);

        void onDefaultChanged(int position, String itemId);

        void onAddBankClick();
    }

    /**
     * Draws a one-pixel line under every row and one above the first row, inset on both sides by
     * the app_dp_15 dimension.
     */
    static class DividerDecoration extends RecyclerView.ItemDecoration {

        private Paint dividerPaint;
        private int dividerMargin;

        public DividerDecoration(Context context) {
            dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dividerPaint.setColor(ContextCompat.getColor(context, ColorResources.divider_color));
            dividerMargin = (int) context.getResources().getDimension(DimenRes.app_dp_15);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Reserves 1 px below each row, plus 1 px above row 0, so the lines drawn in onDraw
            // fall in these gaps instead of over row content.
            int pos = parent.getChildAdapterPosition(view);
            outRect.bottom = 1;
            if (pos == 0) {
                outRect.top = 1;
            }
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(canvas, parent, state);

            // Iterates only the attached child views, so lines are drawn for visible rows; each
            // spans from dividerMargin to dividerMargin short of the row's right edge.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int pos = parent.getChildAdapterPosition(child);
                if (pos == 0) {
                    canvas.drawRect(dividerMargin, child.getTop() - 1, child.getRight() - dividerMargin, child.getTop(), dividerPaint);
                }
                canvas.drawRect(dividerMargin, child.getBottom(), child.getRight() - dividerMargin, child.getBottom() + 1, dividerPaint);
            }
        }
    }

    /**
     * Binds each BankItem into a listitem_bank row: logo, name, a fixed arrival text, and a
     * default label whose icon and clickability depend on isDefault.
     */
    static class BankAdapter extends BaseQuickAdapter<BankItem, BaseViewHolder> {

        public BankAdapter(List<BankItem> data) {
            super(LayoutIds.listitem_bank, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BankItem item) {
            // Glide loads item.logo as a bitmap into the logo view, replacing any earlier request
            // on this recycled view.
            Glide.with(helper.itemView.getContext())
                    .asBitmap()
                    .load(item.logo)
                    .into((ImageView) helper.getView(ViewIds.bankLogoIv));

            helper.setText(ViewIds.bankNameTv, item.bankName);

            helper.setText(ViewIds.descTv, "2小时内到账");

            TextView defaultTv = helper.getView(ViewIds.defaultTv);

            // isDefault 0 marks the default card. Its label shows the selected icon above the
            // text, and its click listener is cleared so a recycled row that earlier registered a
            // child click stops reporting it. Any other value shows an unchecked icon and
            // registers the label for child clicks, which reach the dialog's
            // OnItemChildClickListener.
            if (item.isDefault == 0) {
                defaultTv.setText("默认银行卡");
                defaultTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, ResourceIds.ic_selected_single_v, 0, 0);

                defaultTv.setOnClickListener(null);
            } else {
                defaultTv.setText("设为默认");
                defaultTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, DrawableIds.checkbox_false, 0, 0);

                helper.addOnClickListener(ViewIds.defaultTv);
            }
        }
    }
}
