package com.galravo.module_videoRecordBase.service;

import com.galravo.base.listener.IStProgressListener;
import com.galravo.module_videoRecordBase.result.AIOrderTtsQueryResult;
import com.galravo.module_videoRecordBase.result.AiOrderFileListQueryResult;
import com.galravo.module_videoRecordBase.result.AiOrderInsuranceClauseQueryResult;
import com.galravo.module_videoRecordBase.result.AsrUrlResult;
import com.galravo.module_videoRecordBase.result.FacePairResult;
import com.galravo.module_videoRecordBase.result.FrameDetectionConfigResult;
import com.galravo.module_videoRecordBase.result.GetFilePopInformationResult;
import com.galravo.module_videoRecordBase.result.LanguageResult;
import com.galravo.module_videoRecordBase.result.PrivacyPolicyResult;
import com.galravo.module_videoRecordBase.result.VoiceResult;

import java.io.File;

/**
 * Calls used by the video-recording module. Each query returns its own result type. Only
 * downloadAiOrderInsuranceClauseMp3 takes a local File and a progress listener, and it returns a
 * plain boolean. Order IDs are passed as long everywhere except getVoiceResult, which takes the
 * order ID as a String.
 */
public interface IVideoRecordCommonService {
    /**
     * 获取弹窗列表 getFilePopInformation
     *
     * @param orderId 订单ID
     */
    public GetFilePopInformationResult getFilePopInformation(long orderId);

    /**
     * 获取声音配置
     */
    public VoiceResult getVoiceResult(String orderId, String language, int keyMode);

    /**
     * 获取语言列表与默认配置
     */
    public LanguageResult getLanguageResult();

    /**
     * 获取ASR URL
     */
    public AsrUrlResult getDownLoadAsrUrl();

    /**
     * 人证对比
     *
     * @param idCardType  身份证类型
     * @param idCardCode  身份证号
     * @param customerId  用户ID
     * @param mode        模式
     * @param clientType  客户端类型
     * @param photoName   照片名称
     */
    public FacePairResult facePair(String idCardType, String idCardCode, long customerId, int mode, String clientType, String photoName, String photoString);

    /**
     * 隐私政策
     */
    public PrivacyPolicyResult getPrivacyPolicy();

    /**
     * AI耳机订单文件列表查询
     *
     * @param orderId 订单ID
     * @return 返回AI耳机订单文件列表查询结果
     */
    public AiOrderFileListQueryResult queryAiOrderFileList(long orderId);

    /**
     * AI订单保险条款信息查询
     *
     * @param orderId 订单ID
     * @param fileId  文件ID
     * @param key     向量key
     * @return 返回AI订单保险条款查询结果
     */
    public AiOrderInsuranceClauseQueryResult queryAiOrderInsuranceClause(long orderId, long fileId, String key);

    /**
     * AI订单保险条款TTS转换并下载mp3文件
     *
     * @param orderId            订单ID
     * @param fileId             文件ID
     * @param insuranceClauseIds orderAiFileInsuranceClauseId 订单AI文件保险条款
     */
    public AIOrderTtsQueryResult textToSpeechAndDownloadV4(long orderId, long fileId, int insuranceClauseIds);

    /**
     * 下载AI订单保险条款mp3文件
     *
     * @param orderId            订单ID
     * @param fileId             文件ID
     * @param insuranceClauseId  保险条款
     * @param orderAIFilePath    订单保险条款文件
     * @param mp3FileKey         音频FileKey
     */
    public boolean downloadAiOrderInsuranceClauseMp3(long orderId, long fileId, int insuranceClauseId, File orderAIFilePath, String mp3FileKey, IStProgressListener progressLis);

    /**
     * Takes no order, customer or file argument, like getLanguageResult, getDownLoadAsrUrl and
     * getPrivacyPolicy.
     */
    public FrameDetectionConfigResult frameDetectionConfig();
}
