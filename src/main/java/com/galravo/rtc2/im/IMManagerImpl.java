/*
 * Implements the messaging manager on the Tencent IM SDK. A caller would run init, then login,
 * then joinClassroom, then sendGroupTextMessage. joinClassroom stores the classroom option, and
 * sending later reads it. With compatSaas the classroom also has a second chat group, and both
 * joins share one caller callback. A group listener added at login and removed at logout only logs
 * members joining and leaving. SDK results are turned into TICCallback calls by the nested
 * callback classes.
 */
package com.galravo.rtc2.im;

import android.content.Context;

import com.galravo.base.log.AsyncLogger;
import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.group.GroupManager;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;

import java.lang.ref.WeakReference;
import java.util.List;

public class IMManagerImpl extends IMManager {
    /**
     * Suffix for the chat group used in compatSaas mode: class 42 gives the chat group "42_chat".
     */
    private static final String COMPAT_SAAS_CHAT = "_chat";
    /**
     * Set by joinClassroom before any join result arrives. Read by the join-success path and by
     * sendGroupTextMessage.
     */
    private TICClassroomOption classroomOption;
    private final V2TIMGroupListener groupListener = new V2TIMGroupListener() {
        @Override
        public void onMemberEnter(String groupId, List<V2TIMGroupMemberInfo> list) {
            StringBuilder sb = new StringBuilder();
            // A null member list is logged as an empty one.
            if (list != null) {
                for (V2TIMGroupMemberInfo memberInfo : list) {
                    sb.append(" member：");
                    sb.append(memberInfo.toString());
                }
            }
            AsyncLogger.Logging("IMManager", "onMemberEnter groupID:" + groupId + "， list = " + ((Object) sb));
        }

        @Override
        public void onMemberLeave(String groupId, V2TIMGroupMemberInfo memberInfo) {
            AsyncLogger.Logging("IMManager", "onMemberLeave groupID:" + groupId + ", member:" + memberInfo.toString());
        }
    };
    /**
     * Filled by login. No shown code here reads it.
     */
    private final UserInfo userInfo = new UserInfo();

    /**
     * Holds the manager weakly. If the manager is no longer reachable when the SDK answers,
     * success does nothing and the caller gets no result.
     */
    private static class JoinGroupCallback extends IMCallback {
        private final IMManager.TICCallback<String> callback;
        private final WeakReference<IMManagerImpl> impl;

        public JoinGroupCallback(IMManager.TICCallback<String> callback, IMManagerImpl impl) {
            // No V2TIMCallback is given to the base class; results reach the caller only through
            // the overrides below.
            super((V2TIMCallback) null);
            this.callback = callback;
            this.impl = new WeakReference<>(impl);
        }

        @Override
        public void fail(int code, String message) {
            // Error 10013 is treated as a successful join.
            if (code == 10013) {
                IMManagerImpl manager = this.impl.get();
                if (manager != null) {
                    manager.onJoinClassroomSuccessfully(this.callback);
                    return;
                }
                // With no manager left, even the tolerated 10013 case gives the caller neither
                // success nor error.
                return;
            }
            IMManager.TICCallback<String> callback = this.callback;
            if (callback != null) {
                callback.onError(IMManager.MODULE_IM_SDK, code, message);
            }
        }

        @Override
        public void success(Object data) {
            IMManagerImpl manager = this.impl.get();
            if (manager != null) {
                manager.onJoinClassroomSuccessfully(this.callback);
            }
        }

        @Override
        public void fail(int code, String message, Object data) {
            super.fail(code, message, data);
        }
    }

    /**
     * Passes login results to the caller and adds the prefix "login failed: " to error messages.
     */
    private static class LoginCallback implements V2TIMCallback {
        private final IMManager.TICCallback<String> callback;

        public LoginCallback(IMManager.TICCallback<String> callback) {
            this.callback = callback;
        }

        @Override
        public void onError(int code, String message) {
            IMManager.TICCallback<String> callback = this.callback;
            if (callback != null) {
                callback.onError(IMManager.MODULE_IM_SDK, code, "login failed: " + message);
            }
        }

