package com.welvilio.sdk.action;

import android.text.TextUtils;

import com.welvilio.sdk.action2.MethodData;
import com.welvilio.sdk.agent.SensitiveViewRule;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.logging.AgentLogger;

import java.util.ArrayList;

/**
 * The static maskSensitive replaces a node's text and extra message with "***" when a configured
 * sensitive-view rule matches. The instance fields are used only by toString.
 */
public class ActionSensitiveFilter {
    public String path;
    private int pid;
    public int tid;
    public String threadName;
    private static String MASK_TEXT = "***";
    public ActionSensitiveFilter(String path, int pid, int tid, String threadName) {
        this.path = path;
        this.pid = pid;
        this.tid = tid;
        this.threadName = threadName;
    }

    public static void maskSensitive(MethodData methodData) {
        if (methodData == null){
            return;
        }
        try {
            ArrayList<SensitiveViewRule> rules = AgentConfig.getInstance().getSensitiveRules();
            // With no rules configured, the node is left unchanged.
            if (rules == null || rules.size() == 0) {
                return;
            }
            // Iterates under the list's own monitor, so writers must lock the same list for this
            // to exclude concurrent changes.
            synchronized (rules) {
                AgentLogger.get().info("ActionService methodData begin = %s.", methodData);
                for (SensitiveViewRule sensitiveViewRule : rules) {
                    if (sensitiveViewRule == null || sensitiveViewRule.sensitiveType == null) continue;
                    // The first matching rule masks the node and returns. VIEW compares the class
                    // name, ID the int resource id, and STRING_ID the string id.
                    switch (sensitiveViewRule.sensitiveType) {
                        case VIEW:
                            if (TextUtils.equals(sensitiveViewRule.content, methodData.getClassName())) {
                                applyMask(methodData);
                                AgentLogger.get().info("ActionHandler sensitive view end = %s.", methodData);
                                return;
                            }
                            break;
                        case ID:
                            if (sensitiveViewRule.id == methodData.getResourceId()) {
                                applyMask(methodData);
                                AgentLogger.get().info("ActionHandler sensitive int id end = %s.", methodData);
                                return;
                            }
                            break;
                        case STRING_ID:
                            if (TextUtils.equals(sensitiveViewRule.content, methodData.getStringId())) {
                                applyMask(methodData);
                                AgentLogger.get().info("ActionHandler sensitive string id end = %s.", methodData);
                                return;
                            }
                            break;
                    }
                }
            }
        }catch (Throwable throwable){
            AgentLogger.get().log("ActionService sensitiveData is error %s.", throwable);
        }
    }

    /**
     * Only the text and extra message are masked; ids, class name and view name are kept.
     */
    private static void applyMask(MethodData methodData) {
        methodData.setText(MASK_TEXT);
        methodData.setExtraMessage(MASK_TEXT);
    }

    @Override
    public String toString() {
        return "NativeCrashCallBackData{" +
                "path='" + path + '\'' +
                ", pid=" + pid +
                ", tid=" + tid +
                ", threadName='" + threadName + '\'' +
                '}';
    }

    public ActionSensitiveFilter() {
    }
}
