/*
 * Holds one notification setting, its kind and an on/off status, which the JSON mapper reads and
 * writes under the "type" and "status" keys.
 */
package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * serializeNullObjects = false lets the mapper omit the "type" key when type is null.
 */
@JsonObject(serializeNullObjects = false)
public class Notification extends ValidatedModel {

    // region Fields
    @JsonField(name = "type")
    public NotificationType type;

    @JsonField(name = "status")
    public boolean status;
    // endregion

    // region Setters
    public void setType(final NotificationType type) {
        this.type = type;
    }

    public void setStatus(final boolean status) {
        this.status = status;
    }
    // endregion

    // region Getters
    public boolean getStatus() {
        return status;
    }

    public NotificationType getType() {
        return type;
    }
    // endregion

    // region Overrides
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Compares exact classes, so an instance of a subclass never equals a Notification.
        if (other == null || Notification.class != other.getClass()) {
            return false;
        }

        final Notification notification = (Notification) other;

        // status is boxed to Boolean for this call; hashCode below uses the same two fields, so
        // equal objects hash alike.
        return ObjectUtils.equals(type, notification.type) && ObjectUtils.equals(status, notification.status);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(new Object[]{type, status});
    }

    @Override
    public void validate() {
        // Only type is passed for checking, since status is a primitive and cannot be null.
        validateField(type);
    }
    // endregion

}
