/*
 * Holds one portfolio entry: a currency, an amount and a rate. It is filled either through the
 * three-argument constructor or, by the JSON mapper, through the no-argument constructor and the
 * setters. Equality and hashing use all three fields. validate passes currency and amount to
 * validateField and does not pass rate.
 */
package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.math.BigDecimal;

import ru.touchin.templates.ApiModel;

/**
 * serializeNullObjects = false makes the mapper drop any null field from the written JSON.
 */
@JsonObject(serializeNullObjects = false)
public class PortfolioItem extends ValidatedModel {

    // region Fields
    @JsonField(name = "currency")
    public Currency currency;

    @JsonField(name = "amount")
    public BigDecimal amount;

    @JsonField(name = "rate")
    public BigDecimal rate;
    // endregion

    // region Constructors
    public PortfolioItem(final Currency currency,
                         final BigDecimal amount,
                         final BigDecimal rate) {
        this.currency = currency;
        this.amount = amount;
        this.rate = rate;
    }

    /**
     * The mapper needs this constructor, since it creates an empty item and then sets the fields
     * one by one.
     */
    public PortfolioItem() {
    }
    // endregion

    // region Setters
    public void setCurrency(final Currency currency) {
        this.currency = currency;
    }

    public void setAmount(final BigDecimal amount) {
        this.amount = amount;
    }

    public void setRate(final BigDecimal rate) {
        this.rate = rate;
    }
    // endregion

    // region Getters
    public BigDecimal getAmount() {
        return amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public BigDecimal getRate() {
        return rate == null ? null : rate;
    }
    // endregion

    // region Overrides
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Compares exact classes, so an instance of a subclass never equals a PortfolioItem.
        if (other == null || PortfolioItem.class != other.getClass()) {
            return false;
        }

        final PortfolioItem portfolioItem = (PortfolioItem) other;

        // All three fields take part, which matches hashCode below, so equal items hash alike.
        return ObjectUtils.equals(currency, portfolioItem.currency)
                && ObjectUtils.equals(amount, portfolioItem.amount)
                && ObjectUtils.equals(rate, portfolioItem.rate);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(new Object[]{currency, amount, rate});
    }

    @Override
    public void validate() {
        validateField(currency);
        // A null currency fails the instanceof test, so validate is called on it only when it is
        // non-null and an ApiModel.
        if (currency instanceof ApiModel) {
            currency.validate();
        }
        // rate is not passed to validateField.
        validateField(amount);
    }
    // endregion

}
