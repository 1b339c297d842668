/*
 * Fetches room details either by order ID or by scene and business type, calling RemoteImpl on a
 * pooled thread and reporting through an IRoomInfoQueryListener. Both request methods post START,
 * then FAILURE for a null response or COMPLETION carrying a RoomInfoQueryResult. handleResult
 * turns code 0 into onSuccess with the room ID, unique identifier, user sig, private map key, rci
 * ID and WeChat URL, and any other code into onFailure.
 */
package com.galravo.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_remote.impl.RemoteImpl;
import com.galravo.module_remote.listener.IRoomInfoQueryListener;
import com.galravo.module_remote.result.RoomInfoQueryResult;

/**
 * <p>desc： 查询房间信息Helper类</p>
 */
public final class RoomInfoQueryHelper extends BaseHelper {

    /**
     * Null until addListener; handleResult drops results while it is null.
     */
    private IRoomInfoQueryListener mRoomInfoQueryListener;

    private RoomInfoQueryHelper(Context context) {
        super(context);
    }

    /**
     * 用于配置Helper
     *
     * @param context 用于构建 Handler
     * @return 配置完成的 RoomInfoQueryHelper 对象
     */
    public static RoomInfoQueryHelper config(Context context) {
        return new RoomInfoQueryHelper(context);
    }

    /**
     * Code 2909 gets no special case here: every non-zero code goes to onFailure, e.g. code 2909
     * leads to onFailure(2909, msg).
     */
    @Override
    protected void handleResult(RootResult result) {
        if (mRoomInfoQueryListener != null) {
            // Both request methods attach only a RoomInfoQueryResult, so this cast holds whichever
            // one ran.
            RoomInfoQueryResult response = (RoomInfoQueryResult) result;
            if (0 == response.getCode()) {
                mRoomInfoQueryListener.onSuccess(
                        response.getRoomId(),
                        response.getUniqueIdentifier(),
                        response.getUserSig(),
                        response.getPrivateMapKey(),
                        response.getRciId(),
                        response.getWeChatUrl());
            } else {
                mRoomInfoQueryListener.onFailure(response.getCode(), response.getMsg());
            }
        }
    }

    /**
     * 添加监听
     */
    public RoomInfoQueryHelper addListener(IRoomInfoQueryListener listener) {
        super.setListener(listener);
        mRoomInfoQueryListener = listener;
        return this;
    }

    /**
     * 查询房间信息
     *
     * @param orderId 订单id
     */
    public void queryRoomInfo(long orderId) {
        // When checkNetwork returns false the whole request is skipped.
        if (checkNetwork()) {
            // START is queued before the worker starts, so it comes before the FAILURE or COMPLETION posted
            // below.
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                RemoteImpl remoteImpl = new RemoteImpl(context);
                // orderId is passed as a long here, whereas the sign helper converts its ID to a
                // string.
                RoomInfoQueryResult data = remoteImpl.queryRoomInfo(orderId);
                if (data == null) {
                    handler.obtainMessage(BaseHandler.FAILURE)
                            .sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, data)
                            .sendToTarget();
                }
            });
        }
    }

    /**
     * 获取远程UserSig
     */
    public void getRemoteUserSig(long sceneId, int businessType) {
        // This shares COMPLETION and RoomInfoQueryResult with queryRoomInfo, so the same onSuccess
        // receives both. If both calls run on one helper, the listener cannot tell which one
        // answered.
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                RemoteImpl remoteImpl = new RemoteImpl(context);
                // This returns the same result type as queryRoomInfo, so its null and non-null
                // cases are posted the same way.
                RoomInfoQueryResult data = remoteImpl.getRemoteUserSig(sceneId, businessType);
                if (data == null) {
                    handler.obtainMessage(BaseHandler.FAILURE)
                            .sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, data)
                            .sendToTarget();
                }
            });
        }
    }
}
