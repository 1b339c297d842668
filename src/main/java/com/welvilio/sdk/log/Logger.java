package com.welvilio.sdk.log;

/** The agent's logger under the log package name. */
public class Logger extends com.welvilio.sdk.logging.Logger {
}
