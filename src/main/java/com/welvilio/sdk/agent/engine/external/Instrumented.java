package com.welvilio.sdk.agent.engine.external;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class whose calls were rewritten to go through this package's hooks. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
