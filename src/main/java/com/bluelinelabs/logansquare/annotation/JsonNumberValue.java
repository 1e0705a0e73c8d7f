/*
 * Field annotation holding a long; APIError puts it on enum constants, whose int literals widen to
 * long.
 */
package com.bluelinelabs.logansquare.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface JsonNumberValue {
    long value();
}
