/*
 * Reads the frame detection settings: on code 0, the "result" object's detectionOn,
 * detectionDuration and detectionPassRate fill switchOn, durationTime and passRate. If there is no
 * "result" object or the code is nonzero, the fields keep false, 0 and 0.0.
 */
package com.galravo.module_videoRecordBase.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONObject;

/**
 * @ClassName: FrameDetectionConfigResult
 * @Description: 识别类型设置
 */
public class FrameDetectionConfigResult extends BaseResult {
    //开关
    private boolean switchOn;
    //持续时间
    private int durationTime;
    //通过率
    private double passRate;

    @Override
    protected void onParsed() {
        if (code == 0) {
            JSONObject jsonObject = json.optJSONObject("result");
            if (jsonObject == null) {
                return;
            }
            switchOn = jsonObject.optBoolean("detectionOn");
            durationTime = jsonObject.optInt("detectionDuration");
            // optDouble without a fallback gives NaN when detectionPassRate is absent, so a
            // missing rate reads as NaN rather than 0.0.
            passRate = jsonObject.optDouble("detectionPassRate");
        }
    }

    public int getDurationTime() {
        return durationTime;
    }

    public double getPassRate() {
        return passRate;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }

    public void setPassRate(double passRate) {
        this.passRate = passRate;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }
}
