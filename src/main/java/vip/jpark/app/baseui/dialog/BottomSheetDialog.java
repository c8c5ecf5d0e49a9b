/*
 * Builds an iOS-style action sheet: a scrollable column of tappable text rows above a cancel
 * button, anchored to the bottom of the screen. Call build() before setTitle() or show(), because
 * build() inflates the layout and creates the Dialog those methods use. addItem() collects
 * SheetItems in order. show() styles the cancel button and rebuilds the rows from that list each
 * time it is called. Each row's background depends on its position and on whether a title is
 * shown, and a tap calls the item's listener and then dismisses the dialog.
 */
package vip.jpark.app.baseui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.colors.DrawableRes;
import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.StyleRes;
import vip.jpark.app.colors.ViewIds;

public class BottomSheetDialog {
    private Context context;
    private Dialog dialog;

    private TextView txt_title;
    private TextView txt_cancel;
    private LinearLayout lLayout_content;
    private ScrollView sLayout_content;

    private boolean showTitle = false;
    private List<SheetItem> sheetItemList;
    private Display display;
    private TextStyle style;

    /**
     * Only title and subtitle travel through a Parcel. An item rebuilt from a Parcel has the
     * default TextStyle and a null listener, so tapping it just dismisses the sheet.
     */
    public static class SheetItem implements Parcelable {
        String title;
        String subtitle;
        TextStyle style = new TextStyle();
        OnSheetItemClickListener itemClickListener;

        public SheetItem(String title,
                         OnSheetItemClickListener listener) {
            this(title, new TextStyle(), listener);
        }

        public SheetItem(String title,
                         TextStyle style,
                         OnSheetItemClickListener listener) {
            this.title = title;
            // Replaces the default style. It must not be null, because setSheetItems() reads its
            // textSize and color.
            this.style = style;
            this.itemClickListener = listener;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.subtitle);
        }

        protected SheetItem(Parcel in) {
            this.title = in.readString();
            this.subtitle = in.readString();
        }

        public static final Parcelable.Creator<SheetItem> CREATOR = new Parcelable.Creator<SheetItem>() {
            @Override
            public SheetItem createFromParcel(Parcel source) {
                return new SheetItem(source);
            }

            @Override
            public SheetItem[] newArray(int size) {
                return new SheetItem[size];
            }
        };
    }

    /**
     * Rendering settings for a row: color is a packed ARGB int and textSize is passed straight to
     * TextView.setTextSize(), which treats it as sp. The no-arg form gives color #037BFF, size 16
     * and a normal typeface.
     */
    public static class TextStyle {
        int color;
        int textSize;
        Typeface typeface;

        public void setTypeface(Typeface typeface) {
            this.typeface = typeface;
        }

        public TextStyle() {
            this("#037BFF");
        }

        public TextStyle(String color) {
            this(color, 16);
        }

        public TextStyle(String color, int textSize) {
            this(color, textSize, Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        public TextStyle(String color, int textSize, Typeface typeface) {
            // Color.parseColor throws IllegalArgumentException if the string is not a recognised
            // color.
            this(Color.parseColor(color), textSize, typeface);
        }

        public TextStyle(int color, int textSize, Typeface typeface) {
            this.color = color;
            this.textSize = textSize;
            this.typeface = typeface;
        }
    }

    public interface OnSheetItemClickListener {
        void onItemClick(SheetItem item);
    }

    public BottomSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) this.context
                .getSystemService(Context.WINDOW_SERVICE);
        // The default display supplies the sheet's minimum width and the height cap used when
        // there are many items.
        display = windowManager.getDefaultDisplay();
        style = new TextStyle();
        // This style applies only to the cancel button: the default blue at 16, but bold.
        style.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * 设置标题
     */
    public BottomSheetDialog setTitle(String title) {
        // Requires build() first, because txt_title is null until then. Setting showTitle changes
        // how rows choose their backgrounds.
        showTitle = true;
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public BottomSheetDialog build() {
        // 获取自定义Dialog布局中的控件
        View view = LayoutInflater.from(context).inflate(
                LayoutRes.view_actionsheet, null);
        // Makes the sheet at least as wide as the screen.
        view.setMinimumWidth(display.getWidth());

        sLayout_content = (ScrollView) view.findViewById(ViewIds.sLayout_content);
        lLayout_content = (LinearLayout) view.findViewById(ViewIds.lLayout_content);
        txt_title = (TextView) view.findViewById(ViewIds.txt_title);
        txt_cancel = (TextView) view.findViewById(ViewIds.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, StyleRes.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero x/y offsets places the sheet flush against the bottom
        // edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    public void show() {
        // 设置取消按钮
        txt_cancel.setTextSize(style.textSize);
        txt_cancel.setTextColor(style.color);
        txt_cancel.setTypeface(style.typeface);
        // Rows are created here rather than in addItem(), so items added after build() still
        // appear.
        setSheetItems();
        // 显示对话框
        dialog.show();
    }


    /**
     * @Description: 为Sheet添加选项
     */
    public BottomSheetDialog addItem(SheetItem item) {
        // The list is created on first use. If no item is ever added it stays null, and
        // setSheetItems() shows only the cancel button.
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<>();
        }
        sheetItemList.add(item);
        return this;
    }

    /**
     * @Description: 设置选项
     */
    private void setSheetItems() {
        // Old rows are cleared first, so calling show() again does not duplicate them.
        lLayout_content.removeAllViews();
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }

        int size = sheetItemList.size();

        // 添加条目过多的时候控制高度
        if (size >= 7) {
            LayoutParams params = (LayoutParams) sLayout_content
                    .getLayoutParams();
            params.height = display.getHeight() / 2;
            sLayout_content.setLayoutParams(params);
        }

        // 循环添加条目
        for (int i = 1; i <= size; i++) {
            final int index = i;
            SheetItem sheetItem = sheetItemList.get(i - 1);
            String strItem = sheetItem.title;
            final OnSheetItemClickListener listener = sheetItem.itemClickListener;

            TextView textView = new TextView(context);
            textView.setText(strItem);
            textView.setTextSize(sheetItem.style.textSize);
            textView.setGravity(Gravity.CENTER);

            // 背景图片
            if (size == 1) {
                if (showTitle) {
                    textView.setBackgroundResource(DrawableRes.actionsheet_bottom_selector);
                } else {
                    textView.setBackgroundResource(DrawableRes.actionsheet_single_selector);
                }
            } else {
                if (showTitle) {
                    if (i >= 1 && i < size) {
                        textView.setBackgroundResource(DrawableRes.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(DrawableRes.actionsheet_bottom_selector);
                    }

                } else {
                    if (i == 1) {
                        textView.setBackgroundResource(DrawableRes.actionsheet_top_selector);
                    } else if (i < size) {
                        textView.setBackgroundResource(DrawableRes.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(DrawableRes.actionsheet_bottom_selector);
                    }

                }
            }

            // 字体颜色
            textView.setTextColor(sheetItem.style.color);

            // 高度
            float scale = context.getResources().getDisplayMetrics().density;
            // Converts 45dp to pixels, rounding to nearest. At density 3.0 that is 45 * 3 + 0.5 =
            // 135.5, truncated to 135.
            int height = (int) (45 * scale + 0.5f);
            textView.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT, height));

            // 点击事件
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The item is looked up by the captured index when the tap happens, so the
                        // listener gets the SheetItem at that list position.
                        listener.onItemClick(sheetItemList.get(index - 1));
                    }
                    // The sheet closes after every tap, whether or not the item has a listener.
                    dialog.dismiss();
                }
            });
            lLayout_content.addView(textView);
        }
    }
}
