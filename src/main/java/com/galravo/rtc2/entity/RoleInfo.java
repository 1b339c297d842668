package com.galravo.rtc2.entity;

/**
 * Describes one participant role: a name, a numeric type, an address, a position range and a
 * situation text. Most setters return this for chaining.
 */
public class RoleInfo {
    private String address;
    private int positionRange;
    private String roleName;
    private int roleType;
    /**
     * Starts as an empty string, while the other string fields start as null.
     */
    private String situation = "";

    public String getAddress() {
        return this.address;
    }

    public int getPositionRange() {
        return this.positionRange;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public int getRoleType() {
        return this.roleType;
    }

    public String getRoleTypeName() {
        // Type 1 gives the sales agent label, 2 the policyholder and 3 the insured. Any other
        // value, including the default 0, gives the unknown role label.
        return getRoleType() == 1 ? "营销员" : getRoleType() == 2 ? "投保人" : getRoleType() == 3 ? "被保人" : "未知角色";
    }

    public String getSituation() {
        return this.situation;
    }

    public RoleInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setPositionRange(int positionRange) {
        this.positionRange = positionRange;
    }

    public RoleInfo setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public RoleInfo setRoleType(int roleType) {
        this.roleType = roleType;
        return this;
    }

    public RoleInfo setSituation(String situation) {
        this.situation = situation;
        return this;
    }
}
