/*
 * Holds one AI model's download URL, MD5, type, version, local target file and availability code.
 * Each setter returns the same instance so calls can be chained, and the list download helper
 * reads the file and URL from each entry.
 */
package com.galravo.ai.core.entity;

import java.io.File;

/**
 * 模型实体类
 */
public class AiModel {
    private String aiModelFileUrl;
    private String aiModelMd5;
    private int aiModelType;
    private String aiModelVersion;
    private File aiModelFile;
    /**
     * Availability code read by checkModelsAvailable: 1 reports an expired-resource error, 2 to 4
     * fail silently, and any other value counts as usable.
     */
    private int available;

    public File getAiModelFile() {
        return aiModelFile;
    }

    public String getAiModelFileUrl() {
        return aiModelFileUrl;
    }

    public String getAiModelMd5() {
        return aiModelMd5;
    }

    public int getAiModelType() {
        return aiModelType;
    }

    public String getAiModelVersion() {
        return aiModelVersion;
    }

    public int getAvailable() {
        return available;
    }

    public AiModel setAiModelFile(File aiModelFile) {
        this.aiModelFile = aiModelFile;
        return this;
    }

    public AiModel setAiModelFileUrl(String aiModelFileUrl) {
        this.aiModelFileUrl = aiModelFileUrl;
        return this;
    }

    public AiModel setAiModelMd5(String aiModelMd5) {
        this.aiModelMd5 = aiModelMd5;
        return this;
    }

    public AiModel setAiModelType(int aiModelType) {
        this.aiModelType = aiModelType;
        return this;
    }

    public AiModel setAiModelVersion(String aiModelVersion) {
        this.aiModelVersion = aiModelVersion;
        return this;
    }


    public AiModel setAvailable(int available) {
        this.available = available;
        return this;
    }
}
