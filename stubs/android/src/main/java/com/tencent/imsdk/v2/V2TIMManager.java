// Stand-in for Tencent IM's V2TIMManager: groups live in-process, so a group message sent by one
// member (this manager or another one built with `new V2TIMManager()`) reaches the other members.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_SVR_GROUP_NOT_FOUND = 10010;
    public static final int ERR_SVR_GROUP_ALLREADY_MEMBER = 10013;
    public static final int ERR_SVR_GROUP_NOT_MEMBER = 10007;

    private static final Map<String, Set<V2TIMManager>> GROUPS = new HashMap<>();
    private static final V2TIMManager DEFAULT = new V2TIMManager();
    private static long sMsgSeq;

    final Handler handler = new Handler(Looper.getMainLooper());
    final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private boolean initialized;
    private String loginUser;

    /** Another member of the in-process IM (for example the other side of a remote room). */
    public V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return DEFAULT;
    }

    public static V2TIMMessageManager getMessageManager() {
        return DEFAULT.messageManager;
    }

    public V2TIMMessageManager messageManager() {
        return messageManager;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        initialized = sdkAppID != 0;
        return initialized;
    }

    public void unInitSDK() {
        leaveAllGroups();
        loginUser = null;
        initialized = false;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        final int code;
        final String desc;
        if (!initialized) {
            code = ERR_SDK_NOT_INITIALIZED;
            desc = "sdk not initialized";
        } else if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            code = ERR_INVALID_PARAMETERS;
            desc = "invalid userID or userSig";
        } else {
            code = 0;
            desc = null;
            loginUser = userID;
        }
        handler.post(() -> {
            if (callback == null) {
                return;
            }
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(code, desc);
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        leaveAllGroups();
        loginUser = null;
        if (callback != null) {
            handler.post(callback::onSuccess);
        }
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.remove(listener);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        join(groupID, new Result() {
            @Override
            public void ok() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void fail(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    interface Result {
        void ok();

        void fail(int code, String desc);
    }

    /** Joins (creating on first join) the group; 6014 before login, 10013 when already a member. */
    void join(String groupID, Result result) {
        final int code;
        List<V2TIMManager> others = new ArrayList<>();
        synchronized (GROUPS) {
            if (loginUser == null) {
                code = ERR_SDK_NOT_LOGGED_IN;
            } else if (groupID == null || groupID.isEmpty()) {
                code = ERR_INVALID_PARAMETERS;
            } else {
                Set<V2TIMManager> members = GROUPS.get(groupID);
                if (members == null) {
                    members = new LinkedHashSet<>();
                    GROUPS.put(groupID, members);
                }
                if (members.contains(this)) {
                    code = ERR_SVR_GROUP_ALLREADY_MEMBER;
                } else {
                    others.addAll(members);
                    members.add(this);
                    code = 0;
                }
            }
        }
        final String me = loginUser;
        for (V2TIMManager other : others) {
            other.handler.post(() -> {
                for (V2TIMGroupListener l : other.groupListeners) {
                    l.onMemberEnter(groupID, Collections.singletonList(new V2TIMGroupMemberInfo(me)));
                }
            });
        }
        handler.post(() -> {
            if (code == 0) {
                result.ok();
            } else {
                result.fail(code, code == ERR_SVR_GROUP_ALLREADY_MEMBER ? "already group member" : "join group failed");
            }
        });
    }

    private void leaveAllGroups() {
        final String me = loginUser;
        synchronized (GROUPS) {
            for (Map.Entry<String, Set<V2TIMManager>> e : GROUPS.entrySet()) {
                if (e.getValue().remove(this)) {
                    final String groupID = e.getKey();
                    for (V2TIMManager other : e.getValue()) {
                        other.handler.post(() -> {
                            for (V2TIMGroupListener l : other.groupListeners) {
                                l.onMemberLeave(groupID, new V2TIMGroupMemberInfo(me));
                            }
                        });
                    }
                }
            }
        }
    }

    /** Hands the message to every other member of the group; 10007 if the sender is not a member. */
    int deliver(V2TIMMessage message, String groupID) {
        List<V2TIMManager> others = new ArrayList<>();
        synchronized (GROUPS) {
            Set<V2TIMManager> members = GROUPS.get(groupID);
            if (loginUser == null) {
                return ERR_SDK_NOT_LOGGED_IN;
            }
            if (members == null || !members.contains(this)) {
                return ERR_SVR_GROUP_NOT_MEMBER;
            }
            for (V2TIMManager m : members) {
                if (m != this) {
                    others.add(m);
                }
            }
            message.msgID = loginUser + "-" + (++sMsgSeq);
        }
        message.sender = loginUser;
        message.groupID = groupID;
        message.timestamp = System.currentTimeMillis() / 1000;
        for (V2TIMManager other : others) {
            final V2TIMMessage received = message.copy();
            other.handler.post(() -> {
                for (V2TIMAdvancedMsgListener l : other.msgListeners) {
                    l.onRecvNewMessage(received);
                }
            });
        }
        return 0;
    }
}
