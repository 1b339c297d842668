/*
 * Declares an empty final class with no fields or methods.
 */
package com.galravo.sdk.screen.service;

public final class ScreenServiceMarker {

}
