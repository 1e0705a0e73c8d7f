/*
 * Response that carries a base balance and a rate as BigDecimal values, on top of
 * BaseNonceResponse's fields. Equality and hashing cover the inherited state and both decimals.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.math.BigDecimal;
import java.util.Objects;

@JsonObject(serializeNullObjects = false)
public class ExchangePreviewResponse extends BaseNonceResponse {

    /**
     * BigDecimal keeps the exact decimal value from JSON, with no binary floating-point rounding.
     */
    @JsonField(name = "base_balance")
    public BigDecimal baseBalance;

    @JsonField(name = "rate")
    public BigDecimal rate;

    public void setBaseBalance(BigDecimal baseBalance) {
        this.baseBalance = baseBalance;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Only an object of exactly this class can be equal, so subclasses never match.
        if (object == null || ExchangePreviewResponse.class != object.getClass()) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        ExchangePreviewResponse obj = (ExchangePreviewResponse) object;
        // Objects.equals on BigDecimal compares scale as well as value, so a rate of 1.0 does not
        // equal a rate of 1.00.
        if (!Objects.equals(rate, obj.rate)) {
            return false;
        }
        if (!Objects.equals(baseBalance, obj.baseBalance)) {
            return false;
        }
        return true;
    }

    public BigDecimal getBaseBalance() {
        return baseBalance;
    }

    public BigDecimal getRate() {
        return rate;
    }

    @Override
    public int hashCode() {
        // Combines the parent hash with rate and baseBalance, so equal objects share a hash;
        // BigDecimal hashing, like its equals, depends on scale.
        return Objects.hash(new Object[]{
                        super.hashCode(),
                        rate,
                        baseBalance
                }
        );
    }

    @Override
    public void validate() {
        // rate and then baseBalance are passed to ValidatedModel.validateValue, in that order.
        ValidatedModel.validateValue(rate);
        ValidatedModel.validateValue(baseBalance);
    }
}
