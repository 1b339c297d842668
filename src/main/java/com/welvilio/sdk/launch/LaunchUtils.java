/*
 * Empty package-private final class that declares no members.
 */
package com.welvilio.sdk.launch;

final class LaunchUtils {
}
