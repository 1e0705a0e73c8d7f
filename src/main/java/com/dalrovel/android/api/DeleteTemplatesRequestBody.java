/*
 * Request body that names one template on top of BaseRequestBody's fields. Equality, hashing and
 * validation all include the inherited state.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

/**
 * Null fields are not written out, matching the mapper's null check on template.
 */
@JsonObject(serializeNullObjects = false)
public class DeleteTemplatesRequestBody extends BaseRequestBody {

    @JsonField(name = "template")
    public String template;

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getTemplate() {
        return template;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Only an object of exactly this class can be equal, so subclasses with the same template
        // do not match.
        if (object == null || DeleteTemplatesRequestBody.class != object.getClass()) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        DeleteTemplatesRequestBody obj = (DeleteTemplatesRequestBody) object;
        if (!Objects.equals(template, obj.template)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the parent hash with template, so hashing agrees with equals.
        return Objects.hash(new Object[]{
                        super.hashCode(),
                        template
                }
        );
    }

    @Override
    public void validate() {
        super.validate();
        // template is passed to ValidatedModel.validateValue only after the parent's validation
        // has run.
        ValidatedModel.validateValue(template);
    }
}
