/*
 * Callbacks for a model-list query, delivering the parsed AiModel list on success.
 */
package com.galravo.ai.core.listener;

import com.galravo.ai.core.entity.AiModel;

import java.util.List;

/**
 * AI 模型列表 查询监听器
 */
public interface IAiModelListQueryListener extends IAiBaseListener {
    void onSuccess(List<AiModel> aiModelList);
}
