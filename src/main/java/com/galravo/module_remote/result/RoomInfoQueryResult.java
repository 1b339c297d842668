/*
 * Parses six room values from the result object when code is 0, leaving null strings and rciId 0
 * for any other code; only roomId and uniqueIdentifier also have setters, so callers can replace
 * those two after parsing.
 */
package com.galravo.module_remote.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间信息结果实体类
 */
public class RoomInfoQueryResult extends BaseResult {

    private String roomId;
    private String uniqueIdentifier;
    private String userSig;

    private String privateMapKey;

    private int rciId;

    private String weChatUrl;

    public String getPrivateMapKey() {
        return privateMapKey;
    }

    public int getRciId() {
        return rciId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUniqueIdentifier(String uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;

    }

    public String getUserSig() {
        return userSig;
    }

    public String getWeChatUrl() {
        return weChatUrl;
    }

    @Override
    protected void onParsed() throws JSONException {
        if (code == 0) {
            // getJSONObject is strict: a missing or non-object result throws JSONException before
            // any field is set.
            JSONObject jsonObject = json.getJSONObject("result");
            // Every field below uses an opt getter, so a missing key gives an empty string, or 0
            // for rciId, instead of an exception.
            roomId = jsonObject.optString("roomId");
            uniqueIdentifier = jsonObject.optString("uniqueIdentifier");
            userSig = jsonObject.optString("userSig");
            privateMapKey = jsonObject.optString("privateMapKey");
            rciId = jsonObject.optInt("rciId");
            weChatUrl = jsonObject.optString("weChatUrl");
        }
    }
}
