// Stand-in for Tencent Cloud COS SDK: transfer settings (the part size of multipart uploads).
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    final long sliceSize;

    private TransferConfig(Builder builder) {
        this.sliceSize = builder.sliceSize;
    }

    public static class Builder {
        private long sliceSize = 1024 * 1024;

        public TransferConfig build() {
            return new TransferConfig(this);
        }
    }
}
