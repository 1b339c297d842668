/*
 * One configurable item: a String value, a name that starts as "item", a flag that starts false,
 * and a list that stays null until it is set.
 */
package com.galravo.constants.bean;

import java.io.Serializable;
import java.util.List;

public class BaseItemBean implements Serializable {
    private String baseValue;
    private boolean isNeedManage = false;
    private String itemName = "item";
    private List<String> valueList;

    public String getBaseValue() {
        return baseValue;
    }

    public String getItemName() {
        return itemName;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<String> getValueList() {
        return valueList;
    }

    /**
     * Together with setNeedManage, this forms the bean property needManage.
     */
    public boolean isNeedManage() {
        return isNeedManage;
    }

    public void setBaseValue(String baseValue) {
        this.baseValue = baseValue;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setNeedManage(boolean needManage) {
        isNeedManage = needManage;
    }

    public void setValueList(List<String> valueList) {
        this.valueList = valueList;
    }
}
