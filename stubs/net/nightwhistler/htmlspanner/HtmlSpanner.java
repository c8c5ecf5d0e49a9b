// Stand-in for HtmlSpanner (NightWhistler) net.nightwhistler.htmlspanner.HtmlSpanner: turns HTML into a Spannable, through
// android.text.Html; <img> sources are fetched and decoded synchronously, so callers parse off the main thread.
package net.nightwhistler.htmlspanner;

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

public class HtmlSpanner {

    public Spannable fromHtml(String html) {
        // Real HtmlSpanner parses with HtmlCleaner and its own tag handlers. This stub hands the
        // HTML to android.text.Html, so only the tags that class knows get styled.
        return new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return loadImage(source);
            }
        }, null));
    }

    private static Drawable loadImage(String source) {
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
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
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
