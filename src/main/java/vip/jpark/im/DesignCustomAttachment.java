/*
 * Holds a designer custom message. parseData keeps the received data string as is, and getRealData
 * returns it. toJson returns the rawString given to the three-argument constructor, which stays
 * null otherwise.
 */
package vip.jpark.im;

import vip.jpark.im.attachment.CustomMsgAttachment;

public class DesignCustomAttachment extends CustomMsgAttachment {

    private String realDesignData;
    private String rawString;

    public DesignCustomAttachment(String type, String desc){
        super(type, desc);
    }

    public DesignCustomAttachment(String type, String desc, String rawString){
        super(type, desc);
        this.rawString = rawString;
    }

    public String getRealData(){
        return realDesignData;
    }


    @Override
    public void parseData(String data) {
        this.realDesignData = data;
    }

    @Override
    public String toJson(boolean send) {
        return rawString;
    }
}
