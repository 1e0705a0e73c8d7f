/*
 * Request body that adds a ConfigurationType category to the BaseRequestBody fields, with equality
 * and hashing that include it.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.util.ObjectUtils;

@JsonObject(serializeNullObjects = false)
public class GetTemplatesRequestBody extends BaseRequestBody {

    @JsonField(name = "category")
    public ConfigurationType category;

    public void setCategory(final ConfigurationType value) {
        this.category = value;
    }

    public ConfigurationType getCategory() {
        return category == null ? null : category;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj != null) {
            final Class<?> objClass = obj.getClass();

            // Exact class match, so a subclass instance never equals this one even with identical
            // fields.
            if (GetTemplatesRequestBody.class == objClass) {
                final GetTemplatesRequestBody object = (GetTemplatesRequestBody) obj;
                return super.equals(object)
                        && ObjectUtils.equals(category, object.category);
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the superclass hash together with category, the same state equals compares.
        return ObjectUtils.hash(new Object[]{super.hashCode(), category});
    }

    @Override
    public void validate() {
        // Only the inherited checks run; category is not validated, so a body without a category
        // passes.
        super.validate();
    }

}
