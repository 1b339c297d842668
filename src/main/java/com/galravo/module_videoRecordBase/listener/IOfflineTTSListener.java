package com.galravo.module_videoRecordBase.listener;

import com.galravo.base.listener.IStBaseListener;

/**
 * @ClassName: IOfflineTTSListener
 * @Description: 离线语音合成监听
 */
public interface IOfflineTTSListener extends IStBaseListener {
    //生成pcm
    public static int TYPE_GENERATE = 0;
    //拼接wav
    public static int TYPE_PCM2WAV = 1;

    //开始合成
    void onStart(int type);

    //合成请求已提交
    void onLine(long reqTime);

    //成功
    void onSuccess(int type);
}
