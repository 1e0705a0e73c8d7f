/*
 * Request model for a conversion: the inherited base and target codes plus a BigDecimal amount
 * under the JSON name "amount".
 */
package com.dalrovel.android.api;

import static app.util.ObjectUtils.nullSafeEquals;
import static app.util.ObjectUtils.nullSafeHashCode;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.math.BigDecimal;

@JsonObject(serializeNullObjects = false)
public class ConvertCurrencyBody extends ConvertCurrencyBase {

	@JsonField(name = "amount")
	public BigDecimal amount;

	public ConvertCurrencyBody() { }

	public void setAmount(final BigDecimal amount) {
		this.amount = amount;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		// The inherited codes are compared first, and only if they match does amount decide the
		// result.
		if (!super.equals(o)) return false;

		final ConvertCurrencyBody that = (ConvertCurrencyBody)o;

		return nullSafeEquals(amount, that.amount);
	}

	@Override
	public int hashCode() {
		// Folds the parent's hash of the two codes together with amount, matching the fields that
		// equals compares.
		return nullSafeHashCode(super.hashCode(), amount);
	}

	@Override
	public void validate() {
		// Requires both inherited codes and the amount.
		super.validate();
		ValidatedModel.validateNotNull(amount);
	}
}
