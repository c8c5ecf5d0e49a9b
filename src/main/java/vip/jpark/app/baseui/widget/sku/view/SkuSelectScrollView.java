/*
 * Builds the picker rows from a SKU list and keeps them in step with the user's picks. setSkuList
 * collects each key's distinct values, adds a title and a horizontal row of tappable TextViews per
 * key, and records those views per key. Every pick, un-pick or setSelectedSku call rewrites the
 * selected map, and refreshStates then recolours all the views. A click toggles a value and
 * notifies the listener. When every key has a pick, the click looks up the SKU whose attributes
 * are exactly those picks. Availability depends on skuList, so the list has to be set before any
 * picks are shown.
 */
package vip.jpark.app.baseui.widget.sku.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import vip.jpark.app.baseui.widget.sku.bean.Sku;
import vip.jpark.app.baseui.widget.sku.bean.SkuAttribute;
import vip.jpark.app.baseui.widget.sku.widget.SkuMaxHeightScrollView;

/**
 * The attribute picker of the SKU dialog: one row of values per attribute key, built from the SKU
 * list. A value can be picked only while some SKU in stock has it together with the values picked
 * in the other rows; once every row has a value, the SKU with exactly those values is reported.
 */
public class SkuSelectScrollView extends SkuMaxHeightScrollView {

    /**
     * These are the text colours for a pickable value, a picked value, and a value that no
     * in-stock SKU has together with the other rows' picks.
     */
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#FF6B00");
    private static final int COLOR_DISABLED = Color.parseColor("#CCCCCC");

    /**
     * Holds the title and the row of each key, in order. Each setSkuList call empties it and
     * rebuilds it.
     */
    private final LinearLayout container;
    private List<Sku> skuList = new ArrayList<>();
    /** Attribute keys in first-seen order, each with its values in first-seen order. */
    private final Map<String, List<String>> attributes = new LinkedHashMap<>();
    /** The picked value per key; a key without a pick is absent. */
    private final Map<String, String> selected = new LinkedHashMap<>();
    /**
     * Holds the value views of each key, in the same order as that key's values. refreshStates
     * reads each view's text back as the value the view stands for.
     */
    private final Map<String, List<TextView>> valueViews = new LinkedHashMap<>();
    private SkuSelectListener listener;

