/*
 * Callback for an event-log upload whose success carries no data.
 */
package com.galravo.module_base.listener;

import com.galravo.base.listener.IStBaseListener;

public interface IEventLogReportListener extends IStBaseListener
{
    void onSuccess();
}
