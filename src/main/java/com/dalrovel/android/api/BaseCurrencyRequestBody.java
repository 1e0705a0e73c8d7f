/*
 * Request body carrying a currency value on top of BaseRequestBody's api_key, nonce and lang.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.util.ObjectUtils;

@JsonObject(serializeNullObjects = false)
public class BaseCurrencyRequestBody extends BaseRequestBody {
    @JsonField(name = {"currency"})
    public String currency;

    public BaseCurrencyRequestBody() {
        super();
    }

    @Override
    public void validate() {
        // Only the inherited fields are checked; a null currency still passes.
        super.validate();
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        // Compares against the class literal, so only objects whose runtime class is exactly
        // BaseCurrencyRequestBody can be equal, apart from the same reference.
        if(o == null || BaseCurrencyRequestBody.class != o.getClass()) {
            return false;
        }

        BaseCurrencyRequestBody other = (BaseCurrencyRequestBody)o;
        return super.equals(other) && ObjectUtils.equal(this.currency, other.currency);
    }

    public String getCurrency() {
        // Both branches yield the field value, so a null currency comes back as null and the
        // mapper then omits it.
        return this.currency == null ? null : this.currency;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(new Object[]{Integer.valueOf(super.hashCode()), this.currency});
    }
}
