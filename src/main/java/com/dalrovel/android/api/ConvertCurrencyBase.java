/*
 * Holds the pair of currency codes for a conversion under the JSON names "base" and "target", and
 * is the parent of the conversion request and response models. validate requires both codes, and
 * equals and hashCode cover exactly these two fields.
 */
package com.dalrovel.android.api;

import static app.util.ObjectUtils.nullSafeEquals;
import static app.util.ObjectUtils.nullSafeHashCode;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(serializeNullObjects = false)
public class ConvertCurrencyBase extends ValidatedModel {

	@JsonField(name = "base")
	public String baseCurrency;

	@JsonField(name = "target")
	public String targetCurrency;

	public ConvertCurrencyBase() { }

	public void setBaseCurrency(final String baseCurrency) {
		this.baseCurrency = baseCurrency;
	}

	public void setTargetCurrency(final String targetCurrency) {
		this.targetCurrency = targetCurrency;
	}

	public String getBaseCurrency() {
		return baseCurrency;
	}

	public String getTargetCurrency() {
		return targetCurrency;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		// Because the classes are compared with getClass, a subclass instance is never equal to a
		// plain ConvertCurrencyBase, even when the codes match.
		if (o == null || getClass() != o.getClass()) return false;

		final ConvertCurrencyBase that = (ConvertCurrencyBase)o;

		return nullSafeEquals(baseCurrency, that.baseCurrency)
				&& nullSafeEquals(targetCurrency, that.targetCurrency);
	}

	@Override
	public int hashCode() {
		return nullSafeHashCode(baseCurrency, targetCurrency);
	}

	@Override
	public void validate() {
		ValidatedModel.validateNotNull(baseCurrency);
		ValidatedModel.validateNotNull(targetCurrency);
	}
}
