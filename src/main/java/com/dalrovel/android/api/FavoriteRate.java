/*
 * Model holding two currency strings under the JSON names currency_primary and currency_secondary,
 * with equality and hashing over both fields and validation of both.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.util.ObjectUtils;

/**
 * Api model.
 */
@JsonObject(serializeNullObjects = false)
public class FavoriteRate extends ValidatedModel {

    @JsonField(name = "currency_primary")
    public String currencyPrimary;
    @JsonField(name = "currency_secondary")
    public String currencySecondary;

    public void setCurrencyPrimary(final String currencyPrimary) {
        this.currencyPrimary = currencyPrimary;
    }

    public String getCurrencyPrimary() {
        return currencyPrimary;
    }

    public String getCurrencySecondary() {
        return currencySecondary;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The classes must match exactly; there is no parent state to compare, because the class
        // extends ValidatedModel directly.
        if (o == null || o.getClass() != FavoriteRate.class) {
            return false;
        }
        final FavoriteRate that = (FavoriteRate) o;
        return ObjectUtils.equals(this.currencyPrimary, that.currencyPrimary)
                && ObjectUtils.equals(this.currencySecondary, that.currencySecondary);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal rates hash alike.
        return ObjectUtils.hash(currencyPrimary, currencySecondary);
    }

    @Override
    public void validate() {
        // Both fields are checked here, and there is no super.validate call, unlike the subclasses
        // elsewhere in this package.
        validateField(currencyPrimary);
        validateField(currencySecondary);
    }

    public void setCurrencySecondary(final String currencySecondary) {
        this.currencySecondary = currencySecondary;
    }
}
