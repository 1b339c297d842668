/*
 * Package-private final class with only an empty package-private constructor.
 */
package com.welvilio.sdk.action2;

final class Sentinel {
    Sentinel() {
    }
}
