/*
 * Holds a value together with a flag saying whether it is empty. empty() leaves the value null,
 * while value() sets the flag false, even for a null argument.
 */
package com.bluelinelabs.logansquare;

import java.io.Serializable;
import java.util.Arrays;

public class JsonOptional<T> implements Serializable {
    public final boolean empty;

    public final T value;

    public JsonOptional(boolean empty, T value) {
        this.empty = empty;
        this.value = value;
    }

    public static <T> JsonOptional<T> empty() {
        return new JsonOptional<T>(true, null);
    }

    public static <T> JsonOptional<T> value(T value) {
        return new JsonOptional<T>(false, value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        JsonOptional that = (JsonOptional) obj;
        // Two instances are equal when both the flag and the reference match, or when this value
        // is non-null and equals the other's value, whatever the flags.
        return ((this.empty == that.empty && this.value == that.value)
            || (this.value != null && this.value.equals(that.value)));
    }

    public T get() {
        return value;
    }

    @Override
    public int hashCode() {
        // Hashes the boxed flag and the value together.
        return Arrays.hashCode(new Object[]{empty, value});
    }

    public boolean isEmpty() {
        return empty;
    }
}
