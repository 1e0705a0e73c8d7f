/*
 * Response model that adds a currency value to BaseNonceResponse's nonce and error fields.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.util.ObjectUtils;

@JsonObject(serializeNullObjects = false)
public class BaseCurrencyResponse extends BaseNonceResponse {
    @JsonField(name = {"currency"})
    public String currency;

    public BaseCurrencyResponse() {
        super();
    }

    @Override
    public void validate() {
        // Checks only currency and does not call super.validate(), whose body in BaseNonceResponse
        // is empty, so no inherited field is checked.
        ValidatedModel.validateField(this.currency);
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        // Matches only objects whose runtime class is exactly BaseCurrencyResponse; super.equals
        // then compares nonce and the error fields.
        if(o == null || BaseCurrencyResponse.class != o.getClass()) {
            return false;
        }

        BaseCurrencyResponse other = (BaseCurrencyResponse)o;
        return super.equals(other) && ObjectUtils.equal(this.currency, other.currency);
    }

    public String getCurrency() {
        return this.currency;
    }

    @Override
    public int hashCode() {
        // Folds in the parent hash so nonce and the error fields count, in step with equals.
        return ObjectUtils.hash(new Object[]{Integer.valueOf(super.hashCode()), this.currency});
    }
}
