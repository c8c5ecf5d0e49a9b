/*
 * Turns the JSON body of an incoming custom NIM message into an attachment object chosen by its
 * type code. The type comes from the msgType field when present and non-empty, else from a type
 * field that may be a string or an integer. Type 1 builds a DesignCustomAttachment fed with the
 * data field. Types 10 and 11 build PointToCustomAttachment objects fed with the whole JSON, and
 * any other type yields null.
 */
package vip.jpark.im;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.im.attachment.CustomMsgAttachment;

public final class CustomMsgAttachmentParser implements MsgAttachmentParser {
    public static final String CUSTOM_MSG_TYPE = "msgType";


    @Override
    public MsgAttachment parse(String json) {
        LogUtils.info("设计师自定义消息:"+json);
        CustomMsgAttachment attachment = null;
        // The JSON is parsed twice: the Gson tree is used only for the has check, while the
        // fastjson object supplies every value read below.
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        com.alibaba.fastjson.JSONObject jsonObject1 = JSON.parseObject(json);
        String type = "";
        try {
            if (jsonObject.has(CUSTOM_MSG_TYPE)) {
                type = jsonObject1.getString(CUSTOM_MSG_TYPE);
            }

            if(TextUtils.isEmpty(type)){
                Object objectType = jsonObject1.get("type");
                if(objectType instanceof String) {
                    type = (String) objectType;
                }else if(objectType instanceof  Integer){
                    // An integer type such as 10 becomes the string "10", so the string switch
                    // below can match it.
                    type = ""+((Integer)objectType).intValue();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.info("type->"+type);
        String data = "";
        switch (type) {
            case "1":
                attachment = new DesignCustomAttachment("1","设计师定制");
                //当为设计师定制消息时
                try {
                    //json强转
                    Object objectdata = jsonObject1.get("data");
                    if(objectdata instanceof String) {
                        data = (String) objectdata;
                    }else if(objectdata instanceof JSONObject){
                        // For an object payload only its value member is kept, serialised back to
                        // a JSON string; e.g. data {"value":{"a":1}} gives the string {"a":1}.
                        Object jsonObject2 = ((JSONObject)objectdata).get("value");
                        if(jsonObject2!=null) {
                            data = JSON.toJSONString(jsonObject2);
                        }
                    }
                    LogUtils.info("<--->:" + data);
                    if (!TextUtils.isEmpty(data)) {

                        ((DesignCustomAttachment)attachment).parseData(data);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "10":
                    attachment = new PointToCustomAttachment("10","@用户消息");
                    ((PointToCustomAttachment)attachment).parseData(json);
                break;
            case "11":
                attachment = new PointToCustomAttachment("11","后台快捷问题消息");
                ((PointToCustomAttachment)attachment).parseData(json);
                break;
        }


        return attachment;
    }
}
