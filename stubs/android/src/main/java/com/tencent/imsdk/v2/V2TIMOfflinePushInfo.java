// Stand-in for Tencent IM's V2TIMOfflinePushInfo (no offline push here); not the SDK.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    public String title;
    public String desc;
}
