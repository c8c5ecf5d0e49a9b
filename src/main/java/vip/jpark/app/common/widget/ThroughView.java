/*
 * Shows an icon whose image is picked by an XML style attribute. Tapping it opens the main menu
 * dialog and passes along whatever goods model was set.
 */
package vip.jpark.app.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import vip.jpark.app.anim.ResIds;
import vip.jpark.app.anim.ResIds2;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.dialog.MainMenuDialog;

public class ThroughView extends AppCompatImageView {

    private GoodsModel goodsModel = null;

    public ThroughView(Context context) {
        this(context, null);
    }

    public ThroughView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThroughView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs == null) {
            setImageResource(ResIds.ic_through);
        } else {

            TypedArray ta = context.obtainStyledAttributes(attrs, ResIds2.ThroughView);
            if (ta != null) {

                // A missing image_style reads as 0, so only a non-zero value switches to the white
                // icon. A view built without attributes also gets the default icon.
                int imageStyle = ta.getInt(ResIds2.ThroughView_image_style, 0);

                if (imageStyle == 0) {
                    setImageResource(ResIds.ic_through);
                } else {
                    setImageResource(ResIds.ic_through_white);
                }

                ta.recycle();
            }
        }

        // The lambda reads goodsModel at click time, so setGoodsModel may be called after
        // construction. Until it is called, null is passed.
        setOnClickListener(v -> new MainMenuDialog(getContext(),goodsModel).show());
    }

    public void setGoodsModel(GoodsModel goodsModel){this.goodsModel=goodsModel;}
}
