/*
 * Names four model status codes, each tied to a fixed integer from 1 to 4 that getValue returns.
 */
package com.galravo.ai.core.entity;

public enum AiModelStatus {
    OK(1),

    OVERDUE(2),

    DAMAGED(3),

    NOT_FOUND(4);

    private final int value;

    AiModelStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
