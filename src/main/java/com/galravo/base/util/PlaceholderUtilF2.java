/*
 * Empty final class with no fields or methods; it holds no state.
 */
package com.galravo.base.util;

public final class PlaceholderUtilF2 {
}
