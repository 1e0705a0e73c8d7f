/*
 * Adds a FeesConfiguration to BaseNonceResponse and includes it in equality, hashing and
 * validation alongside the parent's state.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class FeesResponse extends BaseNonceResponse {

    @JsonField(name = "fees")
    public FeesConfiguration fees;

    public void setFees(FeesConfiguration fees) {
        this.fees = fees;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass is compared, so a subclass instance never equals a plain FeesResponse.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final FeesResponse other = (FeesResponse) obj;
        // The parent's fields are compared first, then fees.
        return super.equals(other) && Objects.equals(this.fees, other.fees);
    }

    public FeesConfiguration getFees() {
        return fees;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), fees);
    }

    @Override
    public void validate() {
        // fees goes to validateField first. Its own validate, which checks each present fee list,
        // runs only when fees is an ApiModel instance, and a null fees fails that instanceof test,
        // so validate is never called on null.
        ValidatedModel.validateField(fees);
        if (fees instanceof ApiModel) {
            fees.validate();
        }
    }
}
