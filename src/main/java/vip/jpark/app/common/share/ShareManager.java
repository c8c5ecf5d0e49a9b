/*
 * Builds share content for goods, group-buy invites, live rooms, image links and app invites, and
 * opens a ShareDialog for each. Every entry point sets share mode 5, so only onShareSelected does
 * any work. The content passed on is a three-string array of title, link and description. The
 * tapped type then either goes to ShareHelper.shareByType with that array or, for type 1 in the
 * goods and image shares, becomes a mini-program message sent straight through the WeChat SDK. The
 * user's phone number and user ID from UserCache are built into the share links and paths. Each
 * context must be an Activity because every listener casts it to one.
 */
package vip.jpark.app.common.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import vip.jpark.app.anim.ResIds;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.BitmapUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.UserCache;

public class ShareManager {
    /**
     * A user with no phone number is sent to login and sees no dialog. For example, with shopId 42
     * and phone p, the default H5 link ends in detail?actId=42&sharePhone=p and the mini-program
     * path is /pages/detail/detail?userShare=p&id=42.
     */
    public static void share(Context context, GoodsModel goodsModel, Boolean isactivity) {
        String phone = UserCache.getInstance().getPhone();
        if (StringUtils.isBlank(phone)) {
            Navigator.openLogin();
            return;
        }
        // A missing model or blank goods name ends the call silently, before any dialog is built.
        if (goodsModel == null || StringUtils.isBlank(goodsModel.goodsName)) {
            return;
        }
        if (StringUtils.isBlank(phone)) {
            return;
        }
        String contentA = goodsModel.goodsName;
        String shareUrl = ApiUrls.getDefaultUrl() + "nova-h5-shop/#/detail?actId=" + goodsModel.shopId + "&sharePhone=" + phone;
        String sharePath = "/pages/detail/detail?userShare=" + phone + "&id=" + goodsModel.shopId;
        // When isactivity is true, a non-null snatchDto takes precedence over groupBuyBase; if
        // both are null, the default detail link and path stay. The activity links carry no
        // sharePhone parameter.
        if (isactivity) {
            if (goodsModel.snatchDto != null) {
                shareUrl = ApiUrls.getDefaultUrl() + "nova-h5-shop/#/spikeDetail?actId=" + goodsModel.shopId;
                sharePath = "/pages/seckill/detail?id=" + goodsModel.shopId + "&activity=1";

            } else if (goodsModel.groupBuyBase != null) {
                shareUrl = ApiUrls.getDefaultUrl() + "nova-h5-shop/#/assembleDetail?actId=" + goodsModel.shopId + "&activityId=" + goodsModel.groupBuyBase.activityId;
                sharePath = "/pages/groupBuy/detail?id=" + goodsModel.shopId + "&activity=2";
            }
        }
        // This runs after the branch, so every path variant ends with the user ID, for example
        // /pages/seckill/detail?id=42&activity=1&shareUID=u.
        sharePath += "&shareUID=" + UserCache.getInstance().getUserId();
        String contentB = "我在NOVA饰品馆发现了这个，你快来看看！";
        // Order matters to ShareHelper: title, link, then the fixed description text.
        final String[] content = {contentA, shareUrl, contentB};
        final String finalSharePath = sharePath;
        // Final copies let the anonymous listener and the image target below capture these values.
        final GoodsModel mgoodsModel = goodsModel;
        final Context mContext = context;
        ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder();
        // Mode 5 makes ShareDialog call onShareSelected for every share button, so the empty
        // onDefault and onOther are never reached from this dialog.
        builder.setShareMode(5)
                .setListener(new ShareDialog.ShareListener() {
                    @Override
                    public void onShareSelected(int type) {
                        // Created on each tap; throws ClassCastException if the caller's context
                        // is not an Activity.
                        ShareHelper helper = new ShareHelper((Activity) context);
                        // Type 1 is the WeChat chat button; it sends a mini-program card built
                        // here, while all other types go to ShareHelper.
                        if (type == 1) {
                            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                            miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
                            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                            miniProgramObj.path = finalSharePath;            //小程序页面路径
                            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                            msg.title = mgoodsModel.goodsName;                    // 小程序消息title
                            msg.description = mgoodsModel.skuName;               // 小程序消息desc
                            // The thumbnail loads asynchronously with a fixed resize suffix on the
                            // picture URL. The request is built only in onResourceReady, so
                            // nothing is sent until an image has been delivered.
                            Glide.with(context).load(mgoodsModel.masterPicUrl + "?imageView2/2/w/300").apply(new RequestOptions().error(ResIds.ic_launcher)).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    Bitmap bmp = BitmapUtils.drawableToBitmap(resource);
                                    // Scales to exactly 200x200 whatever the source aspect ratio,
                                    // then recycles the full-size bitmap because only the
                                    // thumbnail is used from here on.
                                    Bitmap thumb = Bitmap.createScaledBitmap(bmp, 200, 200, true);
                                    bmp.recycle();
                                    LogUtils.info("dev", "压缩后图片的大小" + (thumb.getByteCount() / 1024) + "KB宽度为" + thumb.getWidth() + "高度为" + thumb.getHeight());
                                    // The limit is 1000 * 128 = 128,000 bytes of the scaled
                                    // bitmap's pixel memory. Above it, the launcher icon scaled to
                                    // 200x200 is sent as the thumbnail instead of the product
                                    // picture.
                                    if (thumb.getByteCount() > 1000 * 128) {
                                        Bitmap defaultBmp = BitmapFactory.decodeResource(mContext.getResources(), ResIds.ic_launcher);
                                        Bitmap thumbs = Bitmap.createScaledBitmap(defaultBmp, 200, 200, true);
                                        defaultBmp.recycle();
                                        msg.thumbData = BitmapUtils.toThumbBytes(thumbs, true);
                                    } else {
                                        msg.thumbData = BitmapUtils.toThumbBytes(thumb, true);
                                    }
                                    // WXSceneSession delivers the card to a chat rather than to
                                    // Moments, and the transaction tag is left empty.
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = "";
                                    req.message = msg;
                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                    // A new API handle is created for each send using the
                                    // configured app ID.
                                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");

                                    api.sendReq(req);
                                }
                            });
                        } else {
                            // Types 0, 2 and 3 (Weibo, Moments, QQ) share the H5 link through
                            // ShareHelper.
                            helper.shareByType(type, content);
                        }
                    }

