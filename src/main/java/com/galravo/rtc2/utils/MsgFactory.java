/*
 * Builds and reads text messages whose fields are joined by "&": a fixed head string comes first,
 * then the sender's uid, then numbers or strings that depend on the message type. Each createMsg…
 * method joins one field layout. Each isMsg… method recognises a layout only by checking whether
 * the text starts with its head. The get… methods split on the separator and pull out one field by
 * its position. reCreateMsg ties these together: it identifies a received message, reads its
 * fields back by position and rebuilds the same message with the given sender uid in place of the
 * uid it carried.
 */
package com.galravo.rtc2.utils;

import android.text.TextUtils;

import com.galravo.base.log.CLog;
import com.galravo.base.util.StMathUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 生成并解析消息的工具类。消息的各字段之间都以字符 {@link #SEPARATOR} 进行分割。
 * 请注意:消息格式是约定俗成的； 消息还原原理是将收到的消息进行逆运算还原
 */
public class MsgFactory {

    /**
     * 私有构造函数
     */
    private MsgFactory() {
    }

    /**
     * 消息字段分隔符
     */
    private static final String SEPARATOR = "&";
    /**
     * 流程消息头
     */
    private static final String MSG_START_PHASE = "msgStartPhase";
    /**
     * 流程
     */
    private static final String MSG_PHASE_ACTION = "msgPhaseAction";
    /**
     * 开始录制
     */
    private static final String MSG_START_RECORD = "msgStartRecord";
    /**
     * 结束录制
     */
    private static final String MSG_STOP_RECORD = "msgStopRecord";
    /**
     * 跳转到结束环节
     */
    private static final String MSG_END_PHASE_ACTION = "msgEndPhaseAction";
    /**
     * 流程结束头
     */
    private static final String MSG_STOP_PHASE = "msgStopPhase";
    /**
     * 滚动 Pdf 消息头
     */
    private static final String MSG_FILE_PAGE_SCROLL = "msgFilePageScroll";
    /**
     * H5 滚动消息
     */
    private static final String MSG_SCROLL = "msgH5FilePageScroll";
    /**
     * 显示或隐藏 pdf 消息
     */
    private static final String MSG_PDF_FILE = "msgPdfFile";
    /**
     * 跳转到 pdf 的指定页
     */
    private static final String MSG_JUMP_TO_PAGE_IN_PDF_FILE = "msgJumpToPageInPdfFile";
    /**
     * 某个环节答案重播
     */
    private static final String MSG_ANSWER_REPLAY = "msgAnswerReplay";
    /**
     * 重新配对环节
     */
    private static final String MSG_PHASE_RESTART_FACE_PAIR = "msgPhaseReFacePair";
    /**
     * 普通签名
     **/
    private static final String MSG_SIGNATURE_PARAMS = "msgSignatureParams";
    /**
     * 停止语音
     */
    private static final String MSG_STOP_READ = "msgStateStop";
    /**
     * 用户角色信息
     */
    private static final String MSG_ROLE_INFO = "msgRoleInfo";
    /**
     * 显示弹窗消息头
     */
    private static final String MSG_SHOW_CONFIRM = "msgShowConfirm";
    /**
     * ASR 重播流程消息头
     */
    private static final String MSG_PHASE_SHOW_ASR_ANSWER = "msgPhaseShowAsrAnswer";
    /**
     * 选择框变化
     */
    private static final String MSG_REDIO_BTN_STATE = "msgRedioBtnState";
    /**
     * Ai 评估结果
     */
    private static final String MSG_AI_RESULT_SYNCHRONIZE = "msgAiResultSynchronize";
    /**
     * 移交控制权
     **/
    private static final String MSG_TRANSFER_CONTROLLER = "msgTransferController";
    /**
     * 显示同意按钮
     **/
    private static final String MSG_SHOW_AGREE_BTN = "msgShowAgreeBtn";

    /**
     * 获取创建用户信息的消息
     *
     * @param uid
     * @param reviewType
     * @param userRole
     * @param uniqueNo
     * @return
     */
    public static String createMsgRoleInfo(long uid, int reviewType,
                                           String userRole, String uniqueNo) {
        // Layout is head&uid&reviewType&userRole&uniqueNo. The two strings go in unencoded, so a
        // "&" inside either would add a field and push uniqueNo out of index 4. A null string is
        // written as the text "null".
        return MSG_ROLE_INFO + SEPARATOR + uid + SEPARATOR + reviewType
                + SEPARATOR + userRole + SEPARATOR + uniqueNo;
    }

    /**
     * 获取创建显示弹窗消息
     *
     * @param uid
     * @param bigPhaseStep
     * @param littlePhaseStep
     * @return
     */
    public static String createMsgShowConfirm(long uid, int bigPhaseStep,
                                              int littlePhaseStep) {
        // Produces head&uid&bigPhaseStep&littlePhaseStep. For example, uid 7 with steps 2 and 3
        // gives "msgShowConfirm&7&2&3", and getBigPhaseStep and getLittlePhaseStep read 2 and 3
        // back from indexes 2 and 3.
        return MSG_SHOW_CONFIRM + SEPARATOR + uid + SEPARATOR + bigPhaseStep
                + SEPARATOR + littlePhaseStep;
    }

    /**
     * 获取创建签名消息
     *
     * @param uid
     * @param bigPhaseStep
     * @param littlePhaseStep
     * @param checkState
     * @param address
     * @param signatureFilePath
     * @return
     */
    public static String createMsgSignatureParams(long uid, int bigPhaseStep,
                                                  int littlePhaseStep, int checkState, String address, String signatureFilePath) {
        // Seven fields: head, uid, bigPhaseStep, littlePhaseStep, checkState, address and
        // signatureFilePath. reCreateMsg reads them back from indexes 2 to 6, so address and
        // signatureFilePath must not contain "&". If they did, the path would move to a later
        // index and be dropped on rebuild. getCheckBoxState treats index 4 equal to 1 as checked.
        return MSG_SIGNATURE_PARAMS + SEPARATOR + uid + SEPARATOR
                + bigPhaseStep + SEPARATOR + littlePhaseStep + SEPARATOR
                + checkState + SEPARATOR + address + SEPARATOR + signatureFilePath;
    }

    /**
     * 获取开始语音的消息
     *
     * @param uid
     * @return
     */
    public static String createMsgStartPhase(long uid, int bigPhaseStep, int littlePhaseStep) {
        // Same four-field layout as createMsgStopPhase. Only the head differs, and the head is the
        // only thing isMsgStartPhase and isMsgStopPhase compare.
        return MSG_START_PHASE + SEPARATOR + uid + SEPARATOR + bigPhaseStep + SEPARATOR + littlePhaseStep;
    }

    /**
     * 获取结束语音的消息
     *
     * @param uid
     * @return
     */
    public static String createMsgStopPhase(long uid, int bigPhaseStep, int littlePhaseStep) {
        return MSG_STOP_PHASE + SEPARATOR + uid + SEPARATOR + bigPhaseStep + SEPARATOR + littlePhaseStep;
    }

    /**
     * 获取移交控制权的消息
     *
     * @param uid
     * @param reviewType
     * @param fromUserId
     * @return
     */
    public static String createMsgTransferController(long uid, int reviewType, int littlePhaseStep, String fromUserId) {
        // Layout is head&uid&reviewType&littlePhaseStep&fromUserId. getTransferControllerMsg later
        // strips the uid field from this text, and reCreateMsg reads fromUserId back from index 4
        // as a plain string.
        return MSG_TRANSFER_CONTROLLER + SEPARATOR + uid + SEPARATOR + reviewType + SEPARATOR + littlePhaseStep + SEPARATOR + fromUserId;
    }

    /**
     * 获取AI有结果之后，方便同步结果的消息。
     *
     * @param uid
     * @param reviewType
     * @param reviewResult
     * @param msgContent
     * @return
     */
    public static String createMsgWhenAiHasAResult(long uid, int reviewType,
                                                   int reviewResult, int phaseStep, String msgContent) {
        // msgContent is the last field and is not encoded, so any "&" in it splits it into extra
        // fields unless the split is limited to 6 parts, which keeps the content whole.
        return MSG_AI_RESULT_SYNCHRONIZE + SEPARATOR + uid + SEPARATOR
                + reviewType + SEPARATOR + reviewResult + SEPARATOR + phaseStep
                + SEPARATOR + msgContent;
    }

    /*** 获取隐藏 pdf 的消息
     *
     * @param uid
     * @param fileName
     * @return
     */
    public static String createMsgWhenHidePdfFile(long uid, String fileName) {
        // The literal 0 at index 2 marks hide, and createMsgWhenShowPdfFile writes 1 in the same
        // place. Both messages share the msgPdfFile head, so isMsgHidePdfFile and isMsgShowPdfFile
        // parse that index to tell them apart.
        return MSG_PDF_FILE + SEPARATOR + uid + SEPARATOR + 0 + SEPARATOR + fileName;
    }

    /**
     * 跳转到最后一个环节
     *
     * @param uid
     * @return
     */
    public static String createMsgWhenJumpToEndPhase(long uid) {
        // Carries only head and uid, so the receiver gets nothing beyond the sender.
        return MSG_END_PHASE_ACTION + SEPARATOR + uid;
    }

    /**
     * 获取跳转到 pdf 指定页的消息
     *
     * @param uid             用户 id
     * @param bigPhaseStep    大流程步骤
     * @param littlePhaseStep 小流程步骤
     * @param pagePdf         pdf 页数
     * @param pagerBehavior   页面行为
     * @return
     */
    public static String createMsgWhenJumpToPageInPdfFile(long uid, int bigPhaseStep, int littlePhaseStep, int pagePdf,
                                                          int pagerBehavior) {
        // Six fields. getPdfPage reads pagePdf from index 4 (0 when absent), and
        // getPdfPageBehavior reads pagerBehavior from index 5 (-1 when absent).
        return MSG_JUMP_TO_PAGE_IN_PDF_FILE + SEPARATOR + uid + SEPARATOR + bigPhaseStep + SEPARATOR
                + littlePhaseStep + SEPARATOR + pagePdf + SEPARATOR + pagerBehavior;
    }

    /**
     * 获取跳转到指定环节的消息
     *
     * @param uid
     * @param bigPhaseStep
     * @param littlePhaseStep
     * @param hasParam
     * @param message
     * @return
     */
    public static String createMsgWhenJumpToSpecifiedPhase(long uid,
                                                           int bigPhaseStep,
                                                           int littlePhaseStep,
                                                           boolean hasParam,
                                                           String message) {
        // The four fixed fields are always present. Only the optional text field below is
        // URL-encoded, which lets it hold "&" without adding fields when split.
        String msg = MSG_PHASE_ACTION + SEPARATOR + uid + SEPARATOR + bigPhaseStep + SEPARATOR + littlePhaseStep;
        // When hasParam is false, the message has exactly four fields and no trailing separator.
        // reCreateMsg restores this flag from the field count, so adding an extra fixed field here
        // would change how that count is read.
        if (hasParam) {
            try {
                // Encoding turns "&" into "%26" and a space into "+". reCreateMsg decodes the text
                // before passing it back here, so a rebuilt message carries the same encoded text.
                msg += SEPARATOR + URLEncoder.encode(message, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run. If it did, the message would be returned without its text
                // field.
                CLog.e("exception:", e.getMessage());
            }
        }
        return msg;
    }

    /**
     * 获取某个环节答案重播的消息
     *
     * @param uid
     * @param bigPhaseStep
     * @param littlePhaseStep
     * @return
     */
    public static String createMsgWhenReplaySpecifiedPhase(long uid,
                                                           int bigPhaseStep,
                                                           int littlePhaseStep) {
        // Same four-field layout as the phase messages, under the replay head.
        return MSG_ANSWER_REPLAY + SEPARATOR + uid + SEPARATOR
                + bigPhaseStep + SEPARATOR + littlePhaseStep;
    }

    /**
     * 获取重新配对消息
     */
    public static String createMsgWhenRestartFacePair(long uid,
                                                      int bigPhaseStep,
                                                      int littlePhaseStep,
                                                      int pointCoordinate) {
        // Adds pointCoordinate as a fifth field at index 4, which reCreateMsg reads back as an
        // integer.
        return MSG_PHASE_RESTART_FACE_PAIR + SEPARATOR + uid + SEPARATOR
                + bigPhaseStep + SEPARATOR + littlePhaseStep + SEPARATOR + pointCoordinate;
    }
    /**
     * 开始录制的消息
     *
     * @param uid
     * @return
     */
    public static String createMsgWhenStartRecord(long uid) {
        // Carries only head and uid.
        return MSG_START_RECORD + SEPARATOR + uid;
    }

    /**
     * 停止录制的消息
     *
     * @param uid
     * @return
     */
    public static String createMsgWhenStopRecord(long uid) {
        return MSG_STOP_RECORD + SEPARATOR + uid;
    }

    /**
     * 获取显示 pdf 的消息
     *
     * @param uid
     * @return
     */
    public static String createMsgWhenShowPdfFile(long uid, String fileName) {
        // The 1 at index 2 is the flag that isMsgShowPdfFile parses. The file name at index 3 is
        // not encoded, so it must not contain "&".
        return MSG_PDF_FILE + SEPARATOR + uid + SEPARATOR + 1 + SEPARATOR
                + fileName;
    }

    /**
     * 获取展示文本答案环节的消息
     *
     * @param uid
     * @param bigPhaseStep
     * @param littlePhaseStep
     * @return
     */
    public static String createMsgWhenShowAsrAnswer(long uid, int bigPhaseStep, int littlePhaseStep) {
        // Same four-field layout as the phase messages, under the ASR answer head.
        return MSG_PHASE_SHOW_ASR_ANSWER + SEPARATOR + uid + SEPARATOR + bigPhaseStep + SEPARATOR + littlePhaseStep;
    }

    /**
     * 获取生成对应的流程信息
     *
     * @param senderUid
     * @param msg
     * @return
     */
    public static String reCreateMsg(long senderUid, String msg) {
        // A null or empty input is returned unchanged rather than turned into null, so callers get
        // back exactly what they passed in.
        if (TextUtils.isEmpty(msg)) {
            return msg;
        }


        // String.split treats SEPARATOR as a regular expression. "&" has no special meaning there,
        // but a separator such as "|" would. Trailing empty fields are dropped, so
        // "msgPhaseAction&7&2&3&" yields four parts, not five.
        String[] msgStrs = msg.split(SEPARATOR);

        // The checks run in order, and each tests only a head prefix, so the first head the text
        // starts with wins. A new head that begins with an existing head must be checked before
        // it.
        if (isMsgStartRecord(msg)) {
            return createMsgWhenStartRecord(senderUid);
        }

        if (isMsgStopRecord(msg)) {
            return createMsgWhenStopRecord(senderUid);
        }

        if (isMsgPhaseAction(msg)) {
            // Reading the raw value first means textMsg still holds the encoded text if decoding
            // throws the caught exception. Otherwise the decode undoes the encoding done by
            // createMsgWhenJumpToSpecifiedPhase.
            String textMsg = readMsgStrParams(msgStrs, 4);
            try {
                textMsg = URLDecoder.decode(readMsgStrParams(msgStrs, 4), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // hasParam is true only when a fifth field exists, so a message built without text is
            // rebuilt without it. For example, "msgPhaseAction&7&2&3&a%26b" from sender 9 decodes
            // to "a&b", is encoded again and yields "msgPhaseAction&9&2&3&a%26b".
            return createMsgWhenJumpToSpecifiedPhase(senderUid,
                    readMsgIntParams(msgStrs, 2),
                    readMsgIntParams(msgStrs, 3),
                            msgStrs.length >= 5,
                    textMsg);
        }

        if (isMsgEndPhaseAction(msg)) {
            return createMsgWhenJumpToEndPhase(senderUid);
        }

        if (isMsgPhaseShowAsrAnswer(msg)) {
            return createMsgWhenShowAsrAnswer(senderUid, readMsgIntParams(msgStrs, 2),
                    readMsgIntParams(msgStrs, 3));
        }

        // isMsgShowPdfFile and isMsgHidePdfFile both parse index 2. A msgPdfFile message reaching
        // this point therefore needs at least three fields with an integer at index 2, or the
        // parse exception leaves this method. The file name at index 3 is copied as is.
        if (isMsgShowPdfFile(msg)) {
            return createMsgWhenShowPdfFile(senderUid, readMsgStrParams(msgStrs, 3));
        }

        if (isMsgHidePdfFile(msg)) {
            return createMsgWhenHidePdfFile(senderUid, readMsgStrParams(msgStrs, 3));
        }

        if (isMsgJumpToPageInPdfFile(msg)) {
            return createMsgWhenJumpToPageInPdfFile(senderUid, readMsgIntParams(msgStrs, 2)
                , readMsgIntParams(msgStrs, 3)
                , readMsgIntParams(msgStrs, 4)
                , readMsgIntParams(msgStrs, 5));
        }


        // The numeric fields come from the unlimited split. The first five pieces are the same in
        // both splits, so only the content at index 5 needs the limited one.
        if (isMsgAiResultSynchronize(msg)) {
            return createMsgWhenAiHasAResult(senderUid,
                    readMsgIntParams(msgStrs, 2),
                    readMsgIntParams(msgStrs, 3),
                    readMsgIntParams(msgStrs, 4),
                    readMsgStrParams(msg.split(SEPARATOR, 6), 5));
        }

        // The remaining branches each read integers with readMsgIntParams, so a missing or short
        // field is rebuilt as 0 rather than failing.
        if (isMsgAnswerReplay(msg)) {
            return createMsgWhenReplaySpecifiedPhase(senderUid, readMsgIntParams(msgStrs, 2),
                    readMsgIntParams(msgStrs, 3));
        }

        if (isMsgPhaseRestartFacePair(msg)) {
            return createMsgWhenRestartFacePair(senderUid, readMsgIntParams(msgStrs, 2),
                    readMsgIntParams(msgStrs, 3),
                    readMsgIntParams(msgStrs, 4));
        }

        // checkState is read as an integer at index 4, while address and path are copied unchanged
        // from indexes 5 and 6.
        if (isMsgSignatureParams(msg)) {
            return createMsgSignatureParams(senderUid, readMsgIntParams(msgStrs, 2),
                    readMsgIntParams(msgStrs, 3),
                    readMsgIntParams(msgStrs, 4),
                    readMsgStrParams(msgStrs, 5),
                    readMsgStrParams(msgStrs, 6));
        }

        if (isMsgStopPhase(msg)) {
            return createMsgStopPhase(senderUid, readMsgIntParams(msgStrs, 2),
                    readMsgIntParams(msgStrs, 3));
        }

        if (isMsgStartPhase(msg)) {
            return createMsgStartPhase(senderUid, readMsgIntParams(msgStrs, 2),
                    readMsgIntParams(msgStrs, 3));
        }

        // fromUserId stays a string, so any text, including an empty one, is carried through
        // unchanged.
        if (isMsgTransferController(msg)) {
            return createMsgTransferController(senderUid, readMsgIntParams(msgStrs, 2),
                    readMsgIntParams(msgStrs, 3),
                    readMsgStrParams(msgStrs, 4));
        }

        if (isMsgShowConfirm(msg)) {
            return createMsgShowConfirm(senderUid, readMsgIntParams(msgStrs, 2),
                    readMsgIntParams(msgStrs, 3));
        }

        // reviewType comes from index 2, and the two strings from indexes 3 and 4.
        if (isMsgRoleInfo(msg)) {
            return createMsgRoleInfo(senderUid, readMsgIntParams(msgStrs, 2),
                    readMsgStrParams(msgStrs, 3),
                    readMsgStrParams(msgStrs, 4));
        }

        // Heads that have only an isMsg… check in this class fall through to null, and so does any
        // unknown text: page scrolls, stop-read, radio state and agree button. Callers must
        // therefore handle a null result for non-empty input.
        return null;
    }

    /**
     * Each simple isMsg… check in this class follows this pattern: null or empty gives false, and
     * otherwise only the head prefix is compared. Field count and field values are not checked.
     */
    public static boolean isMsgStartRecord(String msg) {
        boolean ret = !TextUtils.isEmpty(msg);
        if (ret) {
            ret = msg.startsWith(MSG_START_RECORD);
        }
        return ret;
    }

    public static boolean isMsgStopRecord(String msg) {
        boolean ret = !TextUtils.isEmpty(msg);
        if (ret) {
            ret = msg.startsWith(MSG_STOP_RECORD);
        }
        return ret;
    }

    /*** 是否存在滚动 pdf 消息
     *
     * @param msg
     * @return
     */
    public static boolean isMsgFilePageScroll(String msg) {
        // Matches text that starts with the page-scroll head. No builder here writes this head,
        // and reCreateMsg returns null for it.
        boolean ret = !TextUtils.isEmpty(msg);
        if (ret) {
            ret = msg.startsWith(MSG_FILE_PAGE_SCROLL);
        }
        return ret;
    }

    /*** 是否存在滚动 Html 消息
     *
     * @param msg
     * @return
     */
    public static boolean isMsgScroll(String msg) {
        // Same prefix test with the H5 scroll head. getScrollDistance is the reader that takes the
        // last field of such text.
        boolean ret = !TextUtils.isEmpty(msg);
        if (ret) {
            ret = msg.startsWith(MSG_SCROLL);
        }
        return ret;
    }

    public static boolean isMsgEndPhaseAction(String msg) {
        boolean ret = !TextUtils.isEmpty(msg);
        if (ret) {
            ret = msg.startsWith(MSG_END_PHASE_ACTION);
        }
        return ret;
    }

    /**
     * 是否是开始语音的消息
     *
     * @param msg
     * @return
     */
    public static boolean isMsgStartPhase(String msg) {
        boolean ret = !TextUtils.isEmpty(msg);
        if (ret) {
            ret = msg.startsWith(MSG_START_PHASE);
        }
        return ret;
    }

    /**
     * 是否是结束语音的消息
     *
     * @param msg
     * @return
     */
    public static boolean isMsgStopPhase(String msg) {
        boolean ret = !TextUtils.isEmpty(msg);
        if (ret) {
            ret = msg.startsWith(MSG_STOP_PHASE);
        }
        return ret;
    }

    /**
     * 是否是签名的消息
     *
     * @param msg
     * @return
     */
    public static boolean isMsgSignatureParams(String msg) {
        boolean ret = !TextUtils.isEmpty(msg);
        if (ret) {
            ret = msg.startsWith(MSG_SIGNATURE_PARAMS);
        }
        return ret;
    }

    /**
     * 是否是停止语音的消息
     *
     * @param msg
     * @return
     */
    public static boolean isMsgStateStop(String msg) {
        // Prefix test for the stop-read head. Nothing in this class builds that head, and
        // reCreateMsg returns null for it.
        boolean ret = !TextUtils.isEmpty(msg);
        if (ret) {
            ret = msg.startsWith(MSG_STOP_READ);
        }
        return ret;
    }

    /**
     * 是否是重新配对人脸的消息
     *
     * @param msg
     * @return
     */
    public static boolean isMsgPhaseRestartFacePair(String msg) {
        boolean ret = !TextUtils.isEmpty(msg);
        if (ret) {
            ret = msg.startsWith(MSG_PHASE_RESTART_FACE_PAIR);
        }
        return ret;
    }

    /**
     * 是否是答案重播的消息
     *
     * @param msg
     * @return
     */
    public static boolean isMsgAnswerReplay(String msg) {
        boolean ret = !TextUtils.isEmpty(msg);
        if (ret) {
            ret = msg.startsWith(MSG_ANSWER_REPLAY);
        }
        return ret;
    }

    /**
     * 是否是跳转到PDF指定页的消息
     *
     * @param msg
     * @return
     */
    public static boolean isMsgJumpToPageInPdfFile(String msg) {
        boolean ret = !TextUtils.isEmpty(msg);
        if (ret) {
            ret = msg.startsWith(MSG_JUMP_TO_PAGE_IN_PDF_FILE);
        }
        return ret;
    }

    /**
     * 是否是显示PDF文件的消息
     *
     * @param msg
     * @return
     */
    public static boolean isMsgShowPdfFile(String msg) {
        boolean ret = !TextUtils.isEmpty(msg);
        if (ret) {
            // The && stops before the split for other heads. For msgPdfFile text, index 2 must
            // exist and be an integer, or an exception propagates. For example,
            // "msgPdfFile&7&1&a.pdf" gives true.
            ret = msg.startsWith(MSG_PDF_FILE) && Integer.parseInt(msg.split(SEPARATOR)[2]) == 1;
        }
        return ret;
    }

    /**
     * 是否是隐藏PDF文件的消息
     *
     * @param msg
     * @return
     */
    public static boolean isMsgHidePdfFile(String msg) {
        boolean ret = !TextUtils.isEmpty(msg);
        if (ret) {
            // Same test as isMsgShowPdfFile, but with the flag 0. Any other integer at index 2
            // makes both checks false.
            ret = msg.startsWith(MSG_PDF_FILE) && Integer.parseInt(msg.split(SEPARATOR)[2]) == 0;
        }
        return ret;
    }

    /**
     * 是否是跳转到指定环节的消息
     *
     * @param msg
     * @return
     */
    public static boolean isMsgPhaseAction(String msg) {
        boolean ret = !TextUtils.isEmpty(msg);
        if (ret) {
            ret = msg.startsWith(MSG_PHASE_ACTION);
        }
        return ret;
    }

    /**
     * 是否是 ASR 展示文本展示的消息
     *
     * @param msg
     * @return
     */
    public static boolean isMsgPhaseShowAsrAnswer(String msg) {
        boolean ret = !TextUtils.isEmpty(msg);
        if (ret) {
            ret = msg.startsWith(MSG_PHASE_SHOW_ASR_ANSWER);
        }
        return ret;
    }

    /**
     * 是否是AI已经有结果的消息
     *
     * @param msg
     * @return
     */

    public static boolean isMsgAiResultSynchronize(String msg) {
        boolean ret = !TextUtils.isEmpty(msg);
        if (ret) {
            ret = msg.startsWith(MSG_AI_RESULT_SYNCHRONIZE);
        }
        return ret;
    }

    /**
     * 获取去掉 uid 字段后的 AI 结果同步消息
     *
     * @param msg
     * @return
     */
    public static String getMsgAiResultSynchronizeMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            String[] msgs = msg.split(SEPARATOR);
            if (msgs.length >= 3) {
                // Finds the second "&", the one that ends the uid field, and keeps everything from
                // it onwards. For example, "msgAiResultSynchronize&42&1&5&3&ok" becomes
                // "msgAiResultSynchronize&1&5&3&ok". The length check ensures two separators
                // exist, so index is never -1.
                int index = msg.indexOf(SEPARATOR, msg.indexOf(SEPARATOR) + 1);
                // The constant head is prepended whatever head msg actually starts with.
                return MSG_AI_RESULT_SYNCHRONIZE + msg.substring(index);
            }
        }
        return null;
    }

    /**
     * 获取消息头
     *
     * @param msg
     * @return
     */
    public static String getMsgHead(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            String[] msgs = msg.split(SEPARATOR);
            // Text without "&" splits into a single part, so the whole string is returned as the
            // head.
            return msgs[0];
        }
        return null;
    }

    /**
     * 获取滚动距离
     *
     * @param msg
     * @return
     */
    public static String getScrollDistance(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            String[] msgs = msg.split(SEPARATOR);
            // Returns the last field left after trailing empty fields are dropped. For example,
            // "msgFilePageScroll&7&120" gives "120", and so does "msgFilePageScroll&7&120&".
            return msgs[msgs.length - 1];
        }
        return null;
    }

    /**
     * 获取用户角色信息
     *
     * @param msg
     * @return
     */
    public static String getUserRole(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            String[] msgs = msg.split(SEPARATOR);
            if (msgs.length >= 3) {
                // Returns the third field (index 2), or null when the message has fewer than three
                // fields.
                return msgs[2];
            }
        }
        return null;
    }

    /**
     * 获取用户名称
     *
     * @param msg
     * @return
     */
    public static String getUserName(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            String[] msgs = msg.split(SEPARATOR);
            if (msgs.length >= 4) {
                // Returns the fourth field (index 3), or null when there are fewer than four.
                return msgs[3];
            }
        }
        return null;
    }

    /**
     * 获取 pdf 文件名称
     *
     * @param msg
     * @return
     */
    public static String getPdfFileName(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            String[] msgs = msg.split(SEPARATOR);
            if (msgs.length >= 4) {
                // For both msgPdfFile layouts, index 3 is where the file name was written.
                return msgs[3];
            }
        }
        return null;
    }

    /**
     * 获取 pdf 指定页
     *
     * @param msg
     * @return
     */
    public static int getPdfPage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            String[] msgs = msg.split(SEPARATOR);
            if (msgs.length >= 5) {
                // Parsed with Integer.parseInt, so a non-integer field throws
                // NumberFormatException instead of returning the default 0.
                return Integer.parseInt(msgs[4]);
            }
        }
        return 0;
    }

    /**
     * 获取 pdf 页面行为
     *
     * @param msg
     * @return
     */
    public static int getPdfPageBehavior(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            String[] msgs = msg.split(SEPARATOR);
            if (msgs.length >= 6) {
                // Absence is signalled with -1 rather than 0, so it can be told apart from a real
                // behavior value of 0. A non-integer field throws.
                return Integer.parseInt(msgs[5]);
            }
        }
        return -1;
    }

    /**
     * 获取当前流程的大流程
     *
     * @param msg
     * @return
     */
    public static int getBigPhaseStep(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            String[] msgs = msg.split(SEPARATOR);
            if (msgs.length >= 3) {
                // Index 2 holds bigPhaseStep in the phase, confirm, replay and PDF-page layouts. A
                // non-integer value there throws NumberFormatException.
                return Integer.parseInt(msgs[2]);
            }
        }
        return 0;
    }

    /**
     * 获取当前流程的小流程
     *
     * @param msg
     * @return
     */
    public static int getLittlePhaseStep(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            String[] msgs = msg.split(SEPARATOR);
            if (msgs.length >= 4) {
                // Index 3 holds littlePhaseStep in the same layouts. It returns 0 when fewer than
                // four fields exist.
                return Integer.parseInt(msgs[3]);
            }
        }
        return 0;
    }

    /**
     * 获取去掉 uid 字段后的控制权移交消息
     *
     * @param msg
     * @return
     */
    public static String getTransferControllerMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            String[] msgs = msg.split(SEPARATOR);
            if (msgs.length >= 3) {
                // Same uid stripping as getMsgAiResultSynchronizeMsg. For example,
                // "msgTransferController&42&2&3&u1" becomes "msgTransferController&2&3&u1".
                int index = msg.indexOf(SEPARATOR, msg.indexOf(SEPARATOR) + 1);
                return MSG_TRANSFER_CONTROLLER + msg.substring(index);
            }
        }
        return null;
    }

    /**
     * 获取是否签名成功的消息
     *
     * @param msg
     * @return
     */
    public static boolean isMsgSignResultSuccess(String msg) {
        boolean ret = false;
        if (!TextUtils.isEmpty(msg)) {
            ret = msg.startsWith(MSG_AI_RESULT_SYNCHRONIZE);
            if (ret) {
                String[] msgs = msg.split(SEPARATOR);
                if (msgs.length >= 5) {
                    // Index 4 is where createMsgWhenAiHasAResult writes phaseStep. The compare is
                    // exact on the text, so "05" would not match. Fewer than five fields gives
                    // false.
                    ret = msgs[4].equals("5");
                } else {
                    ret = false;
                }
            }
        }
        return ret;
    }

    /**
     * 获取是否签名失败的消息
     *
     * @param msg
     * @return
     */
    public static boolean isMsgSignResultFailure(String msg) {
        boolean ret = false;
        if (!TextUtils.isEmpty(msg)) {
            ret = msg.startsWith(MSG_AI_RESULT_SYNCHRONIZE);
            if (ret) {
                String[] msgs = msg.split(SEPARATOR);
                if (msgs.length >= 5) {
                    // Same test as isMsgSignResultSuccess, but against "4". Both methods can be
                    // false for the same message.
                    ret = msgs[4].equals("4");
                } else {
                    ret = false;
                }
            }
        }
        return ret;
    }

    /**
     * 是否是用户角色信息
     *
     * @param msg
     * @return
     */
    public static boolean isMsgRoleInfo(String msg) {
        boolean ret = !TextUtils.isEmpty(msg);
        if (ret) {
            ret = msg.startsWith(MSG_ROLE_INFO);
        }
        return ret;
    }

    /**
     * 是否控制权移交
     *
     * @param msg
     * @return
     */
    public static boolean isMsgTransferController(String msg) {
        boolean ret = !TextUtils.isEmpty(msg);
        if (ret) {
            ret = msg.startsWith(MSG_TRANSFER_CONTROLLER);
        }
        return ret;
    }

    /**
     * 是否显示弹窗消息
     *
     * @param msg
     * @return
     */
    public static boolean isMsgShowConfirm(String msg) {
        boolean ret = !TextUtils.isEmpty(msg);
        if (ret) {
            ret = msg.startsWith(MSG_SHOW_CONFIRM);
        }
        return ret;

    }

    /**
     * 是否是选择框状态发生改变
     *
     * @param msg
     * @return
     */
    public static boolean isMsgRedioBtnState(String msg) {
        boolean ret = !TextUtils.isEmpty(msg);
        if (ret) {
            ret = msg.startsWith(MSG_REDIO_BTN_STATE);
        }
        return ret;
    }

    /**
     * 是否显示同意框
     *
     * @param msg
     * @return
     */
    public static boolean isMsgShowAgreeBtn(String msg) {
        boolean ret = !TextUtils.isEmpty(msg);
        if (ret) {
            ret = msg.startsWith(MSG_SHOW_AGREE_BTN);
        }
        return ret;
    }

    /**
     * 获取checkbox状态
     */
    public static boolean getCheckBoxState(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            String[] msgs = msg.split(SEPARATOR);
            if (msgs.length >= 5) {
                // Only an integer equal to 1 gives true. Any other integer gives false, and a
                // non-integer throws NumberFormatException.
                return Integer.parseInt(msgs[4]) == 1 ? true : false;
            }
        }
        return false;
    }

    /**
     * 获取地址信息
     */
    public static String getAddress(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            String[] msgs = msg.split(SEPARATOR);
            if (msgs.length >= 5) {
                // Index 4 is returned as raw text without decoding, or null when fewer than five
                // fields exist.
                return msgs[4];
            }
        }
        return null;
    }

    private static int readMsgIntParams(String[] params, int index) {
        // A missing index gives 0, so a short message is rebuilt with zeros instead of throwing.
        // Parsing is handed to StMathUtil.parseInt.
        if (params == null || params.length <= index) {
            return 0;
        }
        return StMathUtil.parseInt(params[index]);
    }

    private static String readMsgStrParams(String[] params, int index) {
        // A missing index gives "", which a createMsg… method then writes as an empty field. For
        // the phase text, URLDecoder leaves "" unchanged.
        if (params == null || params.length <= index) {
            return "";
        }
        return params[index];
    }
}
