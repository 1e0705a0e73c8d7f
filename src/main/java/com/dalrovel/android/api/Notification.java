package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import p.a.f.b.c_2;

/**
 * Null fields are left out on write. status is a primitive, so it is always written.
 */
@JsonObject(serializeNullObjects = false)
public class Notification extends c_2 {

    // region Fields
    @JsonField(name = "type")
    public NotificationType type;

    /**
     * This is a primitive, so a payload without "status" leaves it false.
     */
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
        // The classes must match exactly, so a subclass instance never equals a Notification.
        if (other == null || Notification.class != other.getClass()) {
            return false;
        }

        final Notification notification = (Notification) other;

        return e.a.a.a.a.b(type, notification.type) && e.a.a.a.a.b(status, notification.status);
    }

    @Override
    public int hashCode() {
        return e.a.a.a.a.a(new Object[]{type, status});
    }

    @Override
    public void a() {
        c_2.a(type);
    }
    // endregion

}
