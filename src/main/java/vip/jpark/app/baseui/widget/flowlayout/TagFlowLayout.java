/*
 * Builds one child per adapter item and keeps single-choice selection in step between the child
 * views and the adapter's selected set. setAdapter makes rebuild the adapter's change hook, so
 * notifyDataChanged and setSelectedList recreate every tag; a tap goes through onTagTapped, which
 * updates both sides and then tells the listener.
 */
package vip.jpark.app.baseui.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout filled from a TagAdapter. A tap selects that tag alone, or clears it when it was
 * already the selected one, and then reports the tap.
 */
public class TagFlowLayout extends FlowLayout {

    /** Told about every tap on a tag. */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnChanged(this::rebuild);
        rebuild();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            // Selection comes from the adapter's set, so a rebuild keeps it.
            tag.setSelected(adapter.getSelected().contains(i));
            // Each listener holds its own position, copied into a final local for the lambda.
            tag.setOnClickListener(v -> onTagTapped(v, position));
            addView(tag);
        }
    }

    private void onTagTapped(View view, int position) {
        // Read before clearing, so a tap on the selected tag leaves nothing selected. If
        // setSelectedList had marked {1, 3}, tapping 3 clears both, while tapping 2 leaves {2}.
        boolean wasSelected = view.isSelected();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
        adapter.getSelected().clear();
        if (!wasSelected) {
            view.setSelected(true);
            adapter.getSelected().add(position);
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(view, position, this);
        }
    }
}
