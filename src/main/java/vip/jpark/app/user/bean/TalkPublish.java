/*
 * Body for publishing a post: content, id, image URL, topic id and user id.
 */
package vip.jpark.app.user.bean;

import androidx.annotation.Keep;

@Keep
public class TalkPublish {


    public String content;//内容
    public String id;
    public String imgUrl;//图片
    public String topicId;//话题id
    public String userId;
}
