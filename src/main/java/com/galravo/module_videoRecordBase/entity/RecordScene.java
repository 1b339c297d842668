/*
 * Assigns recording scene codes: LOCAL is 0 and REMOTE1 to REMOTE4 are 2 to 5, so code 1 is unused
 * and codes differ from ordinals.
 */
package com.galravo.module_videoRecordBase.entity;

public enum RecordScene {
    LOCAL(0),//本地
    REMOTE1(2),//远程1
    REMOTE2(3),//远程2
    REMOTE3(4),//远程3
    REMOTE4(5);//远程4
    private final int value;

    RecordScene(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
