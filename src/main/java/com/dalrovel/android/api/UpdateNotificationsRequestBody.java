/*
 * A request body that carries a list of notification types on top of BaseRequestBody, with
 * equality, hashing and validation covering that list.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

import app.util.ObjectUtils;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class UpdateNotificationsRequestBody extends BaseRequestBody {

    @JsonField(name = "notifications")
    public List<NotificationType> notifications;

    public void setNotifications(final List<NotificationType> notifications) {
        this.notifications = notifications;
    }

    public List<NotificationType> getNotifications() {
        // Returns a read-only view of the stored list; notifications must be set, since
        // Collections.unmodifiableList throws NullPointerException on null.
        return Collections.unmodifiableList(notifications);
    }

    @Override
    public boolean equals(final Object obj) {
        // Equal only to an instance of exactly this class with equal parent state and an equal
        // list.
        return this == obj
                || obj != null
                && getClass() == obj.getClass()
                && super.equals(obj)
                && ObjectUtils.areEqual(notifications, ((UpdateNotificationsRequestBody) obj).notifications);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(super.hashCode(), notifications);
    }

    @Override
    public void validate() {
        super.validate();

        // The list must be non-null before its entries are checked under the
        // EXCEPTION_IF_ANY_INVALID rule.
        ValidatedModel.validateNotNull(notifications);
        ApiModel.validateCollection(notifications, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
    }

}
