package com.welvilio.sdk.agent.engine.external;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks agent code that must keep its name (it is found by name or by bytecode injection). */
@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}
