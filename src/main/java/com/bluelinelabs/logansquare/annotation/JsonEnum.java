/*
 * Type annotation carrying a value naming policy, kept in class files only.
 */
package com.bluelinelabs.logansquare.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface JsonEnum {
    /**
     * VALUE_NAME applies when the annotation is written bare, as it is on APIError.
     */
    ValueNamingPolicy valueNamingPolicy() default ValueNamingPolicy.VALUE_NAME;

    public enum ValueNamingPolicy {
        VALUE_NAME,
        LOWER_CASE_WITH_UNDERSCORES
    }
}
