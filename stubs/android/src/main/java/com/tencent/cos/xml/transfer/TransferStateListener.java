// Stand-in for Tencent Cloud COS SDK: transfer state callback.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