                    @Override
                    public void onDefault(int type) {
                    }

                    @Override
                    public void onOther(int type) {
                    }
                });
        builder.setContext(context);
        builder.create().show();
    }
    /**
     * Unlike the goods share, this neither checks login nor adds user data; the caller's URL is
     * shared as given. Both arrays hold the same three strings, so every target gets identical
     * content.
     */
    public static void shareInviate(Context context, String shareUrl) {

        String contentA = "每日拼一拼，优惠更多多";
        String contentB = "只有你想不到的低价，没有我不敢卖的价格，今天你拼了吗？";
        final String[] content = {contentA, shareUrl, contentB};
        final String[] content1 = {contentA, shareUrl, contentB};
        ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder();
        builder.setShareMode(5)
                .setListener(new ShareDialog.ShareListener() {
                    @Override
                    public void onShareSelected(int type) {
                        ShareHelper helper = new ShareHelper((Activity) context);
                        if (type == 3 || type == 1) {
                            helper.shareByType(type, content);
                        }else {
                            helper.shareByType(type, content1);
                        }

                    }

                    @Override
                    public void onDefault(int type) {
                    }

                    @Override
                    public void onOther(int type) {
                    }
                });
        builder.setContext(context);
        builder.create().show();
    }
    /**
     * A blank phone number becomes an empty sharePhone value, so the link is still built for
     * guests. The dialog is returned so the caller can keep or dismiss it.
     */
    public static ShareDialog shareLive(String roomId, Context context, String shareTitle, LiveRoomData mLiveRoom) {
        String phone = UserCache.getInstance().getPhone();
        if (StringUtils.isBlank(phone)) {
            phone = "";
        }

        String shareUrl = ApiUrls.getDefaultUrl() + "nova-h5-live/#/?roomId=" + roomId + "&sharePhone=" + phone;
        String contentB = "看NOVA饰品馆在线珠宝种草直播，一起了解鉴赏高端珠宝，选择心仪珠宝产品";
        final String[] content = {shareTitle, shareUrl, contentB};
        final String[] content1 = {shareTitle, shareUrl, contentB};
        final LiveRoomData finalMLiveRoom = mLiveRoom;
        ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder();
        builder.setShareMode(5)
                .setListener(new ShareDialog.ShareListener() {
                    // The tapped type is ignored: every share button sends the same mini-program
                    // message. mLiveRoom must be non-null by the time a button is tapped.
                    @Override
                    public void onShareSelected(int type) {
                        ShareHelper helper = new ShareHelper((Activity) context);
                        // liveStatus selects the mini-program page: 0 opens detail, 1 the goods
                        // list and 2 the video page. Any other status sends nothing, although the
                        // dialog still closes.
                        if (finalMLiveRoom.liveStatus == 0) {
                            helper.shareMiniProgram(finalMLiveRoom.bannerUrl, "pages/detail/detail?accId=" + UserCache.getInstance().getString("imAccount") + "&roomid=" + roomId + "&cId=" + finalMLiveRoom.chatRoomid, content, "YOUR_LIVE_MINI_PROGRAM_ID");
                        }else if(finalMLiveRoom.liveStatus == 1){
                            helper.shareMiniProgram(finalMLiveRoom.bannerUrl, "pages/goodList/goodList?accId=" + UserCache.getInstance().getString("imAccount") + "&roomid=" + roomId + "&cId=" + finalMLiveRoom.chatRoomid, content, "YOUR_LIVE_MINI_PROGRAM_ID");
                        }else if(finalMLiveRoom.liveStatus == 2){
                            helper.shareMiniProgram(finalMLiveRoom.bannerUrl, "pages/video/index?accId=" + UserCache.getInstance().getString("imAccount") + "&roomid=" + roomId + "&cId=" + finalMLiveRoom.chatRoomid, content, "YOUR_LIVE_MINI_PROGRAM_ID");
                        }
                    }

                    @Override
                    public void onDefault(int type) {
                    }

                    @Override
                    public void onOther(int type) {
                    }
                });
        builder.setContext(context);
        ShareDialog shareDialog = builder.create();
        shareDialog.show();
        return shareDialog;
    }

    /**
     * Works like the goods share but takes its image URL, title and link from the caller. For type
     * 1 the card opens a fixed seckill list page tagged with the user ID and uses the title as
     * both title and description.
     */
    public static void share(Context context, String imageUrl, String shareTitle, String shareUrl) {
        String contentB = "全球首家珠宝DIY平台，NOVA饰品馆依托移动互联网平台，将上下游资源进行整合，把C端消费者和M端制造商直接连接起来，实现消费者与工厂的无缝连接，实现供应链成本最小化，透明化，为消费者提供性价比最高的消费体验。";
        final String[] content = {shareTitle, shareUrl, contentB};
        final Context mContext = context;
        ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder();
        builder.setShareMode(5)
                .setListener(new ShareDialog.ShareListener() {
                    @Override
                    public void onShareSelected(int type) {
                        ShareHelper helper = new ShareHelper((Activity) context);
                        if (type == 1) {
                            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                            miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
                            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                            miniProgramObj.path = "pages/seckill/list?shareUID=" + UserCache.getInstance().getUserId();            //小程序页面路径
                            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                            msg.title = shareTitle;                    // 小程序消息title
                            msg.description = shareTitle;               // 小程序消息desc
                            // The image URL is loaded unchanged; the thumbnail steps below match
                            // the goods share, including the 128,000-byte fallback to the launcher
                            // icon.
                            Glide.with(context).load(imageUrl).apply(new RequestOptions().error(ResIds.ic_launcher)).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    Bitmap bmp = BitmapUtils.drawableToBitmap(resource);
                                    Bitmap thumb = Bitmap.createScaledBitmap(bmp, 200, 200, true);
                                    bmp.recycle();
                                    LogUtils.info("dev", "压缩后图片的大小" + (thumb.getByteCount() / 1024) + "KB宽度为" + thumb.getWidth() + "高度为" + thumb.getHeight());
                                    if (thumb.getByteCount() > 1000 * 128) {
                                        Bitmap defaultBmp = BitmapFactory.decodeResource(mContext.getResources(), ResIds.ic_launcher);
                                        Bitmap thumbs = Bitmap.createScaledBitmap(defaultBmp, 200, 200, true);
                                        defaultBmp.recycle();
                                        msg.thumbData = BitmapUtils.toThumbBytes(thumbs, true);
                                    } else {
                                        msg.thumbData = BitmapUtils.toThumbBytes(thumb, true);
                                    }
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = "";
                                    req.message = msg;
                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");

                                    api.sendReq(req);
                                }
                            });
                        } else {
                            // Non-WeChat-chat types share the caller's link with the fixed
                            // description through ShareHelper.
                            helper.shareByType(type, content);
                        }
                    }

                    @Override
                    public void onDefault(int type) {
                    }

                    @Override
                    public void onOther(int type) {
                    }
                });
        builder.setContext(context);
        builder.create().show();
    }
    /**
     * Invites others to join the app with the user's phone number in the link. A user without a
     * phone number gets no dialog and, unlike the goods share, no login prompt.
     */
    public static void share(Context context) {
        String phone = UserCache.getInstance().getPhone();
        if (StringUtils.isBlank(phone))
            return;
        String shareUrl = ApiUrls.getDefaultUrl() + "nova-goods/#/join?sharePhone=" + phone;
        String contentA = "NOVA饰品馆";
        String contentB = "全球首家珠宝DIY平台，NOVA饰品馆依托移动互联网平台，将上下游资源进行整合，把C端消费者和M端制造商直接连接起来，实现消费者与工厂的无缝连接，实现供应链成本最小化，透明化，为消费者提供性价比最高的消费体验。";
        final String[] content = {contentA, shareUrl, contentB};
        final String[] content1 = {contentA, shareUrl, contentB};
        ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder();
        builder.setShareMode(5)
                .setListener(new ShareDialog.ShareListener() {
                    @Override
                    public void onShareSelected(int type) {
                        ShareHelper helper = new ShareHelper((Activity) context);
                        // Both arrays carry the same title, link and description, so QQ, WeChat
                        // and every other target receive identical content.
                        if (type == 3 || type == 1) {
                            helper.shareByType(type, content);
                        }else {
                            helper.shareByType(type, content1);
                        }

                    }

                    @Override
                    public void onDefault(int type) {
                    }

                    @Override
                    public void onOther(int type) {
                    }
                });
        builder.setContext(context);
        builder.create().show();
    }
}
