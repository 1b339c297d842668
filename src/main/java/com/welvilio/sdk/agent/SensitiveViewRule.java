package com.welvilio.sdk.agent;

/**
 * A view whose content the agent must not record: named by class (VIEW), int id (ID) or resource
 * entry name (STRING_ID).
 */
public class SensitiveViewRule {
    public enum SensitiveType { VIEW, ID, STRING_ID }

    public SensitiveType sensitiveType;
    public String content;
    public int id;

    public SensitiveViewRule() {
    }

    public SensitiveViewRule(SensitiveType sensitiveType, String content, int id) {
        this.sensitiveType = sensitiveType;
        this.content = content;
        this.id = id;
    }
}
