package com.welvilio.sdk.util;

/** Collects a value; failures are the supplier's own to handle. */
public interface SafeSupplier {
    Object collect();
}
