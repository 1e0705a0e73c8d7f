/*
 * Currency entry with a code and a name, both bound to JSON names with the same spelling and both
 * required by validate. The two-argument constructor sets both fields directly, while the
 * no-argument one leaves them null for the mapper to fill through the setters.
 */
package com.dalrovel.android.api;

import static app.util.ObjectUtils.nullSafeEquals;
import static app.util.ObjectUtils.nullSafeHashCode;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(serializeNullObjects = false)
public class Currency extends ValidatedModel {

	@JsonField(name = "code")
	public String code;

	@JsonField(name = "name")
	public String name;

	public Currency() { }

	public Currency(final String code, final String name) {
		this.code = code;
		this.name = name;
	}

	public void setCode(final String code) {
		this.code = code;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		// The exact class must match, so an instance of any subclass is never equal to a Currency.
		if (o == null || getClass() != o.getClass()) return false;

		final Currency currency = (Currency)o;

		return nullSafeEquals(code, currency.code)
				&& nullSafeEquals(name, currency.name);
	}

	@Override
	public int hashCode() {
		return nullSafeHashCode(code, name);
	}

	@Override
	public void validate() {
		ValidatedModel.validateNotNull(code);
		ValidatedModel.validateNotNull(name);
	}
}
