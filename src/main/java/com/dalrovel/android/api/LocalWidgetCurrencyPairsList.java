/*
 * Wraps the list of Rate items in a currency-pairs payload and compares and hashes by that list.
 * Validation requires the list to be present and then checks every Rate in it.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

import app.util.ObjectUtils;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class LocalWidgetCurrencyPairsList extends ValidatedModel {

    @JsonField(name = "items")
    public List<Rate> items;

    public void setItems(List<Rate> items) {
        this.items = items;
    }

    public List<Rate> getItems() {
        // Hands out a read-only view, so callers cannot add or remove items through it.
        return Collections.unmodifiableList(items);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocalWidgetCurrencyPairsList that = (LocalWidgetCurrencyPairsList) o;
        // Only the items list is compared, and getClass keeps subclasses from matching.
        return ObjectUtils.equals(items, that.items);
    }

    @Override
    public int hashCode() {
        // Hashes the same list that equals compares.
        return ObjectUtils.hashCode(items);
    }

    @Override
    public void validate() {
        // A missing list fails here, before it is passed to ApiModel.validateCollection.
        validateField(items);
        ApiModel.validateCollection(items, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
    }
}