    public SkuSelectScrollView(Context context) {
        this(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setListener(SkuSelectListener listener) {
        this.listener = listener;
    }

    public void setSkuList(List<Sku> skuList) {
        // A null list becomes empty, which shows no rows. A non-null list is kept as the same
        // reference.
        this.skuList = skuList == null ? new ArrayList<>() : skuList;
        // All derived state is dropped first, so a second call keeps no picks or views from the
        // previous list.
        attributes.clear();
        selected.clear();
        valueViews.clear();
        container.removeAllViews();
        try {
            for (Sku sku : this.skuList) {
                // A SKU with no attribute list adds no keys or values.
                if (sku.getAttributes() == null) {
                    continue;
                }
                for (SkuAttribute attribute : sku.getAttributes()) {
                    // Keys and values are collected in the order they first appear. For example,
                    // SKUs [红,S], [红,M], [蓝,S] give 颜色 → [红, 蓝] and 尺码 → [S, M].
                    List<String> values = attributes.get(attribute.getKey());
                    if (values == null) {
                        values = new ArrayList<>();
                        attributes.put(attribute.getKey(), values);
                    }
                    // Duplicates are compared with equals and kept once, so each value gets one
                    // button.
                    if (!values.contains(attribute.getValue())) {
                        values.add(attribute.getValue());
                    }
                }
            }
            for (Map.Entry<String, List<String>> entry : attributes.entrySet()) {
                addRow(entry.getKey(), entry.getValue());
            }
            // With nothing picked yet, this greys out every value that no in-stock SKU has.
            refreshStates();
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onError(e);
            }
        }
    }

    /** Shows the sku's values as picked, without reporting anything. */
    public void setSelectedSku(Sku sku) {
        // Replaces all earlier picks. A null sku, or one without attributes, clears every pick.
        selected.clear();
        if (sku != null && sku.getAttributes() != null) {
            for (SkuAttribute attribute : sku.getAttributes()) {
                selected.put(attribute.getKey(), attribute.getValue());
            }
        }
        refreshStates();
    }

    /** The first attribute key without a picked value, or "" when all are picked. */
    public String getFirstUnelectedAttributeName() {
        // Keys are walked in row order, so this names the topmost row that has no pick.
        for (String key : attributes.keySet()) {
            if (!selected.containsKey(key)) {
                return key;
            }
        }
        return "";
    }

    private void addRow(final String key, List<String> values) {
        Context context = getContext();
        TextView title = new TextView(context);
        title.setText(key);
        title.setTextColor(COLOR_NORMAL);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setPadding(0, dp(12), 0, dp(8));
        container.addView(title);

        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(row);
        container.addView(scroll);

        List<TextView> views = new ArrayList<>();
        for (final String value : values) {
            TextView item = new TextView(context);
            item.setText(value);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            item.setGravity(Gravity.CENTER);
            item.setPadding(dp(12), dp(6), dp(12), dp(6));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = dp(10);
            // Each button captures its own key and value, so a click does not need to look the
            // view up.
            item.setOnClickListener(v -> onValueClick(key, value));
            row.addView(item, lp);
            views.add(item);
        }
        valueViews.put(key, views);
    }

    private void onValueClick(String key, String value) {
        SkuAttribute attribute = new SkuAttribute();
        attribute.setKey(key);
        attribute.setValue(value);
        // Tapping the value that is already picked removes the pick and reports a reset, not a
        // selection.
        if (value.equals(selected.get(key))) {
            selected.remove(key);
            refreshStates();
            if (listener != null) {
                listener.onAttributeReset(attribute);
            }
            return;
        }
        selected.put(key, value);
        // The states are refreshed before the listener is called, so the rows already show the new
        // pick.
        refreshStates();
        if (listener == null) {
            return;
        }
        listener.onAttributeSelected(attribute);
        // This runs only when every key has a pick. For example, with keys 颜色 and 尺码, picking 红
        // and then S makes both sizes 2, and the lookup runs.
        if (selected.size() == attributes.size()) {
            Sku sku = findSku(selected);
            // findSku ignores stock and may find no SKU with exactly these values. In that case
            // nothing more is reported.
            if (sku != null) {
                listener.onSkuSelected(sku);
            }
        }
    }

    /** The SKU whose attributes are exactly the given picks, or null. */
    private Sku findSku(Map<String, String> picks) {
        for (Sku sku : skuList) {
            // matches only requires each pick to be present. The size check rules out a SKU that
            // has further attributes beyond the picks.
            if (matches(sku, picks) && sku.getAttributes() != null && sku.getAttributes().size() == picks.size()) {
                return sku;
            }
        }
        return null;
    }

    private boolean matches(Sku sku, Map<String, String> picks) {
        // Each pick must appear as a key and value pair among the SKU's attributes. An empty picks
        // map matches any SKU.
        for (Map.Entry<String, String> pick : picks.entrySet()) {
            boolean found = false;
            if (sku.getAttributes() != null) {
                for (SkuAttribute attribute : sku.getAttributes()) {
                    if (pick.getKey().equals(attribute.getKey()) && pick.getValue().equals(attribute.getValue())) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private boolean inStock(Sku sku) {
        return sku.getStockQuantity() != null && sku.getStockQuantity() > 0;
    }

    /** Colours every value: picked, pickable, or not available with the other rows' picks. */
    private void refreshStates() {
        for (Map.Entry<String, List<TextView>> entry : valueViews.entrySet()) {
            String key = entry.getKey();
            for (TextView item : entry.getValue()) {
                String value = item.getText().toString();
                // A picked value stays enabled, so tapping it again can clear the pick.
                if (value.equals(selected.get(key))) {
                    item.setEnabled(true);
                    item.setTextColor(COLOR_SELECTED);
                    continue;
                }
                // The value is tested by putting it in place of this key's own pick, alongside the
                // other rows' picks. For example, with 红 and S picked, 蓝 is available only if some
                // in-stock SKU has both 蓝 and S.
                Map<String, String> picks = new LinkedHashMap<>(selected);
                picks.put(key, value);
                boolean available = false;
                for (Sku sku : skuList) {
                    if (inStock(sku) && matches(sku, picks)) {
                        available = true;
                        break;
                    }
                }
                // A disabled view takes no taps, so an unavailable value cannot be picked by
                // clicking it.
                item.setEnabled(available);
                item.setTextColor(available ? COLOR_NORMAL : COLOR_DISABLED);
            }
        }
    }

    private int dp(int value) {
        // Converts dp to pixels for this screen. The cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
