/*
 * Declares the calls the remote recording module makes for room entry and exit, recording start
 * and stop, scene selection, face comparison, signing and resource downloads. Each method returns
 * its result directly, either as a typed result object or as a boolean. The two download-style
 * methods also report progress through a listener while they run.
 */
package com.galravo.module_remote.service;

import com.galravo.base.listener.IStProgressListener;
import com.galravo.module_remote.bean.SinosigSignDTO;
import com.galravo.module_remote.result.AgentAliveResult;
import com.galravo.module_remote.result.AiOrderRecordDetailQueryResult;
import com.galravo.module_remote.result.AppSupportRemoteResult;
import com.galravo.module_remote.result.EnterRoomSuccessResult;
import com.galravo.module_remote.result.FaceAuthHashResult;
import com.galravo.module_remote.result.InitSign;
import com.galravo.module_remote.result.NotifySignSuccessResult;
import com.galravo.module_remote.result.QuitRoomSuccessResult;
import com.galravo.module_remote.result.RemoteFacePairResult;
import com.galravo.module_remote.result.RemoteGetSignResult;
import com.galravo.module_remote.result.RoomInfoQueryResult;
import com.galravo.module_remote.result.SalesLicenseResult;
import com.galravo.module_remote.result.SaveFaceDataResult;
import com.galravo.module_remote.result.SelectSceneResult;
import com.galravo.module_remote.result.SignatureUploadResult;
import com.galravo.module_remote.result.StartRecordResult;
import com.galravo.module_remote.result.StopRecordResult;

import java.io.File;
import java.util.List;

/**
 * @Describe: 远程录制相关操作接口，实现 外部系统<-->远程录制模块 消息传递
 */
public interface IRemoteService {

    AppSupportRemoteResult appSupportRemote(String networkOperatorName);

    /**
     * role identifies which participant entered; quitRoomSuccess and selectScene take role values
     * as ints as well.
     */
    EnterRoomSuccessResult enterRoomSuccess(int role);

    AiOrderRecordDetailQueryResult queryAiOrderRecordDetail(long orderId, long roomId, boolean fileUrlSign, String versionCode);

    RoomInfoQueryResult queryRoomInfo(long roomId);

    StartRecordResult startRecord(int processRecordType);

    StopRecordResult stopRecord(int processRecordType);

    /**
     * Writes the resource at url into file, reporting progress through listener, and returns a
     * boolean outcome.
     */
    boolean downloadResourceFile(File file, String url, IStProgressListener listener);

    SelectSceneResult selectScene(String sceneCode, int currentRole, int roomRole);

    FaceAuthHashResult getFaceAuthHash(int videoId, String idNumber, String name);

    RemoteFacePairResult remoteFacePair(String url, int compareType, long stOrderNo, String faceToken, String faceTokenFileUrlSign);

    SalesLicenseResult getSalesLicense();

    QuitRoomSuccessResult quitRoomSuccess(int exitType, int currentRole, int roomRole);

    SaveFaceDataResult saveFaceData(String stZipUrl, long stOrderNo, String stFaceTokenZipUrl, int currentRole, String key, String fileUrlSign);

    /**
     * Returns the same result type as queryRoomInfo, so callers can handle both responses with one
     * result shape.
     */
    RoomInfoQueryResult getRemoteUserSig(long orderId, int currentRole);

    /**
     * Like downloadResourceFile, this reports progress through a listener and returns a boolean;
     * ttsText is the text to be turned into audio in file.
     */
    boolean textToSpeechAndDownload(long eventId, long precisionId, int textType, String ttsText, File file, IStProgressListener progressbar);

    /**
     * notifyRole is a list, so one call can address several roles at once.
     */
    AgentAliveResult agentAlive(int processProgress, long processRecordId, List<Integer> notifyRole, int currentRole);

    InitSign initSign(String partnerRelationNo);


    /**
     * Takes the signId together with the device imei.
     */
    NotifySignSuccessResult notifySignSuccess(String signId, String imei);

    SignatureUploadResult getSignatureFile(long timestamp);

    /**
     * The list-of-strings variant needs its own name because List<String> and List<SinosigSignDTO>
     * erase to the same List parameter, so both could not overload initSign.
     */
    InitSign initSignByTypes(String partnerRelationNo, List<String> signTypes);

    InitSign initSign(String partnerRelationNo, List<SinosigSignDTO> signType);

    RemoteGetSignResult getSign(String partnerRelationNo);

    /**
     * Unlike the other init methods, this one starts from an existing signId rather than a
     * partnerRelationNo.
     */
    InitSign initManulifeSign(String signId);
}
