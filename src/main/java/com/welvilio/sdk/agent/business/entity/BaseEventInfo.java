package com.welvilio.sdk.agent.business.entity;

/** Base of the type-specific part of an event (action, view, network, crash, span...). */
public class BaseEventInfo {
}
