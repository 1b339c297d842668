/*
 * Declares an empty final class, visible only inside its package, with no members.
 */
package com.welvilio.sdk.common;

final class Constants {
}
