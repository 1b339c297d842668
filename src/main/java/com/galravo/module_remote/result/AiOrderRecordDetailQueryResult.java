/*
 * Parses a record detail response; on code 0 the result value is read as a string and handed to
 * Video.json2Video.
 */
package com.galravo.module_remote.result;

import com.galravo.module_base.entity.Video;
import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;

public class AiOrderRecordDetailQueryResult extends BaseResult {

    private Video video;

    public Video getVideo() {
        return video;
    }

    @Override
    protected void onParsed() throws JSONException {
        if (code == 0) {
            // getString throws JSONException if result is absent; for a nonzero code video stays
            // null.
            video = Video.json2Video(json.getString("result"));
        }
    }
}
