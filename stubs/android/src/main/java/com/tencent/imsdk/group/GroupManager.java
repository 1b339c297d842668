// Stand-in for Tencent IM's internal GroupManager: joins the default V2TIMManager to an in-process group.
package com.tencent.imsdk.group;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

public class GroupManager {
    private static final GroupManager INSTANCE = new GroupManager();

    public static GroupManager getInstance() {
        return INSTANCE;
    }

    public void joinGroup(String groupID, String message, IMCallback callback) {
        V2TIMManager.getInstance().joinGroup(groupID, message, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.success(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.fail(code, desc, null);
                }
            }
        });
    }
}
