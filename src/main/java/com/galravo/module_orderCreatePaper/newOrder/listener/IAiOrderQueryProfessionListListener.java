/*
 * Receives the parsed profession tree on success; onFailure, which the helper also calls, comes
 * from IStBaseListener.
 */
package com.galravo.module_orderCreatePaper.newOrder.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_orderCreatePaper.base.entity.ProfessionInfo;

import java.util.List;

public interface IAiOrderQueryProfessionListListener extends IStBaseListener
{

    /**
     * 成功返回请求对象
     */
    void onSuccess(List<ProfessionInfo> result);

}
