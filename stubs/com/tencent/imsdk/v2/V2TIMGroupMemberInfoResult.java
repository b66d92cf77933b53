// Stands in for the Tencent IM SDK's V2TIMGroupMemberInfoResult (com.tencent.imsdk.v2; the served SDK is native only).
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupMemberInfoResult {
    private long nextSeq;
    private List<V2TIMGroupMemberFullInfo> memberInfoList;

    /** The seq of the next page, 0 after the last. */
    public long getNextSeq() {
        return nextSeq;
    }

    public List<V2TIMGroupMemberFullInfo> getMemberInfoList() {
        return memberInfoList;
    }
}
