/*
 * Abstract entry point to the instant messaging layer: SDK setup, login and logout, joining the
 * classroom group and sending group text. Results come back through TICCallback, tagged with the
 * module that failed.
 */
package com.galravo.rtc2.im;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;

public abstract class IMManager {
    public static final String MODULE_IM_SDK = "imSdk";
    public static final String MODULE_RTC_SDK = "rtcSdk";

    /**
     * T is not used by either method; results carry no value. module is MODULE_IM_SDK or
     * MODULE_RTC_SDK in the shown callers.
     */
    public interface TICCallback<T> {
        void onError(String module, int code, String message);

        void onSuccess();
    }

    /**
     * Delegates to IMManagerImpl.sharedInstance, which keeps one instance for the process.
     */
    public static IMManager getInstance() {
        return IMManagerImpl.sharedInstance();
    }

    public abstract void addMessageListener(V2TIMAdvancedMsgListener listener);

    public abstract void init(Context context, int sdkAppId);

    public abstract void joinClassroom(TICClassroomOption classroomOption, TICCallback<String> callback);

    public abstract void login(String userId, String userSig, TICCallback<String> callback);

    public abstract void logout(TICCallback<String> callback);

    public abstract void sendGroupTextMessage(String text);

    public abstract void unInit();
}
