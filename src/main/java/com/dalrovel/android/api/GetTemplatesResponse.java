/*
 * Response model carrying a list of Template objects on top of the BaseNonceResponse state, with
 * value equality and validation of that list.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

import app.util.ObjectUtils;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class GetTemplatesResponse extends BaseNonceResponse {

    @JsonField(name = "templates")
    public List<Template> templates;

    public void setTemplates(final List<Template> value) {
        this.templates = value;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj != null) {
            final Class<?> objClass = obj.getClass();

            // Compares the exact runtime class, so subclasses never count as equal.
            if (GetTemplatesResponse.class == objClass) {
                final GetTemplatesResponse object = (GetTemplatesResponse) obj;
                return super.equals(object)
                        && ObjectUtils.equals(templates, object.templates);
            }
        }

        return false;
    }

    public List<Template> getTemplates() {
        // Gives callers a read-only view: adding to or removing from it throws
        // UnsupportedOperationException, while changes to the underlying list still appear.
        return Collections.unmodifiableList(templates);
    }

    @Override
    public int hashCode() {
        // Hashes the superclass hash with the list, matching the state equals compares.
        return ObjectUtils.hash(new Object[]{super.hashCode(), templates});
    }

    @Override
    public void validate() {
        // The list is checked as a value first, then each element under ApiModel's
        // EXCEPTION_IF_ANY_INVALID collection rule.
        ValidatedModel.validateValue(templates);
        ApiModel.validateCollection(templates, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
    }

}
