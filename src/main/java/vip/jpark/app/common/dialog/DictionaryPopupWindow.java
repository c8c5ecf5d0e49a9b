/*
 * Full-screen, transparent popup that slides a list of dictionary entries up from the bottom,
 * inside a panel half the screen tall. showDictionaries hides the keyboard, refills the list the
 * adapter reads, starts the enter animation and shows the window. A tap on the outer area or on an
 * item calls dismiss. That call only starts the exit animation; the real PopupWindow close runs
 * when the animation ends. Item taps reach the caller through OnItemSelectedListener, which
 * setOnItemSelectedListener must register after construction.
 */
package vip.jpark.app.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.anim.AnimRes;
import vip.jpark.app.anim.LayoutRes;
import vip.jpark.app.anim.ResourceIds;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.widget.divider.DividerBuilder;

/**
 * @Purpose 通用字典 PopupWindow
 * <p>
 */

public class DictionaryPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Panel that holds the list and receives both slide animations; its height is set to half the
     * screen.
     */
    private View sizeView;
    private TranslateAnimation enterAnimation, exitAnimation;
    private DictionaryAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter; it is cleared and refilled on each show but never
     * replaced, so the adapter keeps seeing it.
     */
    private List<BaseDictionary> dictionaries;
    public DictionaryPopupWindow(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context)
                .inflate(LayoutRes.common_layout_dictionary_popup_window, null);
        sizeView = contentView.findViewById(ResourceIds.sizeFl);
        ViewGroup.LayoutParams linearParams = sizeView.findViewById(ResourceIds.sizeFl)
                .getLayoutParams();
        int height = ScreenUtils.getScreenHeight(context);
        // A zero screen height keeps the layout's own height; otherwise, for example, a 1920 px
        // screen gives a 960 px panel.
        if (height != 0) {
            linearParams.height = (height / 2);
        }
        // The area outside the panel closes the popup through onClick.
        contentView.findViewById(ResourceIds.outsideFl).setOnClickListener(this);
        recyclerView = contentView.findViewById(ResourceIds.recyclerView);
        dictionaries = new ArrayList<>();
        adapter = new DictionaryAdapter(dictionaries);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerBuilder().build());
        recyclerView.setAdapter(adapter);
        initAnimations(context);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The transparent background lets the outer area show through; focusable lets the popup
        // take touch and key input.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
    }
    @Override
    public void dismiss() {
        // Starts the exit slide instead of closing at once; the window closes in the exit
        // animation's end callback.
        sizeView.setAnimation(exitAnimation);
        sizeView.startAnimation(exitAnimation);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.outsideFl) {
            dismiss();
        }
    }
    private void initAnimations(Context context) {
        enterAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, AnimRes.translate_dictionary_popup_window_enter);
        exitAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, AnimRes.translate_dictionary_popup_window_exit);
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                // Calls the PopupWindow close directly, because this.dismiss would only start the
                // exit animation again.
                DictionaryPopupWindow.super.dismiss();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    public void showDictionaries(View anchorView, List<BaseDictionary> items) {
        Context context = anchorView.getContext();
        // Hides the soft keyboard tied to the anchor's window before the popup covers the screen.
        if (context != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(anchorView.getWindowToken(), 0);
        }
        // Refills in place because the adapter holds this same list; a null items list makes
        // addAll throw.
        dictionaries.clear();
        dictionaries.addAll(items);
        adapter.notifyDataSetChanged();
        sizeView.setAnimation(enterAnimation);
        sizeView.startAnimation(enterAnimation);
        // Shown at the bottom of the anchor's window; the window itself is full-screen and the
        // panel's position comes from the layout.
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public interface OnItemSelectedListener{
        void onItemSelected(BaseDictionary dictionary,int position);
    }
    /**
     * Replaces any earlier item listener on the adapter. The popup is dismissed after every item
     * tap, even when listener is null.
     */
    public void setOnItemSelectedListener(final OnItemSelectedListener listener){
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener!= null){
                    // The position indexes the shared list the adapter displays.
                    listener.onItemSelected(dictionaries.get(position),position);
                }
                dismiss();
            }
        });
    }


}
