package vip.jpark.app.common.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over the caller's list (kept by reference, so the caller edits it and calls
 * notifyDataSetChanged). Every row is inflated from one layout; subclasses make the holder and
 * bind each item. A tap on a row goes to the item click listener. Header views added with
 * addHeaderView come first, in order; an empty view, when set, is the only row after them while
 * the list is empty.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener<T> {
        void onItemClicked(T item, int position);
    }

    protected Context context;
    protected List<T> items;
    private final int layoutId;
    private OnItemClickListener<T> onItemClickListener;
    private final List<View> headerViews = new ArrayList<>();
    private View emptyView;
    private static final int TYPE_EMPTY = -1;
    /**
     * Header i has view type TYPE_HEADER + i.
     */
    private static final int TYPE_HEADER = 1000;

    public BaseRecyclerAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    protected abstract void bindData(VH holder, T item, int position);

    protected abstract VH createItemViewHolder(View view, int itemType);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        notifyDataSetChanged();
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    private boolean showsEmptyView() {
        return emptyView != null && (items == null || items.isEmpty());
    }

    @SuppressWarnings("unchecked")
    private VH fixedViewHolder(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return (VH) new RecyclerView.ViewHolder(view) {
        };
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER) {
            return fixedViewHolder(headerViews.get(viewType - TYPE_HEADER));
        }
        if (viewType == TYPE_EMPTY) {
            return fixedViewHolder(emptyView);
        }
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return createItemViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (getItemViewType(position) != 0) {
            return;
        }
        final int index = position - headerViews.size();
        final T item = items.get(index);
        bindData(holder, item, index);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClicked(item, holder.getAdapterPosition() - headerViews.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + (showsEmptyView() ? 1 : items == null ? 0 : items.size());
    }

    /**
     * Content rows are type 0; headers and the empty view have their own types.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return TYPE_HEADER + position;
        }
        return showsEmptyView() ? TYPE_EMPTY : 0;
    }
}
