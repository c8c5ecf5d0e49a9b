/*
 * Provides a sort and filter bar with four tabs (default, price, category, filter) and reports the
 * user's choice to an OrderChangeListener. A tab counts as active when its text color is red
 * #f44c41 and inactive at grey #333232. That color is the state: toggleOrder flips it and
 * isHighlighted reads it. Clicking one tab activates it and runs resetOrder on the others, which
 * turns them off and puts the price tab back to its neutral icon. A category or filter tab that
 * shows a chosen name instead of its placeholder is not flipped by toggleOrder.
 */
package vip.jpark.app.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import vip.jpark.app.mall.MallDrawables;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public class DesignerTopBar extends ConstraintLayout implements View.OnClickListener {

    private TextView defaultOrderText, priceOrderText, categoryOrderText, filterOrderText;
    private View defaultOrderLayout, priceOrderLayout, categoryOrderLayout, filterOrderLayout;
    /**
     * Price direction: flipped on each price click and forced back to false whenever the price tab
     * is reset.
     */
    private boolean priceAscending = false;
    private OrderChangeListener listener;

    public DesignerTopBar(Context context) {
        this(context, null);
    }

    /**
     * Bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds variant, draws
     * nothing for a drawable without bounds.
     */
    private void setDrawableRight(TextView textView, int drawableId) {
        Drawable drawable = getContext().getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    private void initViews() {
        View rootView = View.inflate(getContext(),
                MallLayouts.designer_top_bar, this);
        defaultOrderText = rootView.findViewById(MallViewIds.defaultOrder);
        priceOrderText = rootView.findViewById(MallViewIds.priceOrder);
        categoryOrderText = (TextView) rootView.findViewById(MallViewIds.categoryOrder);
        filterOrderText = (TextView) rootView.findViewById(MallViewIds.filterOrder);
        defaultOrderLayout = rootView.findViewById(MallViewIds.defaultOrderRl);
        priceOrderLayout = rootView.findViewById(MallViewIds.priceOrderRl);
        categoryOrderLayout = rootView.findViewById(MallViewIds.categoryOrderRl);
        filterOrderLayout = rootView.findViewById(MallViewIds.filterOrderRl);

        defaultOrderLayout.setOnClickListener(this);
        priceOrderLayout.setOnClickListener(this);
        categoryOrderLayout.setOnClickListener(this);
        filterOrderLayout.setOnClickListener(this);
    }

    /**
     * Turns one tab off if it is active. Category and filter go through their setters with null so
     * their placeholder text returns; other tabs are toggled off. The price tab always gets its
     * neutral icon and descending flag back, active or not.
     */
    private void resetOrder(TextView orderText) {
        if (isHighlighted(orderText)) {
            if (orderText.getId() == MallViewIds.categoryOrder) {
                setCategoryOrder(null);
            } else if (orderText.getId() == MallViewIds.filterOrder) {
                setFilterOrder(null);
            } else {
                toggleOrder(orderText);
            }
        }

        if (orderText.getId() == MallViewIds.priceOrder) {
            setDrawableRight(orderText, MallDrawables.ic_price_normal);
            priceAscending = false;
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MallViewIds.defaultOrderRl) {
            boolean ascending = toggleOrder(defaultOrderText);
            resetOrder(priceOrderText);
            resetOrder(categoryOrderText);
            resetOrder(filterOrderText);
            if (listener != null) {
                listener.onDefaultChanged(ascending);
            }

        } else if (id == MallViewIds.priceOrderRl) {
            // Price is forced active rather than toggled, so repeated clicks keep it red and only
            // flip direction: the first click gives ascending, the second descending.
            priceOrderText.setTextColor(Color.parseColor("#f44c41"));

            // toggle 直接取反
            priceAscending = !priceAscending;
            Drawable drawable = getContext().getResources().getDrawable(MallDrawables.ic_price_asc);
            if (!priceAscending) {
                drawable = getContext().getResources().getDrawable(MallDrawables.ic_price_desc);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                    .getMinimumHeight());
            priceOrderText.setCompoundDrawables(null, null, drawable, null);

            resetOrder(defaultOrderText);
            resetOrder(categoryOrderText);
            resetOrder(filterOrderText);
            if (listener != null) {
                listener.onPriceChanged(priceAscending);
            }

        } else if (id == MallViewIds.categoryOrderRl) {

            // Filter is cleared before category toggles, so the two are never active together;
            // filter clicks do the same the other way round.
            resetOrder(filterOrderText);

            boolean ascending = toggleOrder(categoryOrderText);
            resetOrder(defaultOrderText);
            resetOrder(priceOrderText);
            if (listener != null) {
                listener.onCategoryChanged(ascending);
            }
        } else if (id == MallViewIds.filterOrderRl) {

            resetOrder(categoryOrderText);
            boolean ascending = toggleOrder(filterOrderText);
            resetOrder(defaultOrderText);
            resetOrder(priceOrderText);
            if (listener != null) {
                listener.onFilterChanged(ascending);
            }
        }
    }

    public void setCategoryOrderText(String text) {
        if (categoryOrderText != null) categoryOrderText.setText(text);
    }

    public void setFilterOrderText(String text) {
        if (filterOrderText != null) filterOrderText.setText(text);
    }

    public interface OrderChangeListener {
        void onCategoryChanged(boolean ascending);

        void onPriceChanged(boolean ascending);

        void onFilterChanged(boolean ascending);

        void onDefaultChanged(boolean ascending);
    }

    public void setListener(OrderChangeListener listener) {
        this.listener = listener;
    }

    public DesignerTopBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignerTopBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private boolean isHighlighted(TextView orderText) {
        return orderText.getCurrentTextColor() == Color.parseColor("#f44c41") ? true : false;
    }

    /**
     * A non-empty name only relabels the tab. Null or empty restores the placeholder and toggles
     * the tab, which turns it off when called from resetOrder, since that path runs only for an
     * active tab. Toggling comes before the other resets, so a nested reset that reaches category
     * again finds it inactive and stops.
     */
    public void setCategoryOrder(String sortName) {
        if(!TextUtils.isEmpty(sortName)) {
            categoryOrderText.setText(sortName);
        } else {
            categoryOrderText.setText("类型");
            toggleOrder(categoryOrderText);
        }

        resetOrder(defaultOrderText);
        resetOrder(priceOrderText);
        resetOrder(filterOrderText);
    }

    /**
     * Flips the tab's color state and returns true when it becomes active; a category or filter
     * tab showing a chosen name is left alone and reports true. Category and filter also swap
     * their arrow or filter icon to match.
     */
    private boolean toggleOrder(TextView orderText) {
        boolean newTop = true;

        // 特殊处理排序
        if((orderText.getId() == MallViewIds.categoryOrder) && !"类型".equals(categoryOrderText.getText().toString())) {
            newTop = true;
            return newTop;
        } else if((orderText.getId() == MallViewIds.filterOrder) &&
                !"筛选".equals(filterOrderText.getText().toString())) {
            newTop = true;
            return newTop;
        }

        // Only the exact grey counts as inactive; any other color takes the else branch and
        // becomes grey.
        if (orderText.getCurrentTextColor() == Color.parseColor("#333232")) {
            orderText.setTextColor(Color.parseColor("#f44c41"));
            newTop = true;
        } else {
            orderText.setTextColor(Color.parseColor("#333232"));
            newTop = false;
        }
        if (orderText.getId() == MallViewIds.categoryOrder) {
            // toggle 箭头
            if (newTop) {
                setDrawableRight(orderText, MallDrawables.tri_up_red);
            } else {
                setDrawableRight(orderText, MallDrawables.tri_up_black);
            }
        }
        if (orderText.getId() == MallViewIds.filterOrder) {
            // toggle 箭头
            if (newTop) {
                setDrawableRight(orderText, MallDrawables.filter_icon_select);
            } else {
                setDrawableRight(orderText, MallDrawables.filter_icon);
            }
        }


        return newTop;

    }

    /**
     * Same as setCategoryOrder, for the filter tab and its own placeholder text.
     */
    public void setFilterOrder(String sortName) {
        if(!TextUtils.isEmpty(sortName)) {
            filterOrderText.setText(sortName);
        } else {
            filterOrderText.setText("筛选");
            toggleOrder(filterOrderText);
        }

        resetOrder(defaultOrderText);
        resetOrder(priceOrderText);
        resetOrder(categoryOrderText);
    }
}
