/*
 * Model for a currency pair made of a base and a quote Currency, with value equality over both
 * sides and validation of each side.
 */
package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class LocalCurrencyPair extends ValidatedModel {
    @JsonField(name = "base")
    public Currency base;
    @JsonField(name = "quote")
    public Currency quote;

    public void setBase(final Currency base) {
        this.base = base;
    }

    public Currency getBase() {
        return base;
    }

    public void setQuote(final Currency quote) {
        this.quote = quote;
    }

    public Currency getQuote() {
        return quote;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || LocalCurrencyPair.class != o.getClass()) {
            return false;
        }
        final LocalCurrencyPair that = (LocalCurrencyPair) o;
        // Equality compares base and quote field by field. hashCode uses the same two fields, so
        // equal pairs hash alike.
        return ObjectUtils.equals(this.base, that.base)
                && ObjectUtils.equals(this.quote, that.quote);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(new Object[]{base, quote});
    }

    /**
     * Runs validateField on base, then base's own validate when it is an ApiModel, then the same
     * two steps for quote. The instanceof test is false for null, so validate is called only on a
     * side that is present.
     */
    @Override
    public void validateSelf() {
        validateField(base);
        if (getBase() instanceof ApiModel) {
            getBase().validate();
        }
        validateField(quote);
        if (getQuote() instanceof ApiModel) {
            getQuote().validate();
        }
    }
}
