/*
 * Builds a profession tree from the list response. When the code is 0, onParsed walks four nested
 * levels of the result array. It creates one ProfessionInfo per entry with its code, desc and
 * child list, and appends the top-level entries to the list that getProfessionInfoList returns.
 */
package com.galravo.module_orderCreatePaper.newOrder.result;

import com.galravo.module_base.result.BaseResult;
import com.galravo.module_orderCreatePaper.base.entity.ProfessionInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfessionListResult extends BaseResult {


    /**
     * Starts empty and is filled only for code 0, so a failed response yields an empty list, not
     * null.
     */
    private List<ProfessionInfo> result = new ArrayList<ProfessionInfo>();

    @Override
    protected void onParsed() throws JSONException {
        if (code == 0) {
            // Every level uses the throwing getters. A missing result array, or a missing code,
            // desc or children key in the first three levels, aborts parsing with JSONException.
            // Top-level entries that were completed before that point stay in the list.
            JSONArray resultArray = json.getJSONArray("result");
            for (int k = 0; k < resultArray.length(); k++) {
                JSONObject dataJSON =resultArray.getJSONObject(k);
                ProfessionInfo firsLevelProfession = new ProfessionInfo();
                // For example, an entry A whose children hold A1, which holds A11, which holds
                // A111, produces one top-level item whose chain of children runs four levels deep.
                String firstLevelProfessionCode = dataJSON.getString("code");
                String firstLevelProfessionDesc = dataJSON.getString("desc");
                firsLevelProfession.setProfessionCode(firstLevelProfessionCode);
                firsLevelProfession.setProfessionDesc(firstLevelProfessionDesc);
                // Each level's list is filled completely before it is attached to its parent, so a
                // top-level entry joins result only after its whole subtree has parsed.
                JSONArray secondArray = dataJSON.getJSONArray("children");
                List<ProfessionInfo> secondList = new ArrayList<ProfessionInfo>();
                for (int i = 0; i < secondArray.length(); i++) {
                    JSONObject resultSecondJSON = secondArray.getJSONObject(i);
                    String secondCode = resultSecondJSON.getString("code");
                    String secondDesc = resultSecondJSON.getString("desc");
                    ProfessionInfo secondProfession = new ProfessionInfo();
                    secondProfession.setProfessionCode(secondCode);
                    secondProfession.setProfessionDesc(secondDesc);
                    JSONArray thirdChildArray = resultSecondJSON.getJSONArray("children");
                    List<ProfessionInfo> thirdList = new ArrayList<ProfessionInfo>();
                    for (int j = 0; j < thirdChildArray.length(); j++) {
                        JSONObject thirdChildArrayJSON = thirdChildArray.getJSONObject(j);
                        String  thirdCode = thirdChildArrayJSON.getString("code");
                        String thirdDesc = thirdChildArrayJSON.getString("desc");
                        ProfessionInfo thirdProfession = new ProfessionInfo();
                        thirdProfession.setProfessionCode(thirdCode);
                        thirdProfession.setProfessionDesc(thirdDesc);
                        JSONArray lastArray = thirdChildArrayJSON.getJSONArray("children");
                        ArrayList<ProfessionInfo> lastList = new ArrayList<ProfessionInfo>();
                        for (int n=0;n<lastArray.length();n++){
                            JSONObject lastArrayJSON = lastArray.getJSONObject(n);
                            String lastCode = lastArrayJSON.getString("code");
                            String lastDesc = lastArrayJSON.getString("desc");
                            ProfessionInfo lastProfession = new ProfessionInfo();
                            lastProfession.setProfessionCode(lastCode);
                            lastProfession.setProfessionDesc(lastDesc);
                            // Fourth-level entries are leaves: their children key is never read,
                            // and their child array is set to null rather than to an empty list.
                            lastProfession.setChildArray(null);
                            lastList.add(lastProfession);
                        }
                        thirdProfession.setChildArray(lastList);
                        thirdList.add(thirdProfession);
                    }
                    secondProfession.setChildArray(thirdList);
                    secondList.add(secondProfession);
                }
                firsLevelProfession.setChildArray(secondList);
                result.add(firsLevelProfession);
            }
        }
    }

    /**
     * Returns the field itself, so changes the caller makes show up in this result.
     */
    public List<ProfessionInfo> getProfessionInfoList() {
        return result;
    }
}
