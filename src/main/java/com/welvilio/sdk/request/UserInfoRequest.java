/*
 * Value object for an app id, device id, user id and extra info, with equality, hashing and a
 * readable string form all derived from those four strings.
 */
package com.welvilio.sdk.request;

import java.util.Objects;

public final class UserInfoRequest {
    private String appId;
    private String deviceId;
    private String extraInfo;
    private String userId;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        boolean valuesEqual;
        boolean valuesEqual2;
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so only another UserInfoRequest can compare equal.
        if (obj == null || UserInfoRequest.class != obj.getClass()) {
            return false;
        }
        UserInfoRequest userInfoRequest = (UserInfoRequest) obj;
        // Fields are compared one at a time and the method returns false at the first mismatch.
        valuesEqual = valuesEqual(this.userId, userInfoRequest.userId);
        if (!valuesEqual) {
            return false;
        }
        valuesEqual2 = valuesEqual(this.extraInfo, userInfoRequest.extraInfo);
        return valuesEqual2 && valuesEqual(this.appId, userInfoRequest.appId) && valuesEqual(this.deviceId, userInfoRequest.deviceId);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses the same four fields as equals, so equal requests hash alike; Objects.hash also
        // accepts null fields.
        return Objects.hash(this.appId, this.deviceId, this.userId, this.extraInfo);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("UserInfoRequest{appId='");
        // A null field prints as the text null inside the quotes.
        sb.append(this.appId + '\'');
        sb.append(", deviceId='");
        sb.append(this.deviceId + '\'');
        sb.append(", userId='");
        sb.append(this.userId + '\'');
        sb.append(", extraInfo='");
        sb.append(this.extraInfo + '\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Null-safe comparison: two nulls count as equal through the reference check, and one null
     * against a value gives false.
     */
    private static boolean valuesEqual(Object obj, Object obj2) {
        if (obj != obj2) {
            return obj != null && obj.equals(obj2);
        }
        return true;
    }
}
