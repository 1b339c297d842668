/*
 * Empty final class with no fields or methods.
 */
package com.galravo.module_remote.activity;

public final class RemoteActivityMarkerB {
}
