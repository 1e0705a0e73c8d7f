/*
 * Request body that adds a string id and an optional integer pdf to the BaseRequestBody fields,
 * with equality, hashing and validation that cover them.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.util.ObjectUtils;

@JsonObject(serializeNullObjects = false)
public class GetTransactionRequestBody extends BaseRequestBody {

    @JsonField(name = "id")
    public String id;

    @JsonField(name = "pdf")
    public Integer pdf;

    public void setPdf(final Integer value) {
        this.pdf = value;
    }

    public void setId(final String value) {
        this.id = value;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj != null) {
            final Class<?> objClass = obj.getClass();

            // Exact class check: subclasses never equal this type.
            if (GetTransactionRequestBody.class == objClass) {
                final GetTransactionRequestBody object = (GetTransactionRequestBody) obj;
                return super.equals(object)
                        && ObjectUtils.equals(id, object.id)
                        && ObjectUtils.equals(pdf, object.pdf);
            }
        }

        return false;
    }

    public Integer getPdf() {
        return pdf == null ? null : pdf;
    }

    @Override
    public int hashCode() {
        // Hashes the superclass hash with id and pdf, matching the fields compared in equals.
        return ObjectUtils.hash(new Object[]{super.hashCode(), id, pdf});
    }

    @Override
    public void validate() {
        super.validate();
        // The inherited checks run first; after them only id goes through validateValue, and pdf
        // is not checked.
        ValidatedModel.validateValue(id);
    }

}
