package vip.jpark.app.baseui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import vip.jpark.app.R;
import vip.jpark.app.colors.StyleRes;
import vip.jpark.app.common.uitls.BitmapUtils;

/**
 * Renders the share card of a goods (its picture, price and struck-out original price) and hands
 * the card as a bitmap to the listener, for a mini-program card share. The callers dismiss the
 * dialog once they have the bitmap.
 */
public class QrCodeDialog extends androidx.appcompat.app.AppCompatDialog {

    private final String imageUrl;
    private final View cardView;
    private final ImageView goodsView;
    private OnBitmapListener listener;

    public QrCodeDialog(Context context, String imageUrl, String price, String orgPrice) {
        super(context, StyleRes.CommonDialogStyle1);
        this.imageUrl = imageUrl;
        cardView = LayoutInflater.from(context).inflate(R.layout.dialog_qr_code, null);
        goodsView = cardView.findViewById(R.id.qrGoodsIv);
        TextView priceView = cardView.findViewById(R.id.qrPriceTv);
        TextView orgPriceView = cardView.findViewById(R.id.qrOrgPriceTv);
        priceView.setText("¥" + price);
        orgPriceView.setText("¥" + orgPrice);
        orgPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        setContentView(cardView);
    }

    public void setOnBitmapListener(OnBitmapListener listener) {
        this.listener = listener;
    }

    public void setCallback(BitmapCallback callback) {
        this.listener = callback;
    }

    @Override
    public void show() {
        super.show();
        Glide.with(getContext()).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                goodsView.setImageBitmap(resource);
                deliverCard();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The card still goes out, with the picture left empty.
                deliverCard();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** Captures the card once it is laid out with the picture in it. */
    private void deliverCard() {
        cardView.post(() -> {
            if (listener != null && isShowing()) {
                listener.onBitmapReady(BitmapUtils.viewToBitmap(cardView));
            }
        });
    }

    public interface OnBitmapListener {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * The same card callback under its other name; implementers override either method.
     */
    public interface BitmapCallback extends OnBitmapListener {
        default void onBitmap(Bitmap bitmap) {
        }

        @Override
        default void onBitmapReady(Bitmap bitmap) {
            onBitmap(bitmap);
        }
    }
}
