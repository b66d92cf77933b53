// Stands in for the TRTC calling module's ITRTCAVCall (com.tencent.liteav.model, in no artifact): the call engine.
package com.tencent.liteav.model;

public interface ITRTCAVCall {
    void init();
}
