// Stand-in for Tencent IM's V2TIMTextElem; not the SDK.
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    private final String text;

    public V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
