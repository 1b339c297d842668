/*
 * Callback for a record detail query, delivering the parsed Video on success or signalling login
 * timeout.
 */
package com.galravo.module_remote.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_base.entity.Video;

public interface IAiOrderRecordDetailQueryListener extends IStBaseListener {
    void onSuccess(Video video);
    void onLoginTimeout();
}