        @Override
        public void onSuccess() {
            IMManager.TICCallback<String> callback = this.callback;
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    private IMManagerImpl() {
    }

    /**
     * Checks the stored option again before reporting success. With compatSaas there are two
     * joins, so the same callback can receive onSuccess twice, once per group.
     */
    private void onJoinClassroomSuccessfully(IMManager.TICCallback<String> callback) {
        TICClassroomOption classroomOption = this.classroomOption;
        if (classroomOption == null || classroomOption.getClassId() < 0) {
            CallbackUtil.notifyError(callback, IMManager.MODULE_RTC_SDK, Error.ERR_INVALID_PARAMS, Error.ERR_MSG_INVALID_PARAMS);
        } else if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Guarded by the class lock taken in sharedInstance.
     */
    private static IMManagerImpl sInstance;

    /**
     * Returns the one process-wide instance, built on first use.
     */
    public static synchronized IMManager sharedInstance() {
        if (sInstance == null) {
            sInstance = new IMManagerImpl();
        }
        return sInstance;
    }

    @Override
    public void addMessageListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
    }

    @Override
    public void init(Context context, int sdkAppId) {
        // Only the application context reaches the SDK, not the context passed in.
        Context applicationContext = context.getApplicationContext();
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(3);
        V2TIMManager.getInstance().initSDK(applicationContext, sdkAppId, config);
    }

    @Override
    public void joinClassroom(TICClassroomOption classroomOption, IMManager.TICCallback<String> callback) {
        // The default classId of -1 fails this check; 0 and above pass. For example, classId 42
        // joins group "42", and also "42_chat" when compatSaas is set.
        if (classroomOption != null && classroomOption.getClassId() >= 0) {
            this.classroomOption = classroomOption;
            String groupId = String.valueOf(classroomOption.getClassId());
            GroupManager.getInstance().joinGroup(groupId, "board group" + groupId, new JoinGroupCallback(callback, this));
            if (this.classroomOption.compatSaas) {
                String chatGroupId = groupId + COMPAT_SAAS_CHAT;
                GroupManager.getInstance().joinGroup(chatGroupId, "board group" + chatGroupId, new JoinGroupCallback(callback, this));
                return;
            }
            return;
        }
        // A null option or a negative id joins nothing and reports ERR_INVALID_PARAMS under the
        // rtcSdk module.
        CallbackUtil.notifyError(callback, IMManager.MODULE_RTC_SDK, Error.ERR_INVALID_PARAMS, Error.ERR_MSG_INVALID_PARAMS);
    }

    @Override
    public void login(String userId, String userSig, IMManager.TICCallback<String> callback) {
        // Stored before the login result is known, so it stays set even if login fails.
        setUserInfo(userId, userSig);
        V2TIMManager.getInstance().login(userId, userSig, new LoginCallback(callback));
        // The listener is added as soon as login is requested, without waiting for its result.
        V2TIMManager.getInstance().addGroupListener(this.groupListener);
    }

    @Override
    public void logout(IMManager.TICCallback<String> callback) {
        // The listener is removed before logout is requested, whatever the logout result.
        V2TIMManager.getInstance().removeGroupListener(this.groupListener);
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(IMManager.MODULE_IM_SDK, code, "logout failed: " + message);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void sendGroupTextMessage(String text) {
        TICClassroomOption classroomOption = this.classroomOption;
        // Does nothing until joinClassroom has accepted an option. A failed join still leaves the
        // option set.
        if (classroomOption == null) {
            return;
        }
        String groupId = String.valueOf(classroomOption.getClassId());
        // In compatSaas mode, text goes to the chat group rather than the board group.
        if (this.classroomOption.compatSaas) {
            groupId = groupId + COMPAT_SAAS_CHAT;
        }
        // Sent with no callback, so the caller never learns whether delivery failed.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage(text), null, groupId, 0, true, null, null);
    }

    public void setUserInfo(String userId, String userSig) {
        this.userInfo.setUserInfo(userId, userSig);
    }

    @Override
    public void unInit() {
        V2TIMManager.getInstance().unInitSDK();
    }
}
