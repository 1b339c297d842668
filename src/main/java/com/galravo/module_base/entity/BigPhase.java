/*
 * Represents one big step of a procedure with its ordered list of little steps, and converts it to
 * and from JSON. json2Phase parses a step and numbers each child from a running identity counter,
 * keeping the next free value on the result so the caller can pass it to the next step's parse.
 * phase2JsonObject writes back only the fields read from JSON; sequence, status, last-one and
 * additional-record flags are set by callers and are not serialized.
 */
package com.galravo.module_base.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BigPhase implements Serializable {

    /**
     * json String keys
     */
    // 大步骤开始时间
    private static final String BIG_PHASE_BEGIN_TIME_STR = "bigPhaseBeginTime";
    // 大步骤结束时间
    private static final String BIG_PHASE_END_TIME_STR = "bigPhaseEndTime";
    // 大步骤id
    private static final String OSBP_ID_STR = "osbpId";
    // 大步骤名字
    private static final String BIG_PHASE_NAME_STR = "bigPhaseName";
    // 大步骤编号
    private static final String BIG_PHASE_NUM_STR = "bigPhaseNum";
    /**
     * Key whose value is read as a string and reparsed as a JSON array of little steps.
     */
    private static final String LITTLE_PHASE_LIST_STR = "littlePhaseList";
    // 是否需要纠正
    private static final String RECTIFY_FLAG = "rectifyFlag";


    /**
     * fields
     */
    private boolean isAdditionalRecord = false;
    // 是否需要纠正
    private int rectifyFlag;
    // 大步骤开始时间
    private int bigPhaseBeginTime;
    // 大步骤结束时间
    private int bigPhaseEndTime;
    // 大步骤唯一id
    private String osbpId;
    // 大步骤名字
    private String bigPhaseName;
    // 大步骤排序，从0开始计数
    private int bigPhaseSequence;
    // 大步骤编号
    private int bigPhaseNum;
    // 大步骤状态
    private int bigPhaseStatus;
    // 小步骤列表
    private List<LittlePhase> littlePhaseList;
    // 是否是最后一个大步骤
    private boolean isLastOne;
    /**
     * Identity number to give the first little step of the next big step.
     */
    private int littlePhaseIdentityNum;

    /**
     * Example: passing 5 for a list of three children numbers them 5, 6 and 7 and stores 8 on the
     * returned step.
     */
    public static BigPhase json2Phase(String bigPhaseStr, int littlePhaseIdentityNum) throws JSONException {
        JSONObject bigPhaseObj = new JSONObject(bigPhaseStr);
        List<LittlePhase> childPhaseList = new ArrayList<>();
        // getString throws JSONException when the key is absent, so littlePhaseList must be
        // present; an empty string skips parsing and leaves an empty child list.
        if (!TextUtils.isEmpty(bigPhaseObj.getString(LITTLE_PHASE_LIST_STR))) {
            JSONArray childPhaseArr = new JSONArray(bigPhaseObj.getString(LITTLE_PHASE_LIST_STR));
            // Each child gets status 11, its array index as sequence, a last-one flag on the final
            // index, and the current identity number.
            for (int j = 0; j < childPhaseArr.length(); j++) {
                LittlePhase childPhase = LittlePhase.json2ChildPhase(childPhaseArr.getString(j));
                childPhase.setLittlePhaseStatus(11);
                childPhase.setLittlePhaseSequence(j);
                childPhase.setLastOne(j == childPhaseArr.length() - 1);
                childPhase.setIdentityNum(littlePhaseIdentityNum);
                childPhaseList.add(childPhase);
                // Advances once per child, so the loop leaves the counter just past the last
                // number assigned.
                littlePhaseIdentityNum++;
            }
        }
        // optInt and optString fall back to 0 and an empty string for absent keys, so apart from
        // the child list every field may be missing.
        return new BigPhase()
                .setBigPhaseBeginTime(bigPhaseObj.optInt(BIG_PHASE_BEGIN_TIME_STR))
                .setBigPhaseEndTime(bigPhaseObj.optInt(BIG_PHASE_END_TIME_STR))
                .setOsbpId(bigPhaseObj.optString(OSBP_ID_STR))
                .setBigPhaseName(bigPhaseObj.optString(BIG_PHASE_NAME_STR))
                .setBigPhaseNum(bigPhaseObj.optInt(BIG_PHASE_NUM_STR))
                .setLittlePhaseList(childPhaseList)
                .setRectifyFlag(bigPhaseObj.optInt(RECTIFY_FLAG))
                .setLittlePhaseIdentityNum(littlePhaseIdentityNum);
    }

    /**
     * Children are serialized first, in list order; a JSONException yields null rather than
     * throwing, while a null child list throws NullPointerException since only JSONException is
     * caught.
     */
    public static JSONObject phase2JsonObject(BigPhase bigPhase) {
        try {
            List<LittlePhase> littlePhaseList = bigPhase.getLittlePhaseList();
            JSONArray childPhaseJSONArray = new JSONArray();
            for (int i = 0; i < littlePhaseList.size(); i++) {
                JSONObject childPhaseJsonObject = LittlePhase.childPhase2JsonObject(littlePhaseList.get(i));
                childPhaseJSONArray.put(childPhaseJsonObject);
            }
            JSONObject bigPhaseJsonObject = new JSONObject()
                    .put(BIG_PHASE_BEGIN_TIME_STR, bigPhase.getBigPhaseBeginTime())
                    .put(BIG_PHASE_END_TIME_STR, bigPhase.getBigPhaseEndTime())
                    .put(OSBP_ID_STR, bigPhase.getOsbpId())
                    .put(BIG_PHASE_NAME_STR, bigPhase.getBigPhaseName())
                    .put(BIG_PHASE_NUM_STR, bigPhase.getBigPhaseNum())
                    .put(RECTIFY_FLAG, bigPhase.getRectifyFlag())
                    .put(LITTLE_PHASE_LIST_STR, childPhaseJSONArray);
            return bigPhaseJsonObject;
        } catch (JSONException e) {
            return null;
        }
    }

    public int getBigPhaseBeginTime() {
        return bigPhaseBeginTime;
    }

    public int getBigPhaseEndTime() {
        return bigPhaseEndTime;
    }

    public String getBigPhaseName() {
        return bigPhaseName;
    }

    public int getBigPhaseNum() {
        return bigPhaseNum;
    }

    public int getBigPhaseSequence() {
        return bigPhaseSequence;
    }

    public int getBigPhaseStatus() {
        return bigPhaseStatus;
    }

    public int getLittlePhaseIdentityNum() {
        return littlePhaseIdentityNum;
    }

    public List<LittlePhase> getLittlePhaseList() {
        return littlePhaseList;
    }

    /**
     * Clamps at the last step: with sequence 3 and isLastOne true it returns 3, otherwise 4.
     */
    public int getNextPhaseSequence() {
        return isLastOne ? bigPhaseSequence : bigPhaseSequence + 1;
    }

    public String getOsbpId() {
        return osbpId;
    }

    /**
     * Clamps at zero: sequence 0 returns 0, sequence 3 returns 2.
     */
    public int getPreviousPhaseSequence() {
        return 0 != bigPhaseSequence ? bigPhaseSequence - 1 : bigPhaseSequence;
    }

    public int getRectifyFlag() {
        return rectifyFlag;
    }

    public boolean isAdditionalRecord() {
        return isAdditionalRecord;
    }

    public boolean isLastOne() {
        return isLastOne;
    }

    public BigPhase setAdditionalRecord(boolean additionalRecord) {
        isAdditionalRecord = additionalRecord;
        return this;
    }

    public BigPhase setBigPhaseBeginTime(int bigPhaseBeginTime) {
        this.bigPhaseBeginTime = bigPhaseBeginTime;
        return this;
    }

    public BigPhase setBigPhaseEndTime(int bigPhaseEndTime) {
        this.bigPhaseEndTime = bigPhaseEndTime;
        return this;
    }

    public BigPhase setBigPhaseName(String bigPhaseName) {
        this.bigPhaseName = bigPhaseName;
        return this;
    }

    public BigPhase setBigPhaseNum(int bigPhaseNum) {
        this.bigPhaseNum = bigPhaseNum;
        return this;
    }

    /**
     * Left to callers; it defaults to 0, which getPreviousPhaseSequence treats as the first step.
     */
    public BigPhase setBigPhaseSequence(int bigPhaseSequence) {
        this.bigPhaseSequence = bigPhaseSequence;
        return this;
    }

    public BigPhase setBigPhaseStatus(int bigPhaseStatus) {
        this.bigPhaseStatus = bigPhaseStatus;
        return this;
    }

    /**
     * json2Phase never sets this, so callers must, or getNextPhaseSequence always adds one.
     */
    public BigPhase setLastOne(boolean lastOne) {
        isLastOne = lastOne;
        return this;
    }

    public BigPhase setLittlePhaseIdentityNum(int littlePhaseIdentityNum) {
        this.littlePhaseIdentityNum = littlePhaseIdentityNum;
        return this;
    }

    public BigPhase setLittlePhaseList(List<LittlePhase> littlePhaseList) {
        this.littlePhaseList = littlePhaseList;
        return this;
    }

    public BigPhase setOsbpId(String osbpId) {
        this.osbpId = osbpId;
        return this;
    }

    public BigPhase setRectifyFlag(int rectifyFlag) {
        this.rectifyFlag = rectifyFlag;
        return this;
    }
}
