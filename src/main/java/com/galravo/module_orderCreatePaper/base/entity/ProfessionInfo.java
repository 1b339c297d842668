/*
 * Describes one node of a profession tree: a code, a description and a list of child nodes of the
 * same type, so a whole hierarchy nests through childArray. A leaf keeps the initial empty list.
 * Unlike the order entities, it does not implement Serializable.
 */
package com.galravo.module_orderCreatePaper.base.entity;

import java.util.ArrayList;
import java.util.List;

public class ProfessionInfo {
    private String professionCode;
    private String professionDesc;
    /**
     * Starts empty so leaf nodes need no null check when their children are walked.
     */
    private List<ProfessionInfo> childArray = new ArrayList<>();

    public List<ProfessionInfo> getChildArray() {
        return childArray;
    }

    public String getProfessionCode() {
        return professionCode;
    }

    public String getProfessionDesc() {
        return professionDesc;
    }

    /**
     * Stores the caller's list reference itself, and returns this for chaining.
     */
    public ProfessionInfo setChildArray(List<ProfessionInfo> childArray) {
        this.childArray = childArray;
        return this;
    }

    public ProfessionInfo setProfessionCode(String professionCode) {
        this.professionCode = professionCode;
        return this;
    }

    public ProfessionInfo setProfessionDesc(String professionDesc) {
        this.professionDesc = professionDesc;
        return this;
    }
}
