/*
 * Extends ShortTickerDescription with a list of markets and adds that list to equality, hashing
 * and validation.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

import app.util.ObjectUtils;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class TickerDescription extends ShortTickerDescription {

    @JsonField(name = "markets")
    public List<Market> markets;

    public void setMarkets(final List<Market> markets) {
        this.markets = markets;
    }

    @Override
    public boolean equals(final Object obj) {
        return this == obj
                || obj != null
                && getClass() == obj.getClass()
                && super.equals(obj)
                && ObjectUtils.areEqual(markets, ((TickerDescription) obj).markets);
    }

    public List<Market> getMarkets() {
        // Returns a read-only view, so callers cannot change the stored list through it; markets
        // must be set, since Collections.unmodifiableList throws NullPointerException on null.
        return Collections.unmodifiableList(markets);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(super.hashCode(), markets);
    }

    @Override
    public void validate() {
        super.validate();
        // markets must be non-null before its entries are checked under the
        // EXCEPTION_IF_ANY_INVALID rule.
        ValidatedModel.validateNotNull(markets);
        ApiModel.validateCollection(markets, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
    }

}
