/*
 * Request body that adds a wallet string to the fields of BaseRequestBody, with equality, hashing
 * and validation that extend the parent's.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Objects;

@JsonObject(serializeNullObjects = false)
public class BaseWalletRequestBody extends BaseRequestBody {

	@JsonField(name = "wallet")
	public String wallet;

	public void setWallet(final String wallet) {
		this.wallet = wallet;
	}

	public String getWallet() {
		return wallet;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		// Fields inherited from BaseRequestBody must match first; only then is wallet compared.
		if (!super.equals(o)) return false;
		final BaseWalletRequestBody that = (BaseWalletRequestBody) o;
		return Objects.equal(wallet, that.wallet);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(super.hashCode(), wallet);
	}

	@Override
	public void validate() {
		// Runs the parent's checks before checking wallet.
		super.validate();
		validateField(wallet);
	}
}
