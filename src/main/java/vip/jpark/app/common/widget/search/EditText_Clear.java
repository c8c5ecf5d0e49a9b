/*
 * Extends AppCompatEditText to show the search icon as its left compound drawable. All three
 * constructors call init, which loads the icon once and applies it at its intrinsic size. Focus
 * and text changes both call setClearIconVisible, which re-applies that same left icon. The
 * visible flag does not change which drawable is set. Touch events pass through to the superclass.
 */
package vip.jpark.app.common.widget.search;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import vip.jpark.app.anim.ResIds;

public class EditText_Clear extends AppCompatEditText {
	private Drawable icon;


	public EditText_Clear(Context context) {
		super(context);
		init();
	}

	public EditText_Clear(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public EditText_Clear(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		icon = getResources().getDrawable(ResIds.home_search_icon);

		setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

	}

	/**
	 * The visible argument is computed by the callers from focus and text length.
	 */
	private void setClearIconVisible(boolean visible) {
		setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
	}
	@Override

	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {

		super.onFocusChanged(focused, direction, previouslyFocusedRect);

		setClearIconVisible(focused && length() > 0);
	}
	@Override

	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

		super.onTextChanged(text, start, lengthBefore, lengthAfter);

		// This override can run from the superclass constructor before init has loaded icon, in
		// which case it sets a null left drawable.
		setClearIconVisible(hasFocus() && text.length() > 0);
	}


	@Override

	public boolean onTouchEvent(MotionEvent event) {

		switch(event.getAction()){
			case MotionEvent.ACTION_UP:
		}

		return super.onTouchEvent(event);
	}


}
