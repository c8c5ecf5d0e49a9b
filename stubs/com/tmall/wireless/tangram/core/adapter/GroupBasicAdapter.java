// Stand-in for Tangram core.adapter.GroupBasicAdapter: the RecyclerView adapter of a Tangram page. Each cell of a column
// card is one item spanning its share of the row; a banner card (paged, auto-scrolling with image indicators) or a
// slidable card (a sideways row) is one full-width item holding its cells. Views come from the MVHelper registry.
// Tangram (alibaba/Tangram-Android) is served only on the old support library (android.support.v7 RecyclerView, via
// vlayout), which cannot load beside androidx; this stand-in is written on androidx instead.
package com.tmall.wireless.tangram.core.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.core.service.ServiceManager;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.card.SlideCard;
import com.tmall.wireless.tangram.support.CardSupport;
import com.tmall.wireless.tangram.util.IInnerImageSetter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import display.adapt.ScreenAdapter;

/**
 * setData flattens the valid cards into entries: a banner or slidable card becomes one full-span
 * entry with no cell, and any other card becomes one entry per cell, with the first flagged so
 * CardSupport can draw the card background on bind. A cell entry spans spanCount divided by its
 * card's columns, at least one, so 4 spans and 3 columns give 1. Cell view types are ids handed
 * out on first sight of each stringType and mapped back to that name for MVHelper, while the two
 * negative ids pick BannerView or CellRow. Binding a cell unbinds the holder's previous cell
 * first.
 */
public class GroupBasicAdapter extends RecyclerView.Adapter<GroupBasicAdapter.Holder> {
    private static final int TYPE_BANNER = -1;
    private static final int TYPE_SLIDE = -2;

    private final ServiceManager mServiceManager;
    private final MVHelper mMVHelper;
    private final List<Entry> mEntries = new ArrayList<>();
    private final Map<String, Integer> mTypeIds = new HashMap<>();
    private final List<String> mTypeNames = new ArrayList<>();

    private static final class Entry {
        final Card card;
        final BaseCell cell;
        final boolean firstOfCard;

        Entry(Card card, BaseCell cell, boolean firstOfCard) {
            this.card = card;
            this.cell = cell;
            this.firstOfCard = firstOfCard;
        }
    }

    static final class Holder extends RecyclerView.ViewHolder {
        BaseCell boundCell;

        Holder(View itemView) {
            super(itemView);
        }
    }

    public GroupBasicAdapter(Context context, ServiceManager serviceManager, MVHelper mvHelper) {
        mServiceManager = serviceManager;
        mMVHelper = mvHelper;
    }

