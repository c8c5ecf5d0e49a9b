// Stand-in for NetEase NIM's UpdateTeamAttachment (com.netease.nimlib.sdk.team.model): the notice that team
// fields changed, with their new values.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps a read-only copy of the changed team fields and writes them as JSON, keyed by each field's
 * enum name.
 */
public class UpdateTeamAttachment implements MsgAttachment {
    private final Map<TeamFieldEnum, Object> updatedFields;

    public UpdateTeamAttachment(Map<TeamFieldEnum, Object> updatedFields) {
        this.updatedFields = Collections.unmodifiableMap(new LinkedHashMap<>(updatedFields));
    }

    public Map<TeamFieldEnum, Object> getUpdatedFields() {
        return updatedFields;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<TeamFieldEnum, Object> e : updatedFields.entrySet()) {
                json.put(e.getKey().name(), e.getValue());
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
