/*
 * Declares a final class with no members, so it holds no state.
 */
package com.welvilio.sdk.util;

public final class EmptyHolder {
}
