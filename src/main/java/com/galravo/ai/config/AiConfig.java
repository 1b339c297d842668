package com.galravo.ai.config;

/**
 * Ai配置
 */
public class AiConfig {

    /**
     * 显示调试日志
     */
    public static final boolean showDebugLog = true;
    /**
     * 清单文件中获取安全码属性名称KeyName
     */
    public static final String META_DATA_KEY = "aiClientSecurityCode";

}
