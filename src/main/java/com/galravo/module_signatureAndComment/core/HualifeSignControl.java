/*
 * Builds the URL for a web signing page, with an OCR config, and prepares signer data before
 * signing starts. buildSignUrl serializes a JSON config, percent-encodes it, and adds it to the
 * builder's extra parameters. For signatureType 1 the signer's full name is the page content; for
 * any other type the risk prompt is. The scene and copy mode are always set, and remote room info
 * is added only on the remote path. initSign walks the video's phases and keeps each SIGN phase,
 * using the remote or offline fields as the inherited remote flag selects, then either reports
 * success at once or hands the list to the helper.
 */
package com.galravo.module_signatureAndComment.core;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.galravo.base.log.CLog;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_remote.bean.SinosigSignDTO;
import com.galravo.module_remote.helper.InitSignHelper;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.impl.base.SignCommentSyncImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HualifeSignControl extends SignCommentBaseControl {

    /**
     * remote is stored by the base class and later decides whether getSinosigSignatureList reads a
     * phase's remote or offline signature fields.
     */
    public HualifeSignControl(StBaseActivity activity, boolean remote) {
        super(activity, remote);
    }

    /**
     * Returns the config as compact JSON text; buildSignUrl URL-encodes it before use.
     */
    private String getSignatureConfigJson(@NonNull SignatureAndCommentDTO signAndComment) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ocrUrl", "https://signature-ocr.example/cl/signature/trackRecognition");
        // For any other signature type no username property is written, so the config carries only
        // ocrUrl, ocrType and maxTimes.
        if (signAndComment.getSignatureType() == 1) { // 直接签名
            jsonObject.addProperty("username", signAndComment.getFullName());
        }
        jsonObject.addProperty("ocrType", "huaxia");
        jsonObject.addProperty("maxTimes", 10);
        return jsonObject.toString();
    }

    /**
     * Returns an empty list, never null, when video, its phase lists or single entries are null.
     * The order follows the big phases, then the little phases inside each.
     */
    private List<SinosigSignDTO> getSinosigSignatureList(Video video) {
        List<SinosigSignDTO> signatureList = new ArrayList<>(); // 签名信息集合
        if (video != null) {
            List<BigPhase> bigPhaseList = video.getBigPhaseList(); // 获取大阶段列表
            if (bigPhaseList != null) {
                for (BigPhase bigPhase : bigPhaseList) {
                    // 遍历每个大阶段
                    if (bigPhase == null) {
                        continue;
                    }
                    List<LittlePhase> littlePhaseList = bigPhase.getLittlePhaseList(); // 获取小阶段列表
                    if (littlePhaseList != null) {
                        for (LittlePhase littlePhase : littlePhaseList) {
                            // 遍历每个小阶段
                            if (littlePhase != null
                                    && littlePhase.getLittlePhaseType() == LittlePhase.PHASE_TYPE.SIGN.getValue()) {
                                // 检查是否为签名阶段
                                if (remote) {
                                    // Remote sessions take the phase's remote signature object and
                                    // type; the user role and ID card number come from the same
                                    // getters in both branches.
                                    signatureList.add(new SinosigSignDTO(littlePhase.getRemoteSignatureObject(), littlePhase.getUserRole(),
                                            littlePhase.getRemoteSignatureType(), littlePhase.getIdCardNum()));
                                } else {
                                    // Offline sessions use the offline object and type, so one
                                    // phase can produce different DTOs depending on the remote
                                    // flag.
                                    signatureList.add(new SinosigSignDTO(littlePhase.getOfflineSignatureObject(), littlePhase.getUserRole(),
                                            littlePhase.getOfflineSignatureType(), littlePhase.getIdCardNum()));
                                }
                            }
                        }
                    }
                }
            }
        }
        // initSign relies on this list being non-null and tests only isEmpty.
        return signatureList;
    }

    /**
     * Overrides the base builder. Unlike the base, it always adds fontSize and config, puts the
     * full name instead of signaturePrompt for type 1, and sets the situCopy scene for every type.
     */
    @Override
    protected String buildSignUrl(@NonNull SignatureAndCommentDTO signAndComment, boolean built) {
        SignCommentSyncImpl.SignCommentBuilder builder = new SignCommentSyncImpl.SignCommentBuilder(String.valueOf(signAndComment.getOrderRecordId()));
        Map<String, String> extra = new HashMap<>();
        extra.put("fontSize", "100");

        // If encoding throws, the exception is logged and this initial value is what goes into
        // config.
        String configUrl = "";
        try {
            // Percent-encoding as UTF-8 lets the JSON text, with its braces and quotes, travel as
            // one string value.
            configUrl = URLEncoder.encode(getSignatureConfigJson(signAndComment), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            CLog.e("exception", e.getMessage());
        }
        extra.put("config", configUrl);
        // For example, type 1 with full name "A" puts content "A"; type 3 puts the risk prompt
        // text.
        if (signAndComment.getSignatureType() == 1) { // 直接签名
            extra.put("content", signAndComment.getFullName());
        } else { // 3分钟签名
            extra.put("content", signAndComment.getSignatureRiskPrompt());
        }

        // Applied for every signature type, whereas the base class sets this scene only for types
        // other than 1.
        builder.setScene("situCopy")
                .setCopy();

        // built is true only through startRemoteSignComment, so only the remote path attaches the
        // room info.
        if (built) {
            builder.setRemote(signAndComment.getRemoteRoomInfo());
        }
        // The extra map is handed over only after it is complete, so all four keys are present
        // before the URL is built.
        builder.builderOther(extra);
        return builder.buildUrl();
    }

    /**
     * With no SIGN phases, the helper gets initSuccess and no init request is made. Otherwise the
     * order record id is turned into a string and sent with the list, and order is read only in
     * that branch.
     */
    @Override
    public void initSign(Order order, Video video, InitSignHelper helper) {
        List<SinosigSignDTO> sinosigSignatureList = getSinosigSignatureList(video);
        if (sinosigSignatureList.isEmpty()) {
            helper.initSuccess();
        } else {
            helper.initSign(order.getOrderRecordId() + "", sinosigSignatureList);
        }
    }
}
