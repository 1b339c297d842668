/*
 * Default signing control, shared by subclasses, that turns a SignatureAndCommentDTO into a
 * signing page URL. startRemoteSignComment only returns the URL, built with remote room info.
 * startSignComment builds the URL without room info, stores it on the DTO, and opens the web view
 * activity with that DTO. initSign does nothing here, and preSign always lets signing continue.
 * Subclasses change behaviour by overriding buildSignUrl and initSign, which both entry points
 * call.
 */
package com.galravo.module_signatureAndComment.core;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_remote.helper.InitSignHelper;
import com.galravo.module_signatureAndComment.activity.ThirdPartWebViewShowSignatureAndCommentActivity;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.impl.base.SignCommentSyncImpl;

import java.util.HashMap;
import java.util.Map;

public class SignCommentBaseControl {

    /**
     * Used as the context that launches the web view activity in startSignComment.
     */
    protected final StBaseActivity activity;
    /**
     * Read by subclasses; HualifeSignControl uses it to choose between a phase's remote and
     * offline signature fields.
     */
    protected final boolean remote;

    public SignCommentBaseControl(StBaseActivity activity, boolean remote) {
        this.activity = activity;
        this.remote = remote;
    }

    /**
     * signatureType 1 sends signaturePrompt as content with no scene; any other value sends
     * signatureRiskPrompt and switches on the situCopy scene with copy mode.
     */
    protected String buildSignUrl(@NonNull SignatureAndCommentDTO signAndComment, boolean built) {
        SignCommentSyncImpl.SignCommentBuilder builder = new SignCommentSyncImpl.SignCommentBuilder(String.valueOf(signAndComment.getOrderRecordId()));
        Map<String, String> extra = new HashMap<>();
        if (signAndComment.getSignatureType() == 1) { // 直接签名
            extra.put("content", signAndComment.getSignaturePrompt());
        } else { // 3分钟签名
            extra.put("content", signAndComment.getSignatureRiskPrompt());
            builder.setScene("situCopy").setCopy();
        }
        // Only the remote entry point passes true, so local pages carry no room info.
        if (built) {
            builder.setRemote(signAndComment.getRemoteRoomInfo());
        }
        builder.builderOther(extra);
        return builder.buildUrl();
    }

    /**
     * 初始化签名
     *
     * @param order  订单
     * @param video  视频信息
     * @param helper 初始化签名回调
     */
    public void initSign(Order order, Video video, InitSignHelper helper) {

    }

    /**
     * 开始签名之前操作
     *
     * @param order        订单
     * @param littlePhase  小阶段
     * @param needContinue 是否需要继续签名
     */
    public void preSign(Order order, LittlePhase littlePhase, Consumer<Boolean> needContinue) {
        // A null callback is ignored. Otherwise the default always answers true, so subclasses
        // that need to block signing must override this method.
        if (needContinue != null) {
            needContinue.accept(true);
        }
    }

    /**
     * Builds the URL with built set to true and returns it without opening any screen, so the
     * caller decides how to use it.
     */
    public String startRemoteSignComment(@NonNull SignatureAndCommentDTO signAndComment) {
        return buildSignUrl(signAndComment, true);
    }

    public void startSignComment(@NonNull SignatureAndCommentDTO signAndComment) {
        // The URL is stored on the DTO before launch because the activity receives the DTO, not a
        // separate URL.
        String destinationUrl = buildSignUrl(signAndComment, false);
        signAndComment.setDestinationUrl(destinationUrl);
        // 启动ThirdPartWebViewShowSignatureAndCommentActivity，加载网页
        ThirdPartWebViewShowSignatureAndCommentActivity.doStartActivity(activity, signAndComment);
    }

}
