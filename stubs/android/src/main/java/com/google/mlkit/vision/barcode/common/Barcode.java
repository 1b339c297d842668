// Stand-in for ML Kit's Barcode (com.google.mlkit:barcode-scanning): raw value plus a value type derived by zxing core's result parser.
package com.google.mlkit.vision.barcode.common;

public class Barcode {
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_CONTACT_INFO = 1;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_ISBN = 3;
    public static final int TYPE_PHONE = 4;
    public static final int TYPE_PRODUCT = 5;
    public static final int TYPE_SMS = 6;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;
    public static final int TYPE_WIFI = 9;
    public static final int TYPE_GEO = 10;
    public static final int TYPE_CALENDAR_EVENT = 11;
    public static final int TYPE_DRIVER_LICENSE = 12;

    private final String rawValue;
    private final int valueType;

    public Barcode(String rawValue, int valueType) {
        this.rawValue = rawValue;
        this.valueType = valueType;
    }

    public String getRawValue() {
        return rawValue;
    }

    public String getDisplayValue() {
        return rawValue;
    }

    public int getValueType() {
        return valueType;
    }
}
