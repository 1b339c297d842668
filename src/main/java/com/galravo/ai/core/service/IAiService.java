/*
 * Declares the two model operations: downloading a file to disk with percent progress, and
 * querying the model list from a base URL.
 */
package com.galravo.ai.core.service;

import com.galravo.ai.core.listener.IAiProgressListener;
import com.galravo.ai.core.result.AiModelListQueryResult;

import java.io.File;

/**
 * Ai 服务接口
 */
public interface IAiService {
    boolean downloadAiModelFile(File destFile, String fileUrl, IAiProgressListener listener);

    AiModelListQueryResult queryAiModelList(String baseUrl);
}
