// Stands in for the Tencent IM SDK's V2TIMSDKConfig (com.tencent.imsdk.v2; the served SDK is native only):
// initSDK takes one; the replacement has nothing to configure.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
