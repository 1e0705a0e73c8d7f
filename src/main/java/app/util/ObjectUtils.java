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

    // The models call these two helpers under these names too.
    public static boolean equal(Object first, Object second) {
        return equals(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return equals(first, second);
    }

    public static boolean nullSafeEquals(Object first, Object second) {
        return equals(first, second);
    }

    public static int hashCode(Object... values) {
        return hash(values);
    }

    public static int nullSafeHashCode(Object... values) {
        return hash(values);
    }
}
