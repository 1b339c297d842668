/*
 * Declares a public final class with no members or constants.
 */
package com.welvilio.sdk.sessionreplay;

public final class SessionReplayConstants {
}
