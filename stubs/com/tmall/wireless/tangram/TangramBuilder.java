// Stand-in for Tangram TangramBuilder: the global image loader (init) and the per-page builder that takes the data parser
// and the cell registrations and builds a TangramEngine.
// Tangram (alibaba/Tangram-Android) is served only on the old support library (android.support.v7 RecyclerView, via
// vlayout), which cannot load beside androidx; this stand-in is written on androidx instead.
package com.tmall.wireless.tangram;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tmall.wireless.tangram.dataparser.DataParser;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.dataparser.concrete.CardResolver;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.util.IInnerImageSetter;
import com.tmall.wireless.tangram.util.Preconditions;

import org.json.JSONArray;
import org.json.JSONObject;

public class TangramBuilder {
    private static IInnerImageSetter sImageSetter;
    private static Class<? extends ImageView> sImageClass = ImageView.class;

    public static void init(Context context, IInnerImageSetter innerImageSetter, Class<? extends ImageView> imageClazz) {
        sImageSetter = innerImageSetter;
        if (imageClazz != null) {
            sImageClass = imageClazz;
        }
    }

    public static IInnerImageSetter getImageSetter() {
        return sImageSetter;
    }

    /** An image view of the class given to init. */
    public static ImageView createImageView(Context context) {
        try {
            return sImageClass.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            return new ImageView(context);
        }
    }

    public static InnerBuilder newInnerBuilder(Context context) {
        return new InnerBuilder(context);
    }

    public static final class InnerBuilder {
        private final Context mContext;
        private final MVHelper mMVHelper = new MVHelper();
        private DataParser<JSONObject, JSONArray, Card, BaseCell> mDataParser;

        private InnerBuilder(Context context) {
            mContext = context;
        }

        public void setDataParser(DataParser<JSONObject, JSONArray, Card, BaseCell> dataParser) {
            mDataParser = dataParser;
        }

        public <V extends View> void registerCell(String type, Class<? extends BaseCell> cellClz, Class<V> viewClz) {
            mMVHelper.register(type, cellClz, viewClz);
        }

        public <V extends View> void registerCell(String type, Class<V> viewClz) {
            mMVHelper.register(type, null, viewClz);
        }

        public TangramEngine build() {
            Preconditions.checkState(mDataParser != null, "a data parser must be set before build()");
            return new TangramEngine(mContext, mDataParser, mMVHelper, new CardResolver());
        }
    }
}
