// Stand-in for Tencent IM's V2TIMMessage (text and image elements); not the SDK.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;

    int elemType;
    String sender;
    String msgID;
    String groupID;
    long timestamp;
    V2TIMTextElem textElem;
    V2TIMImageElem imageElem;

    public int getElemType() {
        return elemType;
    }

    public String getSender() {
        return sender;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getGroupID() {
        return groupID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    V2TIMMessage copy() {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = elemType;
        m.sender = sender;
        m.msgID = msgID;
        m.groupID = groupID;
        m.timestamp = timestamp;
        m.textElem = textElem;
        m.imageElem = imageElem;
        return m;
    }
}
