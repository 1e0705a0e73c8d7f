/*
 * Holds the list of currency pairs read from the items field. It provides value equality over that
 * list and validation of the list and each pair.
 */
package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class LocalCurrencyPairsList extends ValidatedModel {
    @JsonField(name = "items")
    public List<LocalCurrencyPair> items;

    public void setItems(final List<LocalCurrencyPair> items) {
        this.items = items;
    }

    public List<LocalCurrencyPair> getItems() {
        // Returns a read-only view over the stored list, not a copy, so later changes to the
        // backing list remain visible.
        return Collections.unmodifiableList(items);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || LocalCurrencyPairsList.class != o.getClass()) {
            return false;
        }
        final LocalCurrencyPairsList that = (LocalCurrencyPairsList) o;
        return ObjectUtils.equals(this.items, that.items);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(new Object[]{items});
    }

    @Override
    public void validateSelf() {
        validateField(items);
        // The list is first checked as a field, then passed to validateCollection with the
        // EXCEPTION_IF_ANY_INVALID rule for its elements.
        ApiModel.validateCollection(items, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
    }
}
