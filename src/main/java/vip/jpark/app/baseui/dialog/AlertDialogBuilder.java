/*
 * Builds a simple alert dialog from an inflated layout whose title, message, two buttons and
 * divider all start hidden. Call create() first: it inflates the layout and assigns the view
 * fields that setTitle, setContent and both button setters write to, so calling those earlier hits
 * null views. The setters only store text, listeners and a flag. show() then runs applyVisibility,
 * which reveals what was set and supplies a fallback title and button, and displays the dialog.
 * Every setter returns the builder, so calls can be chained between create() and show().
 */
package vip.jpark.app.baseui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.StyleRes;
import vip.jpark.app.colors.ViewIds;

public class AlertDialogBuilder {
    private Context context;
    private Dialog dialog;
    /**
     * Queried once in the constructor; its width is used only to size the container in create().
     */
    private Display display;
    private LinearLayout container;
    private TextView titleView, contentView;
    private Button positiveButton, negativeButton;
    private ImageView lineView;

    /**
     * These flags record which setters ran; only applyVisibility reads them, at show time.
     */
    private boolean hasTitle = false;
    private boolean hasContent = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();

    }

    private void applyVisibility() {
        // With neither title nor content set, the title shows a fallback text so the dialog is
        // never blank; the content view stays hidden.
        if (!hasTitle && !hasContent){
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasContent) {
            contentView.setVisibility(View.VISIBLE);
        }

        // With no button configured, the positive button gets a fallback label and a listener that
        // only dismisses, so the user can always close the dialog; both flags stay false, so the
        // branches below reveal nothing more.
        if (!hasPositive && !hasNegative){
            positiveButton.setText("确定");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setOnClickListener(v -> dialog.dismiss());
        }

        // The divider is shown only when both buttons are visible.
        if (hasPositive && hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        } else {
            if (hasPositive && !hasNegative) {
                positiveButton.setVisibility(View.VISIBLE);
            }

            if (!hasPositive && hasNegative) {
                negativeButton.setVisibility(View.VISIBLE);
            }
        }

    }


    public AlertDialogBuilder setTitle(String msg) {
        hasTitle = true;
        // Only the empty string is replaced by a placeholder; null fails equals() and goes
        // straight to setText.
        if ("".equals(msg)) {
            titleView.setText("标题");
        } else {
            titleView.setText(msg);
        }
        return this;
    }

    public AlertDialogBuilder create() {
        View v = LayoutInflater.from(context).inflate(
                LayoutRes.view_alertdialog, null);
        container = (LinearLayout) v.findViewById(ViewIds.container);
        titleView = (TextView) v.findViewById(ViewIds.txt_title);
        // Every part is hidden here and applyVisibility decides at show time which to reveal, so
        // create() resets a reused builder's views.
        titleView.setVisibility(View.GONE);
        contentView = (TextView) v.findViewById(ViewIds.txt_msg);
        contentView.setVisibility(View.GONE);
        negativeButton = (Button) v.findViewById(ViewIds.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = (Button) v.findViewById(ViewIds.btn_pos);
        positiveButton.setVisibility(View.GONE);
        lineView = (ImageView) v.findViewById(ViewIds.img_line);
        lineView.setVisibility(View.GONE);
        dialog = new Dialog(context, StyleRes.AlertDialogStyle);
        dialog.setContentView(v);
        // Width is 76% of the display, e.g. a 1080 px display gives (int) 820.8 = 820 px; height
        // wraps the content.
        container.setLayoutParams(new FrameLayout.LayoutParams(
                (int) ((double) display.getWidth() * 0.76),
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text,
                                                final View.OnClickListener listener) {
        hasPositive = true;
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }

        // The wrapper calls the caller's listener and then dismisses, so every click closes the
        // dialog; a null listener throws on click before dismiss runs.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }


    public void show() {
        // Visibility is applied just before showing, so every setter called between create() and
        // show() takes effect.
        applyVisibility();
        dialog.show();
    }

    public AlertDialogBuilder setContent(String msg) {
        hasContent = true;
        if ("".equals(msg)) {
            contentView.setText("内容");
        } else {
            contentView.setText(msg);
        }
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text,
                                                final View.OnClickListener listener) {
        hasNegative = true;
        if ("".equals(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
}
