/*
 * Collects a feedback submission: module, source, phone, description, image URLs, room id and
 * question type name.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 反馈Bean
 **/
@Keep
public class FeedbackReq {
    public String module;
    public String source;
    public String phoneNumber;
    public String description;

    public List<String> imgUrls;
    public String roomId;
    public String questionTypeName;
}
