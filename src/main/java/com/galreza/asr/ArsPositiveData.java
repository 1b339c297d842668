/*
 * Turns a JSON string into five groups of phrases, each kept as a list split on the "、" character.
 * The only path that fills the lists is objectFromData: it deserializes the five string fields
 * through the instrumented Gson wrapper, then runs buildList over each field-and-list pair.
 * Instances made any other way keep empty lists.
 */
package com.galreza.asr;

import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.GsonInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.google.gson.Gson;
import com.galravo.base.log.CLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Instrumented
public class ArsPositiveData {

    private String understand;
    private String agree;
    private String yes;
    private String confirm;
    private String know;

    /**
     * Marked transient, so Gson neither reads nor writes these lists; they are filled only by
     * buildList.
     */
    private final transient List<String> understandList = new ArrayList<>();
    private final transient List<String> agreeList = new ArrayList<>();
    private final transient List<String> yesList = new ArrayList<>();
    private final transient List<String> confirmList = new ArrayList<>();
    private final transient List<String> knowList = new ArrayList<>();

    private void buildList() {
        buildList(understand, understandList);
        buildList(agree, agreeList);
        buildList(yes, yesList);
        buildList(confirm, confirmList);
        buildList(know, knowList);
    }

    public static ArsPositiveData objectFromData(String str) {
        try {
            Gson gson = new Gson();
            ArsPositiveData result = GsonInstrumentation.fromJson(gson, str, ArsPositiveData.class);
            // A null or empty input makes fromJson return null, so this call throws; the catch
            // then logs and returns null.
            result.buildList();
            return result;
        } catch (Exception e) {
            CLog.e("ArsPositiveData", "解析失败");
        }
        return null;
    }

    /**
     * Each getter hands out the live mutable list, not a copy.
     */
    public List<String> getAgreeList() {
        return agreeList;
    }

    public List<String> getConfirmList() {
        return confirmList;
    }

    public List<String> getKnowList() {
        return knowList;
    }

    public List<String> getUnderstandList() {
        return understandList;
    }

    public List<String> getYesList() {
        return yesList;
    }

    // Splits an enumeration-comma separated string into its parts
    private void buildList(String str, List<String> list) {
        if (!TextUtils.isEmpty(str)) {
            // Appends rather than replaces, so "a、b" adds [a, b], and a second call would
            // duplicate them.
            Collections.addAll(list, str.split("、"));
        }
    }
}
