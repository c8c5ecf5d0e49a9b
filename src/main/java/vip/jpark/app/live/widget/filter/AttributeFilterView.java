/*
 * Slide-in attribute filter panel: a list of filter items and a minimum/maximum price pair, laid
 * over a dimming mask. Each constructor inflates the merged layout, binds the views, sets up the
 * list and wires the clicks. show() slides the content in from the right and fades the mask in,
 * and hide() reverses both. Confirm copies the two price inputs and hands them to the listener.
 * The items live in filterList, which the adapter reads directly, so setAttributes refills that
 * list in place.
 */
package vip.jpark.app.live.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.R;
import vip.jpark.app.live.adapter.MallFilterAdapter;
import vip.jpark.app.live.bean.MallFilterItem;

public class AttributeFilterView extends ConstraintLayout {

    View contentView;
    View resetView;
    RecyclerView recyclerView;
    EditText lowPriceEdit, highPriceEdit;

    /**
     * Set at the start of show() and hide(), not when the animations end, so isShowing reports the
     * requested state even while an animation runs.
     */
    private boolean shown = false;

    /**
     * This same instance is given to the adapter in initRecycler, so it must be changed in place
     * rather than replaced.
     */
    private List<MallFilterItem> filterList = new ArrayList<>();
    private MallFilterAdapter adapter;

    private String minPrice, maxPrice;

    private AttributeFilterListener listener;
    private TextView confirmView;
    private View maskView;

    public AttributeFilterView(Context context) {
        super(context);
        init();
    }

    public AttributeFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AttributeFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void bindViews() {
        findViewById(R.id.tv_category_sort);
        highPriceEdit = findViewById(R.id.itemSearchMoreMaxPrice);
        lowPriceEdit = findViewById(R.id.itemSearchMoreLowPrice);
        confirmView = findViewById(R.id.tv_filter_confirm);
        contentView = findViewById(R.id.filterLl);
        resetView = findViewById(R.id.filterResetTV);
        recyclerView = findViewById(R.id.filterRv);
        maskView = findViewById(R.id.categoryMaskView);
    }

    private void showContent() {
        Animation contentAnim = AnimationUtils.loadAnimation(getContext(), R.anim.right_in);
        Animation maskViewAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);

        contentView.setVisibility(View.VISIBLE);
        contentView.startAnimation(contentAnim);

        maskView.setVisibility(View.VISIBLE);
        maskView.startAnimation(maskViewAnim);
    }

    private void init() {
        // The layout is attached to this view, so its children become this view's children and the
        // findViewById calls in bindViews can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.merge_filter_choose, this, true);
        // Order matters: views must be bound before initRecycler and bindListeners use them.
        bindViews();
        initRecycler();
        bindListeners();
    }

    private void bindListeners() {
        maskView.setOnClickListener(v -> {
            hide();
        });
        confirmView.setOnClickListener(v -> {
            // Raw input text is stored as entered, possibly empty; nothing here parses it as a
            // number.
            minPrice = lowPriceEdit.getText().toString();
            maxPrice = highPriceEdit.getText().toString();
            if(listener != null) {
                listener.onConfirm(minPrice, maxPrice);
                hide();
            }
        });
        resetView.setOnClickListener(v->{
            // Clears the stored prices and both inputs; selections inside the list items are left
            // as they are.
            reset();
            lowPriceEdit.setText("");
            highPriceEdit.setText("");
        });
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MallFilterAdapter(filterList);
        recyclerView.setAdapter(adapter);
    }

    public void show() {
        shown = true;
        setVisibility(View.VISIBLE);
        showContent();
    }

    public List<MallFilterItem> getFilterList() {
        return filterList;
    }

    public void setAttributeFilterListener(AttributeFilterListener listener) {
        this.listener = listener;
    }

    public void setAttributes(List<MallFilterItem> list) {
        // Cleared and refilled rather than reassigned, so the adapter keeps seeing the same list.
        filterList.clear();
        filterList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void reset() {
        minPrice = "";
        maxPrice = "";
    }

    public boolean isShowing() {
        return shown;
    }

    public void hide() {
        shown = false;
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.right_out);
        Animation maskAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        contentView.startAnimation(animation);
        maskView.startAnimation(maskAnim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if(listener != null) {
                    // onHide fires as the slide-out begins, so the owner can reset its tab state
                    // before the panel is gone.
                    listener.onHide();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A view animation does not change visibility by itself, so the content is hidden
                // explicitly once it has slid out.
                contentView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        maskAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                maskView.setVisibility(View.GONE);
                // The whole panel leaves the layout only after the mask fade finishes.
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
