/*
 * One search hit that pairs a Currency with a double relevance score. Equality and hashing cover
 * both fields, and validation covers the currency.
 */
package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class LocalCurrencySearchResult extends ValidatedModel {

    @JsonField(name = "currency")
    public Currency currency;

    @JsonField(name = "relevance")
    public double relevance;

    public void setCurrency(final Currency currency) {
        this.currency = currency;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setRelevance(final double relevance) {
        this.relevance = relevance;
    }

    public double getRelevance() {
        return relevance;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || LocalCurrencySearchResult.class != o.getClass()) {
            return false;
        }
        final LocalCurrencySearchResult that = (LocalCurrencySearchResult) o;
        return ObjectUtils.equals(this.currency, that.currency)
                && ObjectUtils.equals(this.relevance, that.relevance);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal results share a hash.
        return ObjectUtils.hash(new Object[]{currency, relevance});
    }

    @Override
    public void validateSelf() {
        // relevance is never validated; only currency goes through validateField and, when an
        // ApiModel, its own validate().
        validateField(currency);
        // instanceof is false for null, so validate runs only when a currency is present.
        if (getCurrency() instanceof ApiModel) {
            getCurrency().validate();
        }
    }

}
