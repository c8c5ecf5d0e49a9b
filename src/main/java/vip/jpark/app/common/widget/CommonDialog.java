/*
 * Builds its whole layout in code during onCreate from the fields of the ConfirmDialog that
 * created it. The layout is a rounded white column holding the title, the body and a button row,
 * inside a transparent window 80% of the screen wide. ConfirmDialog keeps the last dialog it made,
 * so its show, isShowing and dismiss all act on that one dialog.
 */
package vip.jpark.app.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import vip.jpark.app.common.uitls.ScreenUtils3;

/**
 * Alert dialog of the app: an optional title, a message or a custom view, and up to two buttons
 * (negative on the left, positive on the right). A button runs its listener and then closes the
 * dialog. Made by ConfirmDialog (or Builder): set the parts, then create/build, or show directly.
 */
public class CommonDialog extends Dialog {

    /**
     * Read in onCreate, which runs once, on the first show. Part changes made after create but
     * before that first show still appear; changes made later do not.
     */
    private final ConfirmDialog params;

    private CommonDialog(ConfirmDialog params) {
        super(params.context);
        this.params = params;
        // Cancelable is read here, at construction, so setCancelable on the ConfirmDialog after
        // create has no effect on this dialog.
        setCancelable(params.cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is set, so this comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = ScreenUtils3.dp2px(20f);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The 8dp rounded corners only show because the window background is made transparent
        // further down.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(ScreenUtils3.dp2px(8f));
        root.setBackground(background);

        // An empty or null title adds no view at all, so the body moves up to the top.
        if (!TextUtils.isEmpty(params.title)) {
            TextView title = new TextView(context);
            title.setText(params.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(Color.parseColor("#333333"));
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, padding, padding, 0);
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A custom view replaces the message entirely; the message is ignored even if set.
        if (params.customView != null) {
            // A view that still has a parent would make addView throw, so it is detached first;
            // this lets the same view be reused in a later dialog.
            if (params.customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) params.customView.getParent()).removeView(params.customView);
            }
            root.addView(params.customView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (!TextUtils.isEmpty(params.message)) {
            TextView message = new TextView(context);
            message.setText(params.message);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            message.setTextColor(Color.parseColor("#666666"));
            message.setGravity(Gravity.CENTER);
            message.setPadding(padding, padding, padding, padding);
            root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // A button exists only when its text is non-empty. A listener set with empty text is
        // ignored, and with no buttons neither the line nor the row is added.
        boolean hasNegative = !TextUtils.isEmpty(params.negativeText);
        boolean hasPositive = !TextUtils.isEmpty(params.positiveText);
        if (hasNegative || hasPositive) {
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#EEEEEE"));
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // Each button has weight 1 and width 0, so one button spans the whole row and two
            // buttons split it evenly around the 1px divider.
            if (hasNegative) {
                // When no colour is given, the negative button uses a grey and the positive button
                // a red.
                buttons.addView(makeButton(params.negativeText, params.negativeColor, "#999999", params.negativeListener),
                        new LinearLayout.LayoutParams(0, ScreenUtils3.dp2px(48f), 1f));
            }
            if (hasNegative && hasPositive) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
                buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (hasPositive) {
                buttons.addView(makeButton(params.positiveText, params.positiveColor, "#F44C41", params.positiveListener),
                        new LinearLayout.LayoutParams(0, ScreenUtils3.dp2px(48f), 1f));
            }
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // For example, a 1080 px wide screen gives an 864 px wide dialog; the height wraps the
            // content.
            attributes.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(attributes);
        }
    }

    private TextView makeButton(String text, String color, String defaultColor, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Color.parseColor throws IllegalArgumentException for text it can't parse, so a custom
        // colour has to be in a form it accepts.
        button.setTextColor(Color.parseColor(TextUtils.isEmpty(color) ? defaultColor : color));
        button.setGravity(Gravity.CENTER);
        // The listener runs first and dismiss always follows, so a button can't keep the dialog
        // open.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
        return button;
    }

    /**
     * Collects the parts of a CommonDialog. show() builds the dialog once and shows it.
     */
    public static class ConfirmDialog {
        /**
         * These fields are package-private so that CommonDialog can read them directly in its
         * constructor and onCreate.
         */
        final Context context;
        String title;
        String message;
        View customView;
        boolean cancelable = true;
        String negativeText;
        String negativeColor;
        View.OnClickListener negativeListener;
        String positiveText;
        String positiveColor;
        View.OnClickListener positiveListener;
        /**
         * The last dialog made by create; show, isShowing and dismiss act on it.
         */
        private CommonDialog dialog;

        public ConfirmDialog(Context context) {
            this.context = context;
        }

        public ConfirmDialog setTitle(String title) {
            this.title = title;
            return this;
        }

        public ConfirmDialog setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Shown in place of the message.
         */
        public ConfirmDialog setContentView(View view) {
            this.customView = view;
            return this;
        }

        /**
         * Another name for setContentView, with the same effect.
         */
        public ConfirmDialog setCustomView(View view) {
            return setContentView(view);
        }

        public ConfirmDialog setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialog setNegativeButton(String text, View.OnClickListener listener) {
            // A null colour means makeButton uses the default colour.
            return setNegativeButton(text, null, listener);
        }

        /**
         * color: the text colour as "#RRGGBB".
         */
        public ConfirmDialog setNegativeButton(String text, String color, View.OnClickListener listener) {
            negativeText = text;
            negativeColor = color;
            negativeListener = listener;
            return this;
        }

        public ConfirmDialog setPositiveButton(String text, View.OnClickListener listener) {
            return setPositiveButton(text, null, listener);
        }

        public ConfirmDialog setPositiveButton(String text, String color, View.OnClickListener listener) {
            positiveText = text;
            positiveColor = color;
            positiveListener = listener;
            return this;
        }

        public CommonDialog create() {
            // Each call makes a new dialog and replaces the stored one, so an earlier dialog can
            // no longer be reached through isShowing or dismiss.
            dialog = new CommonDialog(this);
            return dialog;
        }

        public CommonDialog build() {
            return create();
        }

        public CommonDialog show() {
            // show reuses a dialog that already exists rather than building a new one, so calling
            // it again after a dismiss shows the same dialog.
            if (dialog == null) {
                create();
            }
            dialog.show();
            return dialog;
        }

        public boolean isShowing() {
            // Returns false when no dialog has been created yet.
            return dialog != null && dialog.isShowing();
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Behaves exactly like ConfirmDialog under another name.
     */
    public static class Builder extends ConfirmDialog {

        public Builder(Context context) {
            super(context);
        }
    }
}
