package com.welvilio.sdk.base;

/** The agent's worker threads, as the base package names them. */
public class ThreadManager extends com.welvilio.sdk.thread.ThreadManager {
}
