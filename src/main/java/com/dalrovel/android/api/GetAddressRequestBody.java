/*
 * Request body adding a wallet string to BaseRequestBody, with equals and hashCode built on the
 * parent's result and the wallet.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.util.ObjectUtils;

@JsonObject(serializeNullObjects = false)
public class GetAddressRequestBody extends BaseRequestBody {

    @JsonField(name = "wallet")
    public String wallet;

    @Override
    public void validate() {
        // Parent fields are validated before wallet.
        super.validate();
        ValidatedModel.validateField(wallet);
    }

    public void setWallet(final String wallet) {
        this.wallet = wallet;
    }

    public String getWallet() {
        return wallet;
    }

    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison; subclasses never compare equal.
        if (o == null || GetAddressRequestBody.class != o.getClass()) {
            return false;
        }
        final GetAddressRequestBody data = (GetAddressRequestBody) o;
        return super.equals(data)
                && ObjectUtils.areEqual(wallet, data.wallet);
    }

    @Override
    public int hashCode() {
        // Parent hash plus wallet, the same terms equals compares.
        return ObjectUtils.hash(new Object[]{super.hashCode(), wallet});
    }

}
