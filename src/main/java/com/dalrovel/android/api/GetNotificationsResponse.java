/*
 * Response model carrying a list of Notification objects on top of the BaseNonceResponse state,
 * with value equality and validation of that list.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

import app.util.ObjectUtils;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class GetNotificationsResponse extends BaseNonceResponse {

    @JsonField(name = "notifications")
    public List<Notification> notifications;

    public void setNotifications(final List<Notification> value) {
        this.notifications = value;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj != null) {
            // Requires the exact class rather than instanceof, so a subclass instance never equals
            // this type even when the fields match.
            final Class<?> objClass = obj.getClass();

            if (GetNotificationsResponse.class == objClass) {
                final GetNotificationsResponse object = (GetNotificationsResponse) obj;
                return super.equals(object)
                        && ObjectUtils.equals(notifications, object.notifications);
            }
        }

        return false;
    }

    public List<Notification> getNotifications() {
        // Returns a read-only view over the stored list: writes through it throw
        // UnsupportedOperationException, but later changes to the list itself still show through.
        return Collections.unmodifiableList(notifications);
    }

    @Override
    public int hashCode() {
        // Hashes the superclass hash together with the list, the same state equals compares.
        return ObjectUtils.hash(new Object[]{super.hashCode(), notifications});
    }

    @Override
    public void validate() {
        // The list itself is passed to validateValue first, then its elements are checked by
        // ApiModel.validateCollection under the EXCEPTION_IF_ANY_INVALID rule.
        ValidatedModel.validateValue(notifications);
        ApiModel.validateCollection(notifications, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
    }

}
