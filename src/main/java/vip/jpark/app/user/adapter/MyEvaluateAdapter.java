/*
 * Drives a list of order items to review. Each row shows the product image, name and property, an
 * editable comment box and a nested three-column grid of attached images. Images for each row come
 * from the caller's map, keyed by adapter position. Grid clicks and comment edits are reported
 * back through three listener interfaces, together with that position. The comment box's tag is
 * refreshed to the current position on every bind, so its single watcher always reports the right
 * row.
 */
package vip.jpark.app.user.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import vip.jpark.app.baseui.widget.decoration.SpaceItemDecoration;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.bean.EvaluateImgInfo;
import vip.jpark.app.user.bean.order.CommentRecordModel;
import vip.jpark.app.user.widget.FullyGridLayoutManager;

public class MyEvaluateAdapter extends BaseQuickAdapter<CommentRecordModel, BaseViewHolder> {
    /**
     * Owned by the caller and passed in. Rows look up their images by adapter position, so the
     * map's keys must follow the list's positions.
     */
    private Map<Integer, List<EvaluateImgInfo>> imagesByPosition;
    private ItemClickListener clickListener;
    private ImageSelectListener imageListener;
    ContentChangeListener contentListener;
    List<String> contents;
    /**
     * Weak-keyed set of comment boxes that already have a watcher, so views dropped by the
     * RecyclerView are not held here.
     */
    private final Set<EditText> watchedEdits = Collections.newSetFromMap(new WeakHashMap<EditText, Boolean>());


    public MyEvaluateAdapter(Map<Integer, List<EvaluateImgInfo>> imagesByPosition) {
        super(LayoutIds.item_order_evaluate);
        this.imagesByPosition = imagesByPosition;
        contents = new ArrayList<>();

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final CommentRecordModel item) {
        if (!TextUtils.isEmpty(item.getActName())) {
            helper.setText(ViewIds.itemMyEvaluateName, item.getActName());
        }
        if (!TextUtils.isEmpty(item.getProp())) {
            helper.setText(ViewIds.itemMyEvaluateColor, item.getProp());
        }
        contents.clear();
        // Putting back the value just read leaves an existing entry unchanged. For a position with
        // no entry, it adds a key mapped to null.
        imagesByPosition.put(helper.getAdapterPosition(), imagesByPosition.get(helper.getAdapterPosition()));
        ((RecyclerView) helper.getView(ViewIds.itemMyEvaluateRcl)).setLayoutManager(new FullyGridLayoutManager(helper.itemView.getContext(), 3));
        // Decorations pile up on a reused RecyclerView, so the spacing is added only when none is
        // present yet.
        if (((RecyclerView) helper.getView(ViewIds.itemMyEvaluateRcl)).getItemDecorationCount() == 0) {
            ((RecyclerView) helper.getView(ViewIds.itemMyEvaluateRcl)).addItemDecoration(new SpaceItemDecoration(5));
        }
        ((RecyclerView) helper.getView(ViewIds.itemMyEvaluateRcl)).setHasFixedSize(true);
        EvaluateImageAdapter evaluateAdapter = new EvaluateImageAdapter(helper.itemView.getContext(), imagesByPosition.get(helper.getAdapterPosition()), 5);
        ((RecyclerView) helper.getView(ViewIds.itemMyEvaluateRcl)).setAdapter(evaluateAdapter);
        // These listeners read the holder's adapter position when they fire, not when the row is
        // bound, so they report the row's current place in the list.
        evaluateAdapter.setAddClickListener(new EvaluateImageAdapter.OnAddClickListener() {
            @Override
            public void onAdd() {
                if (clickListener != null) {
                    clickListener.onItemClick(helper.getAdapterPosition());
                }
            }
        });
        evaluateAdapter.setRetryListener(new EvaluateImageAdapter.OnRetryListener() {
            @Override
            public void onRetry(int pos) {
                if (imageListener != null) {
                    imageListener.onImageSelected(helper.getAdapterPosition(), pos);
                }
            }
        });
        ImageLoadUtil.loadRoundedImage((ImageView) helper.getView(ViewIds.itemMyEvaluateImg), item.getMasterPicUrl(), 8);
        // add returns true only the first time this EditText is seen, so each comment box gets
        // exactly one watcher however often it is rebound.
        if (watchedEdits.add((EditText) helper.getView(ViewIds.itemMyEvaluateContentEd))) {
            ((EditText) helper.getView(ViewIds.itemMyEvaluateContentEd)).addTextChangedListener(new ContentTextWatcher(helper));
        }
        // The tag is rewritten on every bind because the watcher stays tied to the holder, and the
        // tag is how the watcher learns which row it now shows.
        helper.getView(ViewIds.itemMyEvaluateContentEd).setTag(helper.getAdapterPosition());
        ((EditText) helper.getView(ViewIds.itemMyEvaluateContentEd)).setTag(helper.getAdapterPosition());
    }

    class ContentTextWatcher implements TextWatcher {

        private BaseViewHolder holder;

        public ContentTextWatcher(BaseViewHolder holder) {
            this.holder = holder;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The edit text's tag holds the adapter position of the item being edited
            if (s != null && contentListener != null) {
                contentListener.onContentChanged(Integer.parseInt(holder.getView(ViewIds.itemMyEvaluateContentEd).getTag().toString()), s.toString());
            }
        }
    }


    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public void setContentListener(ContentChangeListener contentListener) {
        this.contentListener = contentListener;
    }

    public void setImageListener(ImageSelectListener imageListener) {
        this.imageListener = imageListener;
    }

    public interface ItemClickListener {
        /**
         * Receives the adapter position of the row whose add button was tapped.
         */
        void onItemClick(int type);
    }

    public interface ImageSelectListener {
        /**
         * p is the row's adapter position, and i is the image index passed to the retry callback.
         */
        void onImageSelected(int p, int i);
    }

    public interface ContentChangeListener {
        void onContentChanged(int p, String content);
    }
}
