/*
 * Builds the Intent that starts the screen-recording service, packing the capture result code and
 * data along with output paths and recording flags as extras.
 */
package com.galravo.module_remote.util;

import android.app.Activity;
import android.content.Intent;

import com.galravo.sdk.screen.service.STCodecRecordService;

public class STIntentHelper {

    /**
     * The extra keys are plain string literals, so they must match the names the service reads;
     * code and data are forwarded unchanged.
     */
    public static Intent getSTCodecRecordService(Activity activity, int code, Intent data,
                                                 String screenVideoPath,
                                                 String mainVideoFilePath,
                                                 boolean isAudioRecord,
                                                 boolean isNeedVideoComposed) {
        Intent intent = new Intent(activity, STCodecRecordService.class);
        intent.putExtra("code", code);
        intent.putExtra("data", data);
        intent.putExtra("screenVideoPath", screenVideoPath);
        intent.putExtra("mainVideoFilePath", mainVideoFilePath);
        intent.putExtra("isAudioRecord", isAudioRecord);
        intent.putExtra("isNeedVideoComposed", isNeedVideoComposed);
        return intent;
    }
}
