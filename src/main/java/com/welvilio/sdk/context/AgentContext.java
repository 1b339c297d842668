package com.welvilio.sdk.context;

/** The run context a tracker is made with (the trace manager takes none). */
public class AgentContext {
}
