/*
 * Holds the ticker list that the generated mapper fills through setTickers; equality and hashing
 * rest on that list alone, and validate checks the field and then each element.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

import app.util.ObjectUtils;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class FullTickerResponse extends ValidatedModel {

    @JsonField(name = "tickers")
    public List<TickerDescription> tickers;

    public void setTickers(final List<TickerDescription> tickers) {
        this.tickers = tickers;
    }

    public List<TickerDescription> getTickers() {
        // Returns a read-only view over the stored list, not a copy, so later changes to the list
        // passed to setTickers still show.
        return Collections.unmodifiableList(tickers);
    }

    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match: a subclass instance is never equal.
        if (o == null || FullTickerResponse.class != o.getClass()) {
            return false;
        }
        final FullTickerResponse data = (FullTickerResponse) o;
        return ObjectUtils.areEqual(tickers, data.tickers);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(new Object[]{tickers});
    }

    @Override
    public void validate() {
        ValidatedModel.validateField(tickers);
        ApiModel.validateCollection(tickers, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
    }

}
