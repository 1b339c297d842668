/*
 * Builds JSON request bodies for the remote room, recording, signature, face check and
 * text-to-speech endpoints, posts them to paths under the inherited url with version "v1.0.0", and
 * parses each reply through JsonParser.json2Result into a typed result. Each request method makes
 * a fresh STHttpUtils or OrignHttpUtils for that call, and the class keeps no state of its own
 * besides the inherited context and url. Most methods catch errors from building the body and
 * return null, or false for the speech download, so callers must handle a missing result.
 * StartRecordHelper and StopRecordHelper call into it from a pool thread, since each request
 * returns only after the reply arrives.
 */
package com.galravo.module_remote.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.base.listener.IStProgressListener;
import com.galravo.base.util.StMd5Util;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.STHttpUtils;
import com.galravo.module_base.util.JsonParser;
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
import com.galravo.module_remote.service.IRemoteService;
import com.galravo.module_remote.util.OrignHttpUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远程相关
 */
@Instrumented
public class RemoteImpl extends BaseServiceImpl implements IRemoteService {

    /**
     * Only passes the context on; the url read by the request methods is inherited from
     * BaseServiceImpl.
     */
    public RemoteImpl(Context context) {
        super(context);
    }

    /**
     * 推送当前座席身份
     *
     * @param rciId         进入房间号
     * @param orderRecordId 订单号
     * @param currentRoles  当前身份
     * @param roomId        房间号
     */
    @Override
    public AgentAliveResult agentAlive(int rciId, long orderRecordId, List<Integer> currentRoles, int roomId) {
        JSONObject object = new JSONObject();
        try {
            object.put("rciId", rciId);
            object.put("orderRecordId", orderRecordId);
            // roomId goes out as a string while rciId and orderRecordId stay numbers; currentRoles
            // is wrapped in a JSONArray, so a list of 1 and 3 is sent as "currentRoles":[1,3].
            object.put("roomId", String.valueOf(roomId));
            object.put("currentRoles", new JSONArray(currentRoles));
            // The reply string is handed with a fresh AgentAliveResult to JsonParser.json2Result,
            // and its return value is cast back to that type.
            String result = new STHttpUtils(context).postJsonRequestWithVersion(url + "remote/agent/alive", JSONObjectInstrumentation.toString(object), "v1.0.0");
            return (AgentAliveResult) JsonParser.json2Result(new AgentAliveResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException in the try block, so the caller gets null instead of
        // a result.
        return null;
    }

    /**
     * 企业配置信息：APP端
     *
     * @param userName 登录用户名
     */
    @Override
    public AppSupportRemoteResult appSupportRemote(String userName) {
        JSONObject object = new JSONObject();
        try {
            object.put("userName", userName);
            // The catch below takes any Exception, not only JSONException, so a failure in the
            // request or in parsing also ends in null.
            String result = new OrignHttpUtils(context).postJsonRequestWithVersion(url + "auth/account/getAppSupportRemote", JSONObjectInstrumentation.toString(object), "v1.0.0");
            return (AppSupportRemoteResult) JsonParser.json2Result(new AppSupportRemoteResult(), result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 下载资源文件
     *
     * @param outputFile 输出的文件
     * @param url        请求的url
     * @param listener   监听
     */
    @Override
    public boolean downloadResourceFile(File outputFile, String url, IStProgressListener listener) {
        // Here url is the parameter, which shadows the inherited base url, so the address is used
        // exactly as given; the boolean from downloadFile is returned unchanged and nothing is
        // caught.
        return new STHttpUtils(context).downloadFile(outputFile, url, listener);
    }

    @Override
    public EnterRoomSuccessResult enterRoomSuccess(int roomId) {
        JSONObject object = new JSONObject();
        try {
            // The roomId parameter is sent under the key rciId; the body has no roomId key.
            object.put("rciId", roomId);
            String result = new STHttpUtils(context).postJsonRequestWithVersion(url + "remote/agent/join-room/success", JSONObjectInstrumentation.toString(object), "v1.0.0");
            return (EnterRoomSuccessResult) JsonParser.json2Result(new EnterRoomSuccessResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生成人脸对比&info：APP端
     *
     * @param role               角色
     * @param faceImageBase64Str face图片base64字符串
     * @param userName           订单号
     */
    @Override
    public FaceAuthHashResult getFaceAuthHash(int role, String faceImageBase64Str, String userName) {
        JSONObject object = new JSONObject();
        try {
            object.put("role", role);
            object.put("photoPicture", faceImageBase64Str);
            // The userName parameter is sent under the key orderRecordId, and the image string
            // under photoPicture.
            object.put("orderRecordId", userName);
            String result = new STHttpUtils(context).postJsonRequestWithVersion(url + "getFaceAuthHash", JSONObjectInstrumentation.toString(object), "v1.0.0");
            return (FaceAuthHashResult) JsonParser.json2Result(new FaceAuthHashResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取远程用户签名
     *
     * @param orderRecordId 订单号
     * @param roomId        房间号
     */
    @Override
    public RoomInfoQueryResult getRemoteUserSig(long orderRecordId, int roomId) {
        JSONObject object = new JSONObject();
        try {
            object.put("orderRecordId", orderRecordId);
            object.put("roomId", roomId);
            // A new id is made on every call by hashing a random UUID string with
            // StMd5Util.string2Md5, so two calls for the same order and room send different
            // userIds.
            String userId = StMd5Util.string2Md5(UUID.randomUUID().toString());
            object.put("userId", userId);
            String result = new OrignHttpUtils(context).postJsonRequestWithVersion(url + "remote/getUserSig", JSONObjectInstrumentation.toString(object), "v1.0.0");
            RoomInfoQueryResult bean = (RoomInfoQueryResult) JsonParser.json2Result(new RoomInfoQueryResult(), result);
            // The generated userId and the roomId, as a string, are copied onto the result only
            // when json2Result returns a bean; a null bean is returned as is, and the userId is
            // then lost to the caller.
            if (bean != null) {
                bean.setRoomId(String.valueOf(roomId));
                bean.setUniqueIdentifier(userId);
            }
            return bean;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取ai销售授权码
     */
    @Override
    public SalesLicenseResult getSalesLicense() {
        try {
            // The body is an empty string, so there is no JSON to build; the broad catch turns any
            // failure in the request or parsing into null.
            String result = new OrignHttpUtils(context).postJsonRequestWithVersion(url + "getFromCompany/salesLicense", "", "v1.0.0");
            return (SalesLicenseResult) JsonParser.json2Result(new SalesLicenseResult(), result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public RemoteGetSignResult getSign(String orderNumber) {
        JSONObject object = new JSONObject();
        try {
            // The order number is sent as a string under orderRecordId, unlike getSignatureFile,
            // which sends a long.
            object.put("orderRecordId", orderNumber);
            String result = new OrignHttpUtils(context).postJsonRequestWithVersion(url + "remote/signature/image", JSONObjectInstrumentation.toString(object), "v1.0.0");
            return (RemoteGetSignResult) JsonParser.json2Result(new RemoteGetSignResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public SignatureUploadResult getSignatureFile(long orderRecordId) {
        JSONObject object = new JSONObject();
        try {
            object.put("orderRecordId", orderRecordId);
            String result = new OrignHttpUtils(context).postJsonRequestWithVersion(url + "order/signatureConfirm/getPictureUrl", JSONObjectInstrumentation.toString(object), "v1.0.0");
            return (SignatureUploadResult) JsonParser.json2Result(new SignatureUploadResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 查询签名状态
     *
     * @param orderRecordId 订单号
     */
    @Override
    public InitSign initManulifeSign(String orderRecordId) {
        JSONObject object = new JSONObject();
        try {
            object.put("orderRecordId", orderRecordId);
            // Same body as initSign(String) but posted to signature/stStatus instead of
            // signature/status.
            String result = new STHttpUtils(context).postJsonRequestWithVersion(url + "signature/stStatus", JSONObjectInstrumentation.toString(object), "v1.0.0");
            return (InitSign) JsonParser.json2Result(new InitSign(), result);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public InitSign initSign(String orderRecordId) {
        JSONObject object = new JSONObject();
        try {
            object.put("orderRecordId", orderRecordId);
            String result = new STHttpUtils(context).postJsonRequestWithVersion(url + "signature/status", JSONObjectInstrumentation.toString(object), "v1.0.0");
            return (InitSign) JsonParser.json2Result(new InitSign(), result);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param orderRecordId 订单号
     * @param types         签名类型
     */
    @Override
    public InitSign initSignByTypes(String orderRecordId, List<String> types) {
        JSONObject object = new JSONObject();
        try {
            object.put("orderRecordId", orderRecordId);
            // The type key is added only for a non-null, non-empty list; for null or an empty list
            // the body holds only orderRecordId.
            if (types != null && !types.isEmpty()) {
                object.put("type", new JSONArray(types));
            }
            String result = new STHttpUtils(context).postJsonRequestWithVersion(url + "signature/initSign", JSONObjectInstrumentation.toString(object), "v1.0.0");
            return (InitSign) JsonParser.json2Result(new InitSign(), result);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public NotifySignSuccessResult notifySignSuccess(String crNumber, String envId) {
        JSONObject object = new JSONObject();
        try {
            // crNumber is sent under orderRecordId next to envId.
            object.put("orderRecordId", crNumber);
            object.put("envId", envId);
            String result = new STHttpUtils(context).postJsonRequestWithVersion(url + "policyholderSignatureSuccess", JSONObjectInstrumentation.toString(object), "v1.0.0");
            return (NotifySignSuccessResult) JsonParser.json2Result(new NotifySignSuccessResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 查询整单AI录制内容
     *
     * @param orderRecordId      订单号
     * @param recordingBeginTime 开始录制时间
     * @param fromDevice         为false时按远程查询
     * @param voiceCode          voice字段
     */
    @Override
    public AiOrderRecordDetailQueryResult queryAiOrderRecordDetail(long orderRecordId, long recordingBeginTime, boolean fromDevice, String voiceCode) {

        JSONObject object = new JSONObject();
        try {
            object.put("orderRecordId", orderRecordId)
                    .put("recordingBeginTime", recordingBeginTime)
                    .put("voice", voiceCode);
            // The remote and source keys are added only when fromDevice is false, and inside this
            // branch both conditional expressions yield 1; a remote query sends remote:1 and
            // source:1, while a device query sends neither key.
            if (!fromDevice) {
                object.put("remote", fromDevice ? 0 : 1)
                        .put("source", fromDevice ? 0 : 1);
            }
            String result = new OrignHttpUtils(context).postJsonRequestWithVersion(url + "order/phase/fileAndContent/all", JSONObjectInstrumentation.toString(object), "v1.0.0");
            return (AiOrderRecordDetailQueryResult) JsonParser.json2Result(new AiOrderRecordDetailQueryResult(), result);
        } catch (JSONException e) {
            // Returns null without printing the stack trace, unlike the other catch blocks in this
            // class.
            return null;
        }
    }

    /**
     * 获取房间信息：APP端
     *
     * @param orderRecordId 业务（订单）私有id(必须)
     */
    @Override
    public RoomInfoQueryResult queryRoomInfo(long orderRecordId) {
        JSONObject object = new JSONObject();
        try {
            object.put("orderRecordId", orderRecordId);
            object.put("source", 1);//1表示APP
            String result = new OrignHttpUtils(context).postJsonRequestWithVersion(url + "remote/agent/get/room-info", JSONObjectInstrumentation.toString(object), "v1.0.0");
            return (RoomInfoQueryResult) JsonParser.json2Result(new RoomInfoQueryResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 离开（退出和中断）后进行离开房间成功回调：APP端
     *
     * @param rciId 房间号
     * @param type  离开类型
     * @param role  作为roomId上传
     */
    @Override
    public QuitRoomSuccessResult quitRoomSuccess(int rciId, int type, int role) {
        JSONObject object = new JSONObject();
        try {
            object.put("rciId", rciId);
            object.put("type", type);
            object.put("roomId", role);
            String result = new STHttpUtils(context).postJsonRequestWithVersion(url + "remote/agent/leave-room", JSONObjectInstrumentation.toString(object), "v1.0.0");
            return (QuitRoomSuccessResult) JsonParser.json2Result(new QuitRoomSuccessResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生成人脸和人 人脸和姓名/身份证比对
     */
    @Override
    public RemoteFacePairResult remoteFacePair(String imageUrl, int role, long crNumber, String faceName, String credentiallNo) {
        JSONObject object = new JSONObject();
        try {
            // The chained puts build a five-key body: the image under imageContent, crNumber under
            // orderRecordId, faceName under name and credentiallNo under cardId.
            object.put("imageContent", imageUrl)
                    .put("role", role)
                    .put("orderRecordId", crNumber)
                    .put("name", faceName)
                    .put("cardId", credentiallNo);
            String result = new OrignHttpUtils(context).postJsonRequestWithVersion(url + "order/twoElementFace", JSONObjectInstrumentation.toString(object), "v1.0.0");
            return (RemoteFacePairResult) JsonParser.json2Result(new RemoteFacePairResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public SaveFaceDataResult saveFaceData(String credentialNo, long crNumber, String imageUrl, int isCompared, String similarity, String description) {
        JSONObject object = new JSONObject();
        try {
            object.put("cardId", credentialNo);
            object.put("orderRecordId", crNumber);
            object.put("faceImageContent", imageUrl);
            object.put("isCompared", isCompared);
            // similarity is sent as the string given, not converted to a number, and description
            // goes out under failReason.
            object.put("similarity", similarity);
            object.put("failReason", description);
            String result = new OrignHttpUtils(context).postJsonRequestWithVersion(url + "signature/saveSignatureFacePicture", JSONObjectInstrumentation.toString(object), "v1.0.0");
            return (SaveFaceDataResult) JsonParser.json2Result(new SaveFaceDataResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 业务场景
     *
     * @param orderRecordId 订单号
     * @param bizScene      业务场景
     * @param forceCover    是否覆盖旧数据
     */
    @Override
    public SelectSceneResult selectScene(String orderRecordId, int bizScene, int forceCover) {
        JSONObject object = new JSONObject();
        try {
            object.put("orderRecordId", orderRecordId);
            object.put("scene", bizScene);
            // forceCover is sent as the int passed in; no range is checked here.
            object.put("forceCover", forceCover);
            String result = new OrignHttpUtils(context).postJsonRequestWithVersion(url + "remote/app/selectScene", JSONObjectInstrumentation.toString(object), "v1.0.0");
            return (SelectSceneResult) JsonParser.json2Result(new SelectSceneResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null here also covers a JSONException, because the catch block does not return and
        // control falls through to this line.
        return null;
    }

    /**
     * 视频开始录制(ai陪访)：APP端
     *
     * @param rciId 房间号
     */
    @Override
    public StartRecordResult startRecord(final int rciId) {
        JSONObject object = new JSONObject();
        try {
            object.put("rciId", rciId);
            // A null return from this method, whether from a JSONException or from json2Result, is
            // sent by StartRecordHelper as FAILURE.
            String result = new STHttpUtils(context).postJsonRequestWithVersion(url + "remote/record/begin", JSONObjectInstrumentation.toString(object), "v1.0.0");
            return (StartRecordResult) JsonParser.json2Result(new StartRecordResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 视频结束录制(ai陪访)：APP端
     *
     * @param rciId 房间号
     */
    @Override
    public StopRecordResult stopRecord(int rciId) {
        JSONObject object = new JSONObject();
        try {
            object.put("rciId", rciId);
            // Posts to remote/record/finish with the same single-key body as startRecord;
            // StopRecordHelper turns a null return into FAILURE.
            String result = new STHttpUtils(context).postJsonRequestWithVersion(url + "remote/record/finish", JSONObjectInstrumentation.toString(object), "v1.0.0");
            return (StopRecordResult) JsonParser.json2Result(new StopRecordResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 话术文本转语音并下载
     *
     * @param orderRecordId      订单号
     * @param recordingBeginTime 开始录制时间
     * @param speed              语速
     * @param voiceCode          voice字段
     * @param audioFile          下载文件
     * @param listener           下载进度监听
     */
    @Override
    public boolean textToSpeechAndDownload(long orderRecordId, long recordingBeginTime, int speed, String voiceCode, File audioFile, IStProgressListener listener) {
        JSONObject object = new JSONObject();
        try {
            // The speed parameter goes out under the key rate.
            object.put("orderRecordId", orderRecordId)
                    .put("rate", speed)
                    .put("voice", voiceCode)
                    .put("recordingBeginTime", recordingBeginTime);
            // Posts the body and writes the reply into audioFile in one call, passing the progress
            // listener along; TextToSpeechHelper still checks that the file exists before treating
            // a true return as success.
            return new STHttpUtils(context).postJsonRequestAndDownload(url + "order/tts/v3", JSONObjectInstrumentation.toString(object), audioFile, "v1.0.0", listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // False here means only that a JSONException occurred while building the body; no request
        // was sent.
        return false;
    }

    @Override
    public InitSign initSign(String orderRecordId, List<SinosigSignDTO> signDtos) {
        JSONObject object = new JSONObject();
        try {
            object.put("orderRecordId", orderRecordId);
            // Unlike the other initSign overload, the list goes under types as objects built by
            // getJsonArray, and it is posted to the same signature/status path.
            object.put("types", getJsonArray(signDtos));
            String result = new STHttpUtils(context).postJsonRequestWithVersion(url + "signature/status", JSONObjectInstrumentation.toString(object), "v1.0.0");
            return (InitSign) JsonParser.json2Result(new InitSign(), result);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @NonNull
    private JSONArray getJsonArray(List<SinosigSignDTO> signDtos) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (SinosigSignDTO temp : signDtos) {
            JSONObject json = new JSONObject();
            json.put("signFileType", temp.getSignFileType());
            json.put("role", temp.getRole());
            json.put("signType", temp.getSignType());
            json.put("idCardNo", temp.getIdCardNo());
            jsonArray.put(json);
        }
        return jsonArray;
    }
}
