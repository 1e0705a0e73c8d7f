/*
 * Model for a list of conversion responses under the JSON name "items". validate first requires
 * the list to be present and then checks its elements through ApiModel.validateCollection.
 */
package com.dalrovel.android.api;

import static app.util.ObjectUtils.nullSafeEquals;
import static app.util.ObjectUtils.nullSafeHashCode;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class ConvertCurrencyResponseList extends ValidatedModel {

	@JsonField(name = "items")
	public List<ConvertCurrencyResponse> items;

	public ConvertCurrencyResponseList() { }

	public void setItems(final List<ConvertCurrencyResponse> items) {
		this.items = items;
	}

	public List<ConvertCurrencyResponse> getItems() {
		// Callers get a read-only view of the list, so any change has to go through setItems.
		return Collections.unmodifiableList(items);
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		final ConvertCurrencyResponseList that = (ConvertCurrencyResponseList)o;
		return nullSafeEquals(items, that.items);
	}

	@Override
	public int hashCode() {
		return nullSafeHashCode(items);
	}

	@Override
	public void validate() {
		ValidatedModel.validateNotNull(items);
		// Runs after the null check, and checks each element under the EXCEPTION_IF_ANY_INVALID
		// rule.
		ApiModel.validateCollection(items, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
	}
}
