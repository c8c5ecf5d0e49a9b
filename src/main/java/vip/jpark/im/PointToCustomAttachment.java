/*
 * Holds the type 10 and 11 custom messages. parseData reads the whole message JSON into a
 * PointToJsonData with Gson, and toJson writes that object back out. toJson gives the text "null"
 * if nothing was parsed.
 */
package vip.jpark.im;

import com.google.gson.Gson;

import vip.jpark.app.common.bean.PointToJsonData;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.im.attachment.CustomMsgAttachment;

public class PointToCustomAttachment extends CustomMsgAttachment {

    private PointToJsonData pointToSomeoneData;
    public PointToCustomAttachment(String type, String desc){
        super(type, desc);
        LogUtils.info("------->PointToCustomAttachment");
    }

    public PointToJsonData getPointToSomeoneData(){
        return pointToSomeoneData;
    }


    @Override
    public void parseData(String data) {
        LogUtils.info("------->parseData");
        this.pointToSomeoneData = new Gson().fromJson(data, PointToJsonData.class);
    }


    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(pointToSomeoneData);
    }
}
