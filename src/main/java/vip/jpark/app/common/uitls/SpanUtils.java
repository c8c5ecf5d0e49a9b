/*
 * Collects styled pieces into one SpannableStringBuilder through chained calls. Each append call
 * first flushes the pending piece through applyLast, which writes it into the builder with the
 * styles set since, then clears the pending state. create flushes the last piece and puts the
 * result into the TextView. Images and spaces go in as short placeholder strings covered by an
 * ImageSpan or a SpaceSpan, and vertical alignment draws text pieces through VerticalAlignSpan.
 */
package vip.jpark.app.common.uitls;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Builds styled text for a TextView. Each setter styles the piece appended just before it; the
 * style is applied when the next piece is appended or on create, which also sets the text.
 */
public final class SpanUtils {

    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_BASELINE = 1;
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_TOP = 3;

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * The pending piece: only one of text, imageRes and spaceSize is set at a time, because each
     * append flushes and clears the others first.
     */
    private CharSequence text;
    private int imageRes;
    private int spaceSize;
    /**
     * -1 means no size was set; verticalAlign uses -1 the same way.
     */
    private int fontSize = -1;
    private boolean fontSizeIsDp;
    private int foregroundColor;
    private boolean hasForegroundColor;
    private boolean strikethrough;
    private int verticalAlign = -1;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        // The previous piece is flushed first, so styles set since then go to it and not to this
        // text.
        applyLast();
        this.text = text;
        return this;
    }

    public SpanUtils appendLine(CharSequence text) {
        return append(text + System.getProperty("line.separator"));
    }

    public SpanUtils appendImage(int resourceId) {
        applyLast();
        imageRes = resourceId;
        return this;
    }

    /**
     * A blank gap of the given width in pixels.
     */
    public SpanUtils appendSpace(int size) {
        applyLast();
        spaceSize = size;
        return this;
    }

    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        fontSize = size;
        fontSizeIsDp = isDp;
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        foregroundColor = color;
        hasForegroundColor = true;
        return this;
    }

    public SpanUtils setStrikethrough() {
        strikethrough = true;
        return this;
    }

    /**
     * One of ALIGN_BOTTOM, ALIGN_BASELINE, ALIGN_CENTER, ALIGN_TOP: where a smaller piece sits
     * against the tallest text of its line.
     */
    public SpanUtils setVerticalAlign(int align) {
        verticalAlign = align;
        return this;
    }

    public SpannableStringBuilder create() {
        applyLast();
        if (textView != null) {
            textView.setText(builder);
        }
        return builder;
    }

    private void applyLast() {
        int start = builder.length();
        if (text != null) {
            builder.append(text);
        } else if (imageRes != 0) {
            // Loading the drawable needs the TextView's context. If the drawable can't be loaded,
            // the placeholder stays as plain text but still gets the styles below.
            Drawable drawable = ContextCompat.getDrawable(textView.getContext(), imageRes);
            builder.append("<img>");
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                builder.setSpan(new ImageSpan(drawable), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (spaceSize > 0) {
            // The three placeholder characters are covered by a SpaceSpan, whose getSize returns
            // the given width. For example, appendSpace(20) takes 20 px whatever the font size.
            builder.append("< >");
            builder.setSpan(new SpaceSpan(spaceSize), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // With nothing pending, the styles are not cleared, so setters called before the first
            // append style the first piece.
            return;
        }
        int end = builder.length();
        if (fontSize != -1) {
            // The second argument of AbsoluteSizeSpan tells whether size is in dp; otherwise it is
            // in pixels.
            builder.setSpan(new AbsoluteSizeSpan(fontSize, fontSizeIsDp), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (hasForegroundColor) {
            builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (strikethrough) {
            builder.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Baseline is where text sits anyway, so no span is needed for it. Only text pieces are
        // realigned; images and spaces are not.
        if (verticalAlign != -1 && verticalAlign != ALIGN_BASELINE && text != null) {
            builder.setSpan(new VerticalAlignSpan(verticalAlign), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Clearing every field keeps the styles on this one piece and stops them leaking into the
        // next one.
        text = null;
        imageRes = 0;
        spaceSize = 0;
        fontSize = -1;
        fontSizeIsDp = false;
        hasForegroundColor = false;
        strikethrough = false;
        verticalAlign = -1;
    }

    /**
     * Draws its text moved from the baseline to the bottom, centre or top of the line.
     */
    private static final class VerticalAlignSpan extends ReplacementSpan {
        private final int align;

        VerticalAlignSpan(int align) {
            this.align = align;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Keeps the piece as wide as the same text drawn normally, so only its vertical
            // position changes.
            return (int) paint.measureText(text, start, end);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // Example with top 0, bottom 60, ascent -40 and descent 10: ALIGN_TOP gives baseline
            // 40, ALIGN_CENTER gives (0+60-10+40)/2 = 45, and the else branch gives 50.
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int baseline;
            if (align == ALIGN_TOP) {
                baseline = top - fm.ascent;
            } else if (align == ALIGN_CENTER) {
                baseline = (top + bottom - fm.descent - fm.ascent) / 2;
            } else {
                // ALIGN_BOTTOM and any other value end up here.
                baseline = bottom - fm.descent;
            }
            canvas.drawText(text, start, end, x, baseline, paint);
        }
    }

    private static final class SpaceSpan extends ReplacementSpan {
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Reserves the width only; draw paints nothing, so the gap is blank.
            return width;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        }
    }
}
