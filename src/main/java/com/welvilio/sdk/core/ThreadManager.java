package com.welvilio.sdk.core;

/** The agent's worker threads, as the core package names them. */
public class ThreadManager extends com.welvilio.sdk.thread.ThreadManager {
}
