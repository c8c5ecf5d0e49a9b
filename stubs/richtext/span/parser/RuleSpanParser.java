// Stand-in for the rich-text parser module richtext.span.parser.RuleSpanParser (no public library): turns HTML rich text
// into a Spannable through android.text.Html; <img> sources are fetched and decoded synchronously (callers parse off the
// main thread) and, when a text width is given, scaled to that width.
package richtext.span.parser;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RuleSpanParser {
    private final int textWidth;

    public RuleSpanParser() {
        this(0);
    }

    /** textWidth: the width in px images are scaled to; 0 keeps their own size. */
    public RuleSpanParser(int textWidth) {
        this.textWidth = textWidth;
    }

    public Spannable parse(String html) {
        return new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return loadImage(source);
            }
        }, null));
    }

    private Drawable loadImage(String source) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    return null;
                }
                BitmapDrawable drawable = new BitmapDrawable(Resources.getSystem(), bitmap);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                if (textWidth > 0 && width > 0) {
                    height = (int) ((long) height * textWidth / width);
                    width = textWidth;
                }
                drawable.setBounds(0, 0, width, height);
                return drawable;
            } finally {
                in.close();
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
