/*
 * Request body that adds an amount and a rate to the fields of ExchangePreviewRequestBody, with
 * equality, hashing and validation that each build on the parent's.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.math.BigDecimal;

import app.util.ObjectUtils;

/**
 * Api body model.
 */
@JsonObject(serializeNullObjects = false)
public class ExchangeRequestBody extends ExchangePreviewRequestBody {

    @JsonField(name = "amount")
    public BigDecimal amount;

    @JsonField(name = "rate")
    public BigDecimal rate;

    public void setAmount(final BigDecimal amount) {
        this.amount = amount;
    }

    public void setRate(final BigDecimal rate) {
        this.rate = rate;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The classes must match exactly, so an instance of a subclass never equals an
        // ExchangeRequestBody, even with the same field values.
        if (o == null || o.getClass() != ExchangeRequestBody.class) {
            return false;
        }
        final ExchangeRequestBody that = (ExchangeRequestBody) o;
        return super.equals(that)
                && ObjectUtils.equals(this.amount, that.amount)
                && ObjectUtils.equals(this.rate, that.rate);
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getRate() {
        return rate;
    }

    @Override
    public int hashCode() {
        // Mixes the parent's hash with amount and rate, the same fields equals compares, so equal
        // bodies hash alike.
        return ObjectUtils.hash(super.hashCode(), amount, rate);
    }

    @Override
    public void validate() {
        // Parent fields are validated before amount and rate.
        super.validate();
        ValidatedModel.validateValue(amount);
        ValidatedModel.validateValue(rate);
    }

}
