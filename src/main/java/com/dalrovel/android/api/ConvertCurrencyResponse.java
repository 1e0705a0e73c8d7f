/*
 * Response model for one conversion: the inherited base and target codes plus a BigDecimal rate
 * and a converted value.
 */
package com.dalrovel.android.api;

import static app.util.ObjectUtils.nullSafeEquals;
import static app.util.ObjectUtils.nullSafeHashCode;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.math.BigDecimal;

@JsonObject(serializeNullObjects = false)
public class ConvertCurrencyResponse extends ConvertCurrencyBase {

	@JsonField(name = "rate")
	public BigDecimal rate;

	@JsonField(name = "value")
	public BigDecimal value;

	public ConvertCurrencyResponse() { }

	public BigDecimal getRate() {
		return rate;
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setRate(final BigDecimal rate) {
		this.rate = rate;
	}

	public void setValue(final BigDecimal value) {
		this.value = value;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		final ConvertCurrencyResponse that = (ConvertCurrencyResponse)o;
		return nullSafeEquals(rate, that.rate)
				&& nullSafeEquals(value, that.value);
	}

	@Override
	public int hashCode() {
		// Combines the parent's hash of the codes with rate and value, the same fields that equals
		// compares.
		return nullSafeHashCode(super.hashCode(), rate, value);
	}

	@Override
	public void validate() {
		// Apart from the two codes, only value is required, so a response without a rate still
		// passes.
		super.validate();
		ValidatedModel.validateNotNull(value);
	}
}
