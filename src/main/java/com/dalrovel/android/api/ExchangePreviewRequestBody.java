/*
 * Request body that carries a base and a target string on top of BaseRequestBody's fields.
 * Equality, hashing and validation all include the inherited part as well as both strings.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

@JsonObject(serializeNullObjects = false)
public class ExchangePreviewRequestBody extends BaseRequestBody {

    @JsonField(name = "base")
    public String base;

    @JsonField(name = "target")
    public String target;

    public void setBase(String base) {
        this.base = base;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getBase() {
        return base;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Uses getClass(), so two objects are equal only when they are of exactly the same runtime
        // class.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        // The parent's fields are compared first; a mismatch there ends the check before base and
        // target are examined.
        if (!super.equals(object)) {
            return false;
        }
        ExchangePreviewRequestBody obj = (ExchangePreviewRequestBody) object;
        if (!Objects.equals(base, obj.base)) {
            return false;
        }
        if (!Objects.equals(target, obj.target)) {
            return false;
        }
        return true;
    }

    public String getTarget() {
        return target;
    }

    @Override
    public int hashCode() {
        // The parent hash, base and target are combined in one array, so objects that are equal
        // under equals get equal hash codes.
        return Objects.hash(new Object[]{
                        super.hashCode(),
                        base,
                        target
                }
        );
    }

    @Override
    public void validate() {
        // The parent's validation runs first, then base and then target are passed to
        // ValidatedModel.validateValue, in that order.
        super.validate();
        ValidatedModel.validateValue(base);
        ValidatedModel.validateValue(target);
    }
}
