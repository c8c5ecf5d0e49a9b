/*
 * Builds a bottom dialog that shares a distribution store as a picture. It requests share data for
 * pathUrl, fills a card of titles and images from the result, and hands a bitmap snapshot of that
 * card to a listener. The constructor inflates the layout, registers the four clickable ids with
 * onClick and starts the request, then sets the content and places the window. When the request
 * succeeds with a non-null ShareModel, bindShareModel fills the card. Each share or save click
 * renders sharePictureLayout into a new Bitmap at that moment, so the picture shows whatever data
 * has been bound by then.
 */
package vip.jpark.app.baseui.widget.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vip.jpark.app.baseui.ui.model.ShareModel;
import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.StyleRes;
import vip.jpark.app.colors.ViewIds;
import vip.jpark.app.common.uitls.BitmapUtils;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;

/**
 * @description 分销店铺，店铺分享
 *
 */
public class ShopShareDialog extends androidx.appcompat.app.AppCompatDialog implements View.OnClickListener {

    /**
     * The view captured as the share image; all the bound text and images sit inside it.
     */
    private LinearLayout sharePictureLayout;
    private ImageView userImageView;
    private TextView miniTitleView;
    private TextView titleView;
    private ImageView shareImageView;
    private ImageView shareCodeView;

    /**
     * Set through setListener; onClick calls it without a null check, so it must be set before a
     * share or save button is pressed.
     */
    private OnShareBitmapListener listener;

    public ShopShareDialog(Context context, String shopId, String pathUrl) {
        super(context, StyleRes.BottomDialog);
        View dialogView = LayoutInflater.from(context).inflate(LayoutRes.layout_dialog_share_shop, null);
        dialogView.findViewById(ViewIds.closeIv).setOnClickListener(this);
        dialogView.findViewById(ViewIds.shareWx).setOnClickListener(this);
        dialogView.findViewById(ViewIds.shareFriend).setOnClickListener(this);
        dialogView.findViewById(ViewIds.saveLocal).setOnClickListener(this);

        sharePictureLayout = dialogView.findViewById(ViewIds.sharePicture);
        titleView = dialogView.findViewById(ViewIds.title);
        miniTitleView = dialogView.findViewById(ViewIds.miniTitle);
        shareImageView = dialogView.findViewById(ViewIds.ShareImgVideoUrlDto);
        shareCodeView = dialogView.findViewById(ViewIds.shareCodeUrl);
        userImageView = dialogView.findViewById(ViewIds.userImg);


        // 店铺分享数据接口
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-appstore-web-api/distributionStore/getDistributionStoreShare");
        builder.setContext(context);
        builder.addParam("pathUrl", pathUrl);
        // Only a non-null model is bound; with a null result the card keeps whatever the layout
        // itself defines.
        builder.execute(new ContextCallback<ShareModel>(context) {
            @Override
            public void onSuccess(ShareModel model) {
                if (model != null) {
                    bindShareModel(model);
                }
            }
        });

        setContentView(dialogView);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Public, so a caller can also bind a model it already holds; the model must be non-null
     * because its fields are read directly.
     */
    public void bindShareModel(ShareModel model) {
        miniTitleView.setText(model.shopName);
        titleView.setText(model.title);

        // Loads the first image; an empty list leaves shareImageView unchanged.
        // shareImgVideoUrlDtos must be non-null here.
        if (!model.shareImgVideoUrlDtos.isEmpty()) {
            ImageLoadUtil.loadRoundedImage(shareImageView, model.shareImgVideoUrlDtos.get(0).url, 4);
        }

        // The share code and the user avatar go through the placeholder loader, unlike the main
        // image, which uses the rounded loader.
        ImageLoadUtil.loadPlaceholderImage(shareCodeView, model.shareCodeUrl);
        ImageLoadUtil.loadPlaceholderImage(userImageView, model.img);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.closeIv) {
            dismiss();
        } else if (v.getId() == ViewIds.shareWx) {
            // Each branch renders a fresh bitmap from the card, and the dialog stays open
            // afterwards; only close dismisses it.
            listener.onWeChatShare(BitmapUtils.viewToBitmap(sharePictureLayout));
        } else if (v.getId() == ViewIds.shareFriend) {
            listener.onFriendShare(BitmapUtils.viewToBitmap(sharePictureLayout));
        } else if (v.getId() == ViewIds.saveLocal) {
            listener.onSaveLocal(BitmapUtils.viewToBitmap(sharePictureLayout));
        }
    }

    public void setListener(OnShareBitmapListener listener) {
        this.listener = listener;
    }

    public interface OnShareBitmapListener {

        void onWeChatShare(Bitmap bitmap);

        void onFriendShare(Bitmap bitmap);

        void onSaveLocal(Bitmap bitmap);
    }
}
