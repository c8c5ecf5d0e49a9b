/*
 * Keeps a custom message body as a plain string that parseData stores and toJson returns
 * unchanged. getJsonString and getPointToSomeoneData both yield it. getJsonString needs parseData
 * to have stored a non-null string first, since it copies the value with new String.
 */
package vip.jpark.im;

import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.im.attachment.CustomMsgAttachment;

public class StringDesignCustomAttachment extends CustomMsgAttachment {

    private String mDesignCustomData;
    public StringDesignCustomAttachment(String type, String desc){
        super(type, desc);
        LogUtils.info("------->PointToCustomAttachment");
    }

    public String getJsonString(){

        return new String(this.toJson(true));
    }

    public String getPointToSomeoneData(){
        return mDesignCustomData;
    }


    @Override
    public void parseData(String data) {
        LogUtils.info("------->parseData");
        this.mDesignCustomData = data;
    }


    @Override
    public String toJson(boolean send) {
        return mDesignCustomData;
    }
}
