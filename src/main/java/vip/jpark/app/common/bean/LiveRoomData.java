/*
 * Holds one live room's data, from stream URLs and anchor details to audit state, like counts and
 * attached goods, and passes it between Android components as a Parcelable. writeToParcel writes
 * every field in a fixed order. The Parcel constructor, reached through CREATOR, reads them back
 * in that same order, so a field added to one side must be added at the same spot on the other.
 * equals and hashCode use only roomid, userid and chatRoomid.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.mall.GoodsModel;

@Keep
public class LiveRoomData implements Parcelable {

    /**
     * bannerUrl** : xxxx
     * categoryid** : 1
     * categoryname** : 群聊
     * channelid** : xxxx
     * channelname** : xxxx
     * commentqty** :
     * hlspullurl** : xxxx
     * httppullurl** : xxxx
     * rtmppullurl** : xxxx
     * isHot*: xxxx
     * indexHot*:
     * liveStatus*:
     * attention
     * productid**: xx
     * productparams** : xxx
     * pushurl** :xxxx
     * roomid** :xxxx
     * roomname** : xxxx
     * roomtype** :
     * userid** : xxx
     * username** : xx
     * useraccid** : xxx
     */

    public String bannerUrl;
    public String categoryid;
    public String categoryname;
    public String channelid;
    public String channelname;
    public String commentqty;
    public String hlspullurl;
    public String httppullurl;
    public String rtmppullurl;
    /**是否热门1热门,2机器热门,3非热门*/
    public String isHot;
    /**是否在列表只显示大图
    true够格**/
    public Boolean indexHot;

    /**直播状态:0直播中,1待直播,2直播结束,3直播已删除
    3(审核拒绝) 4(审核通过)*/
    public int liveStatus;

    /**
     1审核中  3 拒绝
     */
    public int auditStatus;

    /**
     * 是否有关注
     */
    public Boolean attentionStatus = false;

    public String productid;
    public String productparams;
    public String pushurl;
    public String roomid;
    public String roomname;
    public String roomtype;
    public String userid;
    public String username;
    public String nickname;
    public String useraccid;
    public String chatRoomid;

    public String thumbupqty;//点赞数（历史）
    public long totalThumbUpQty;//点赞数（实时）
    public String viewingNumber;//在线观众数（实时）

    public String userUrl;//主播头像URL
    @Deprecated
    public String videoUrl;//视频URL
    public String auditOpinion;//审核意见
    public String endTime;//直播结束时间
    public String liveTimeOption;//直播时间
    public String liveTime;//直播时间（合成）
    public String anchorIntroduction;//主播简介
    public long totalLiveSum;
    public long totalAttention;
    /**
     * Written with writeStringList and rebuilt with createStringArrayList, so it comes back as an
     * ArrayList, and a null list comes back null.
     */
    public List<String> videoUrlArray;


    /**
     * Deprecated but still written and read, so it holds its slot in the parcel order; removing it
     * means changing both sides together.
     */
    @Deprecated
    public List<GoodsModel> products;

    /**
     * Parceled with writeTypedList and rebuilt through GoodsModel.CREATOR, so GoodsModel has to
     * stay Parcelable.
     */
    public List<GoodsModel> goodsList;
    /**
     * Both DTOs below are nested with writeParcelable and read with their own class loaders;
     * either may be null.
     */
    public ContentNumberDto contentNumberDto;//观看人数要展示的数据
    public ContentRecommendationDto contentRecommendationDto;//直播间头部推荐内容

    /**
     * Leaves every field null or zero except attentionStatus, which its initializer sets to false.
     */
    public LiveRoomData() {

    }

    /**
     * 房间 id、主播 id 与聊天室 id 都相同时视为同一直播间
     */
    @Override
    public boolean equals(Object obj) {
        // The same reference is equal without comparing any fields.
        if (this == obj)  return true;
        // instanceof also rejects null and accepts subclasses.
        if (!(obj instanceof LiveRoomData))  return false;
        LiveRoomData live = (LiveRoomData) obj;
        // roomid, userid and chatRoomid may be null on either object.
        return TextUtils.equals(this.roomid, live.roomid)
                && TextUtils.equals(this.userid, live.userid)
                && TextUtils.equals(this.chatRoomid, live.chatRoomid);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal rooms always hash alike.
        // Each step multiplies the running value by 31 before adding the next hash, and a null
        // field adds 0, so a room with all three null hashes to 0.
        int result = roomid != null ? roomid.hashCode() : 0;
        result = 31 * result + (userid != null ? userid.hashCode() : 0);
        result = 31 * result + (chatRoomid != null ? chatRoomid.hashCode() : 0);
        return result;
    }

    /**
     * Returns "" when endTime is null or empty. Otherwise it splits on spaces, takes the second
     * piece and keeps its first five characters, so "D 18:30:00" gives "18:30". A non-empty
     * endTime must have a space followed by at least five characters.
     */
    public String getEndTimeStr(){
        return TextUtils.isEmpty(endTime)?"":endTime.split(" ")[1].substring(0,5);
    }


    /**
     * This order is the wire format: a parcel carries no field names, so the constructor must read
     * the same types in the same sequence or every later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bannerUrl);
        dest.writeString(this.categoryid);
        dest.writeString(this.categoryname);
        dest.writeString(this.channelid);
        dest.writeString(this.channelname);
        dest.writeString(this.commentqty);
        dest.writeString(this.hlspullurl);
        dest.writeString(this.httppullurl);
        dest.writeString(this.rtmppullurl);
        dest.writeString(this.isHot);
        // writeValue rather than a primitive write keeps a null Boolean apart from false;
        // attentionStatus uses the same pattern.
        dest.writeValue(this.indexHot);
        dest.writeInt(this.liveStatus);
        dest.writeInt(this.auditStatus);
        dest.writeValue(this.attentionStatus);
        dest.writeString(this.productid);
        dest.writeString(this.productparams);
        dest.writeString(this.pushurl);
        dest.writeString(this.roomid);
        dest.writeString(this.roomname);
        dest.writeString(this.roomtype);
        dest.writeString(this.userid);
        dest.writeString(this.username);
        dest.writeString(this.nickname);
        dest.writeString(this.useraccid);
        dest.writeString(this.chatRoomid);
        dest.writeString(this.thumbupqty);
        dest.writeLong(this.totalThumbUpQty);
        dest.writeString(this.viewingNumber);
        dest.writeString(this.userUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.auditOpinion);
        dest.writeString(this.endTime);
        dest.writeString(this.liveTimeOption);
        dest.writeString(this.liveTime);
        dest.writeString(this.anchorIntroduction);
        dest.writeLong(this.totalLiveSum);
        dest.writeLong(this.totalAttention);
        dest.writeStringList(this.videoUrlArray);
        dest.writeTypedList(this.products);
        dest.writeTypedList(this.goodsList);
        // flags are passed down to the nested Parcelables; a null reference is written as null.
        dest.writeParcelable(this.contentNumberDto, flags);
        dest.writeParcelable(this.contentRecommendationDto, flags);
    }

    /**
     * Reads in writeToParcel's order. Any exception ends the reading and is swallowed, leaving
     * unread fields at their defaults: null, 0, or false for attentionStatus from its initializer.
     */
    protected LiveRoomData(Parcel in) {
        try {
            this.bannerUrl = in.readString();
            this.categoryid = in.readString();
            this.categoryname = in.readString();
            this.channelid = in.readString();
            this.channelname = in.readString();
            this.commentqty = in.readString();
            this.hlspullurl = in.readString();
            this.httppullurl = in.readString();
            this.rtmppullurl = in.readString();
            this.isHot = in.readString();
            // readValue returns the Boolean that writeValue stored, or null if null was written.
            this.indexHot = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.liveStatus = in.readInt();
            this.auditStatus = in.readInt();
            this.attentionStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.productid = in.readString();
            this.productparams = in.readString();
            this.pushurl = in.readString();
            this.roomid = in.readString();
            this.roomname = in.readString();
            this.roomtype = in.readString();
            this.userid = in.readString();
            this.username = in.readString();
            this.nickname = in.readString();
            this.useraccid = in.readString();
            this.chatRoomid = in.readString();
            this.thumbupqty = in.readString();
            this.totalThumbUpQty = in.readLong();
            this.viewingNumber = in.readString();
            this.userUrl = in.readString();
            this.videoUrl = in.readString();
            this.auditOpinion = in.readString();
            this.endTime = in.readString();
            this.liveTimeOption = in.readString();
            this.liveTime = in.readString();
            this.anchorIntroduction = in.readString();
            this.totalLiveSum = in.readLong();
            this.totalAttention = in.readLong();
            this.videoUrlArray = in.createStringArrayList();
            this.products = in.createTypedArrayList(GoodsModel.CREATOR);
            this.goodsList = in.createTypedArrayList(GoodsModel.CREATOR);
            // Each nested Parcelable is read with its own class's loader; null comes back when
            // null was written.
            this.contentNumberDto = in.readParcelable(ContentNumberDto.class.getClassLoader());
            this.contentRecommendationDto = in.readParcelable(ContentRecommendationDto.class.getClassLoader());
        } catch (Exception e) {

        }
    }

    /**
     * Android calls createFromParcel to rebuild a room and newArray for typed arrays of rooms.
     */
    public static final Creator<LiveRoomData> CREATOR = new Creator<LiveRoomData>() {
        @Override
        public LiveRoomData createFromParcel(Parcel source) {
            return new LiveRoomData(source);
        }

        @Override
        public LiveRoomData[] newArray(int size) {
            return new LiveRoomData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors go into the parcel.
        return 0;
    }


}
