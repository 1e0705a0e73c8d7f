/*
 * Response model that adds a list of NotificationType values to the fields of BaseNonceResponse,
 * bound to the JSON name "notifications".
 */
package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class UpdateNotificationsResponse extends BaseNonceResponse {
    @JsonField(name = "notifications")
    public List<NotificationType> notifications;

    public UpdateNotificationsResponse() {

    }

    /**
     * Returns a read-only view of the stored list, so changes made through the list given to
     * setNotifications still show through.
     */
    public List<NotificationType> getNotifications() {
        return Collections.unmodifiableList(notifications);
    }

    public void setNotifications(List<NotificationType> notifications) {
        this.notifications = notifications;
    }

    /**
     * Checks only notifications, first through validateField and then as a collection under
     * EXCEPTION_IF_ANY_INVALID; super.validate() is not called from here.
     */
    @Override
    public void validate() {
        validateField(notifications);
        ApiModel.validateCollection(notifications, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The comparison is against the class literal, so an instance of a subclass is never equal
        // to this one.
        if (o == null || UpdateNotificationsResponse.class != o.getClass()) {
            return false;
        }

        final UpdateNotificationsResponse that = (UpdateNotificationsResponse) o;

        return super.equals(that) && ObjectUtils.equals(notifications, that.notifications);

    }

    @Override
    public int hashCode() {
        // Combines the inherited hash with notifications, the same values equals compares, so
        // equal responses hash alike.
        return ObjectUtils.hash(super.hashCode(), notifications);
    }
}
