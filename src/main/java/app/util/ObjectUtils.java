package app.util;

import java.util.Objects;

/**
 * Null-safe equals and hash code of the API models.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean equals(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static int hash(Object... values) {
        return Objects.hash(values);
    }
}
