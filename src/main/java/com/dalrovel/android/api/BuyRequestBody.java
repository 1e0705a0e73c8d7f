/*
 * Request body for a purchase that adds an amount, a ConfigurationType and a wallet to the fields
 * of BaseRequestBody. Equality, hashing and validation cover the parent's state first and then
 * these three fields.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Objects;

import java.math.BigDecimal;

@JsonObject(serializeNullObjects = false)
public class BuyRequestBody extends BaseRequestBody {

	/**
	 * Equality compares this with BigDecimal.equals, so 5.0 and 5.00 make two bodies unequal.
	 */
	@JsonField(name = "amount")
	public BigDecimal amount;

	@JsonField(name = "type")
	public ConfigurationType type;

	@JsonField(name = "wallet")
	public String wallet;

	public ConfigurationType getType() {
		return type;
	}

	public void setType(final ConfigurationType type) {
		this.type = type;
	}

	public String getWallet() {
		return wallet;
	}

	public void setWallet(final String wallet) {
		this.wallet = wallet;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(final BigDecimal amount) {
		this.amount = amount;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		// Parent fields decide first; a mismatch there returns false before these three are
		// compared.
		if (!super.equals(o)) return false;
		final BuyRequestBody that = (BuyRequestBody) o;
		return Objects.equal(type, that.type) &&
				Objects.equal(wallet, that.wallet) &&
				Objects.equal(amount, that.amount);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(super.hashCode(), type, wallet, amount);
	}

	@Override
	public void validate() {
		// The parent's checks run first, then type, wallet and amount are each checked.
		super.validate();
		validateField(type);
		validateField(wallet);
		validateField(amount);
	}
}
