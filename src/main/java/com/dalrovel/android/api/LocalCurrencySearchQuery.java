/*
 * Search request holding a base and a quote query string. Equality uses both strings, and
 * validation checks only the base query.
 */
package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(serializeNullObjects = false)
public class LocalCurrencySearchQuery extends ValidatedModel {

    @JsonField(name = "base_query")
    public String baseQuery;

    @JsonField(name = "quote_query")
    public String quoteQuery;

    public void setBaseQuery(final String baseQuery) {
        this.baseQuery = baseQuery;
    }

    public String getBaseQuery() {
        return baseQuery;
    }

    public void setQuoteQuery(final String quoteQuery) {
        this.quoteQuery = quoteQuery;
    }

    public String getQuoteQuery() {
        return quoteQuery == null ? null : quoteQuery;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || LocalCurrencySearchQuery.class != o.getClass()) {
            return false;
        }
        final LocalCurrencySearchQuery that = (LocalCurrencySearchQuery) o;
        // Both strings take part in equals and hashCode, so two queries that differ only in
        // quoteQuery are unequal.
        return ObjectUtils.equals(this.baseQuery, that.baseQuery)
                && ObjectUtils.equals(this.quoteQuery, that.quoteQuery);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(new Object[]{baseQuery, quoteQuery});
    }

    @Override
    public void validateSelf() {
        // quoteQuery is not passed to validateField, so whatever validateField requires applies to
        // baseQuery alone.
        validateField(baseQuery);
    }

}
