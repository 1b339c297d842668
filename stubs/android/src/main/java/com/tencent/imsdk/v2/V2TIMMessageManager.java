// Stand-in for Tencent IM's V2TIMMessageManager: text/image messages to in-process groups; not the SDK.
package com.tencent.imsdk.v2;

public class V2TIMMessageManager {
    private final V2TIMManager owner;

    V2TIMMessageManager(V2TIMManager owner) {
        this.owner = owner;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !owner.msgListeners.contains(listener)) {
            owner.msgListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        owner.msgListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        m.textElem = new V2TIMTextElem(text);
        return m;
    }

    /** An image message whose images are given by URL (type: V2TIMImageElem.V2TIM_IMAGE_TYPE_*). */
    public V2TIMMessage createImageMessage(int type, String url) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
        m.imageElem = new V2TIMImageElem();
        m.imageElem.getImageList().add(new V2TIMImageElem.V2TIMImage(type, url));
        return m;
    }

    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        final int code = groupID == null ? V2TIMManager.ERR_INVALID_PARAMETERS : owner.deliver(message, groupID);
        if (callback != null) {
            owner.handler.post(() -> {
                if (code == 0) {
                    callback.onSuccess(message);
                } else {
                    callback.onError(code, "send message failed");
                }
            });
        }
        return message.getMsgID();
    }
}
