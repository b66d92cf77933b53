// Stands in for the Tencent IM SDK's V2TIMElem (com.tencent.imsdk.v2; the served SDK is native only):
// an element is a view of its message's fields.
package com.tencent.imsdk.v2;

public class V2TIMElem {
    final V2TIMMessage msg;

    V2TIMElem(V2TIMMessage msg) {
        this.msg = msg;
    }

    public static class V2ProgressInfo {
        private final long currentSize, totalSize;

        V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }
}
