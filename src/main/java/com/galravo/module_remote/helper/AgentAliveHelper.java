/*
 * Sends a heartbeat for a room to the server and reports the outcome to a listener. Callers build
 * it with config, attach a listener with addListener, then call agentAlive. The request runs on a
 * pool thread, and its result comes back as handler messages: START, then FAILURE or COMPLETION.
 * handleResult maps code 0 to onSuccess with the force flag and any other code to onFailure.
 */
package com.galravo.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_remote.impl.RemoteImpl;
import com.galravo.module_remote.listener.IAgentAliveListener;
import com.galravo.module_remote.result.AgentAliveResult;

import java.util.ArrayList;

/**
 * @Description 存活心跳上报
 */
public final class AgentAliveHelper extends BaseHelper {

    private IAgentAliveListener mAgentAliveListener;

    private AgentAliveHelper(Context context) {
        super(context);
    }

    public static AgentAliveHelper config(Context context) {
        return new AgentAliveHelper(context);
    }

    /**
     * Stores the listener both in the base class and in a typed field; a later call replaces the
     * typed one.
     */
    public AgentAliveHelper addListener(IAgentAliveListener listener) {
        super.setListener(listener);
        this.mAgentAliveListener = listener;
        return this;
    }

    public void agentAlive(int roomId, long newGroupId, ArrayList<Integer> identities, int transcodeType) {
        if (!checkNetwork()) {
            return;
        }

        handler.obtainMessage(BaseHandler.START).sendToTarget();
        // Submitted with heartExecute rather than execute, unlike the other request helpers here.
        ThreadPoolAppUtil.getInstance().heartExecute(() -> {
            AgentAliveResult result = new RemoteImpl(context).agentAlive(roomId, newGroupId, identities, transcodeType);
            if (result == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                return;
            }

            handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
        });
    }

    @Override
    protected void handleResult(RootResult result) {
        // With no listener attached, the result is dropped.
        if (mAgentAliveListener == null) {
            return;
        }

        AgentAliveResult agentAliveResult = (AgentAliveResult) result;
        if (0L == agentAliveResult.getCode()) {
            mAgentAliveListener.onSuccess(agentAliveResult.isForce());
        } else {
            mAgentAliveListener.onFailure(agentAliveResult.getCode(), agentAliveResult.getMsg());
        }
    }
}
