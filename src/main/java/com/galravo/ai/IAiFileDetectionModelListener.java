package com.galravo.ai;

import com.galravo.ai.core.listener.IAiBaseListener;

/**
 * AI工具接口初始化文件检测模型监听器
 */
public interface IAiFileDetectionModelListener extends IAiBaseListener {

}