    public void setData(List<Card> cards) {
        mEntries.clear();
        for (Card card : cards) {
            if (card == null || !card.isValid()) {
                continue;
            }
            if (card.isBanner() || card instanceof SlideCard) {
                mEntries.add(new Entry(card, null, true));
            } else {
                boolean first = true;
                for (BaseCell cell : card.getCells()) {
                    mEntries.add(new Entry(card, cell, first));
                    first = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    public int getSpanSize(int position, int spanCount) {
        if (position < 0 || position >= mEntries.size()) {
            return spanCount;
        }
        Entry entry = mEntries.get(position);
        if (entry.cell == null) {
            return spanCount;
        }
        return Math.max(1, spanCount / entry.card.getColumns());
    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    @Override
    public int getItemViewType(int position) {
        Entry entry = mEntries.get(position);
        if (entry.cell == null) {
            return entry.card.isBanner() ? TYPE_BANNER : TYPE_SLIDE;
        }
        Integer id = mTypeIds.get(entry.cell.stringType);
        if (id == null) {
            id = mTypeNames.size();
            mTypeNames.add(entry.cell.stringType);
            mTypeIds.put(entry.cell.stringType, id);
        }
        return id;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            return new Holder(new BannerView(parent.getContext(), mMVHelper));
        }
        if (viewType == TYPE_SLIDE) {
            return new Holder(new CellRow(parent.getContext(), mMVHelper, false));
        }
        return new Holder(mMVHelper.createView(parent.getContext(), mTypeNames.get(viewType)));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Entry entry = mEntries.get(position);
        if (entry.cell == null) {
            if (holder.itemView instanceof BannerView) {
                ((BannerView) holder.itemView).setCard(entry.card);
            } else {
                ((CellRow) holder.itemView).setCells(entry.card.getCells());
            }
        } else {
            if (holder.boundCell != null) {
                mMVHelper.unbind(holder.boundCell, holder.itemView);
            }
            entry.cell.pos = position;
            mMVHelper.bind(entry.cell, holder.itemView);
            holder.boundCell = entry.cell;
        }
        if (entry.firstOfCard) {
            CardSupport cardSupport = mServiceManager.getService(CardSupport.class);
            if (cardSupport != null) {
                cardSupport.onBindBackgroundView(holder.itemView, entry.card);
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull Holder holder) {
        if (holder.boundCell != null) {
            mMVHelper.unbind(holder.boundCell, holder.itemView);
            holder.boundCell = null;
        }
    }

    /** A sideways row of cells: full-width pages for a banner, natural widths for a slidable card. */
    static class CellRow extends RecyclerView {
        private final MVHelper mvHelper;
        private final boolean paged;
        private final List<BaseCell> cells = new ArrayList<>();

        CellRow(Context context, MVHelper mvHelper, boolean paged) {
            super(context);
            this.mvHelper = mvHelper;
            this.paged = paged;
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setAdapter(new RowAdapter());
        }

        void setCells(List<BaseCell> newCells) {
            cells.clear();
            cells.addAll(newCells);
            getAdapter().notifyDataSetChanged();
        }

        int cellCount() {
            return cells.size();
        }

        private final class RowAdapter extends RecyclerView.Adapter<Holder> {
            @Override
            public int getItemCount() {
                return cells.size();
            }

            @Override
            public int getItemViewType(int position) {
                return position;
            }

            @NonNull
            @Override
            public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = mvHelper.createView(parent.getContext(), cells.get(viewType).stringType);
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        paged ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new Holder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull Holder holder, int position) {
                BaseCell cell = cells.get(position);
                cell.pos = position;
                mvHelper.bind(cell, holder.itemView);
                holder.boundCell = cell;
            }
        }
    }

    /**
     * A banner card: its cells as pages, scrolled on every style.autoScroll ms (wrapping to the first), with one
     * indicator image per page (style.indicatorImg1 for the current page, indicatorImg2 for the others, spaced by
     * style.indicatorMargin design pixels).
     */
    static class BannerView extends FrameLayout {
        private final CellRow pager;
        private final LinearLayout indicators;
        private int current;
        private int autoScroll;
        private String selectedImage;
        private String normalImage;

        private final Runnable autoScrollTask = new Runnable() {
            @Override
            public void run() {
                int count = pager.cellCount();
                if (count > 1 && autoScroll > 0) {
                    pager.smoothScrollToPosition((current + 1) % count);
                    postDelayed(this, autoScroll);
                }
            }
        };

        BannerView(Context context, MVHelper mvHelper) {
            super(context);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            pager = new CellRow(context, mvHelper, true);
            new PagerSnapHelper().attachToRecyclerView(pager);
            pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int position = ((LinearLayoutManager) pager.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                        if (position != RecyclerView.NO_POSITION && position != current) {
                            current = position;
                            updateIndicators();
                        }
                    }
                }
            });
            addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            indicators = new LinearLayout(context);
            indicators.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.bottomMargin = ScreenAdapter.toPx(context, 16);
            addView(indicators, lp);
        }

        void setCard(Card card) {
            JSONObject style = card.style.extras;
            autoScroll = style.optInt("autoScroll", 0);
            selectedImage = style.optString("indicatorImg1", "");
            normalImage = style.optString("indicatorImg2", "");
            int margin = ScreenAdapter.toPx(getContext(), (float) style.optDouble("indicatorMargin", 0));
            current = 0;
            pager.setCells(card.getCells());
            pager.scrollToPosition(0);
            indicators.removeAllViews();
            IInnerImageSetter setter = TangramBuilder.getImageSetter();
            if (setter != null && card.getCells().size() > 1 && !selectedImage.isEmpty() && !normalImage.isEmpty()) {
                for (int i = 0; i < card.getCells().size(); i++) {
                    ImageView dot = TangramBuilder.createImageView(getContext());
                    LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dotParams.leftMargin = i == 0 ? 0 : margin;
                    indicators.addView(dot, dotParams);
                }
            }
            updateIndicators();
            restartAutoScroll();
        }

        private void updateIndicators() {
            IInnerImageSetter setter = TangramBuilder.getImageSetter();
            for (int i = 0; i < indicators.getChildCount(); i++) {
                setter.doLoadImageUrl((ImageView) indicators.getChildAt(i), i == current ? selectedImage : normalImage);
            }
        }

        private void restartAutoScroll() {
            removeCallbacks(autoScrollTask);
            if (isAttachedToWindow() && autoScroll > 0) {
                postDelayed(autoScrollTask, autoScroll);
            }
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            restartAutoScroll();
        }

        @Override
        protected void onDetachedFromWindow() {
            removeCallbacks(autoScrollTask);
            super.onDetachedFromWindow();
        }
    }
}
