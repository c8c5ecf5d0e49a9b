/*
 * Links a column of letter buttons to a RecyclerView both ways through sectionTitles, which maps
 * each section's first list position to its letter. A tap runs scrollTo, which finds the letter's
 * position, scrolls there and highlights it; each list scroll runs sectionAt on the first visible
 * position and highlights the result through select. setupWithRecyclerView must come before
 * setIndicators, since the letter views are styled from style.
 */
package vip.jpark.app.baseui.widget.letterIndicatorView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 快速索引栏: one letter per section of a list; tapping a letter scrolls the list to that section,
 * and the letter of the section at the top of the list is shown selected.
 */
public class LetterIndicatorView extends LinearLayout {
    private RecyclerView recyclerView;
    private IndicatorStyle style;
    /**
     * SparseArray keeps its keys in ascending order, which the walk in sectionAt relies on.
     */
    private SparseArray<String> sectionTitles;

    public LetterIndicatorView(Context context) {
        this(context, null);
    }

    public LetterIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** sectionTitles: list position → the letter whose section starts there. */
    public void setupWithRecyclerView(RecyclerView recyclerView, IndicatorStyle style, SparseArray<String> sectionTitles) {
        this.recyclerView = recyclerView;
        this.style = style;
        this.sectionTitles = sectionTitles;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (rv.getLayoutManager() instanceof LinearLayoutManager) {
                    select(sectionAt(((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition()));
                }
            }
        });
    }

    public void setIndicators(List<String> letters) {
        removeAllViews();
        for (String letter : letters) {
            TextView view = new TextView(getContext());
            view.setText(letter);
            view.setGravity(Gravity.CENTER);
            // Text size and the square cell size are taken from the style as raw pixels.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getFontSize());
            view.setTextColor(Color.rgb(style.getNormalRed(), style.getNormalGreen(), style.getNormalBlue()));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(style.getCornerRadius());
            background.setColor(Color.rgb(style.getPressedRed(), style.getPressedGreen(), style.getPressedBlue()));
            StateListDrawable states = new StateListDrawable();
            // Only the pressed state has a drawable, so the rounded pressed colour shows while a
            // finger is down and there is no background otherwise.
            states.addState(new int[]{android.R.attr.state_pressed}, background);
            view.setBackground(states);
            view.setOnClickListener(v -> scrollTo(letter));
            addView(view, new LayoutParams(style.getLineWidth(), style.getLineWidth()));
        }
    }

    private void scrollTo(String letter) {
        for (int i = 0; i < sectionTitles.size(); i++) {
            if (letter.equals(sectionTitles.valueAt(i))) {
                int position = sectionTitles.keyAt(i);
                // With a LinearLayoutManager the section's first item is put at the top;
                // scrollToPosition would only bring it into view.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                } else {
                    recyclerView.scrollToPosition(position);
                }
                // Highlights at once rather than waiting on the scroll callback; a letter missing
                // from sectionTitles does nothing.
                select(letter);
                return;
            }
        }
    }

    private String sectionAt(int position) {
        String letter = null;
        // Keeps the letter of the last key not past position: with {0:A, 5:B, 12:C}, position 7
        // gives B, stopping at 12. Position -1, as for an empty list, gives null, and select then
        // highlights no letter.
        for (int i = 0; i < sectionTitles.size() && sectionTitles.keyAt(i) <= position; i++) {
            letter = sectionTitles.valueAt(i);
        }
        return letter;
    }

    private void select(String letter) {
        for (int i = 0; i < getChildCount(); i++) {
            // Relies on every child being a TextView, as setIndicators creates them.
            TextView view = (TextView) getChildAt(i);
            boolean selected = view.getText().toString().equals(letter);
            view.setTextColor(selected
                    ? Color.rgb(style.getSelectedRed(), style.getSelectedGreen(), style.getSelectedBlue())
                    : Color.rgb(style.getNormalRed(), style.getNormalGreen(), style.getNormalBlue()));
        }
    }
}
