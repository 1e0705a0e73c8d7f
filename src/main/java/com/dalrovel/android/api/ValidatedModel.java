package com.dalrovel.android.api;

import ru.touchin.templates.ApiModel;

/**
 * Base of the API models: validate() checks what a model needs, validateField fails on a missing field.
 */
public abstract class ValidatedModel extends ApiModel {

    public static void validateField(Object value) {
        if (value == null) {
            throw new IllegalStateException("A required field is missing");
        }
    }

    // The models call this one check under these names too.
    public static void validateNotNull(Object value) {
        validateField(value);
    }

    public static void validateValue(Object value) {
        validateField(value);
    }

    public static void checkRequired(Object value) {
        validateField(value);
    }

    public static void validateRequiredField(Object value) {
        validateField(value);
    }
}
