/*
 * Parses a heartbeat response: when code is 0 the force flag is read from the result object;
 * otherwise it keeps its default of false.
 */
package com.galravo.module_remote.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保持坐席在线结果实体类
 */
public class AgentAliveResult extends BaseResult {

    /**
     * 心跳下发的强制取消
     */
    private boolean force;

    public boolean isForce() {
        return force;
    }

    @Override
    protected void onParsed() throws JSONException {
        if (code == 0) {
            JSONObject resultJson = json.getJSONObject("result");
            // getBoolean is strict, so a missing or non-boolean force key throws JSONException.
            force = resultJson.getBoolean("force");
        }
    }
}
