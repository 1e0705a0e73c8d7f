/*
 * Extends BaseNonceResponse with a hide flag and a wallet string, and both take part in equality
 * and hashing alongside the parent's fields.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.util.ObjectUtils;

@JsonObject(serializeNullObjects = false)
public class ManageWalletsResponse extends BaseNonceResponse {

    @JsonField(name = "hide")
    public boolean hide;

    @JsonField(name = "wallet")
    public String wallet;

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The inherited fields must match before wallet and hide are compared.
        if (!super.equals(o)) return false;
        ManageWalletsResponse that = (ManageWalletsResponse) o;
        // hide is boxed here so it goes through the same ObjectUtils.equals as wallet.
        return ObjectUtils.equals(wallet, that.wallet) &&
                ObjectUtils.equals(hide, that.hide);
    }

    public String getWallet() {
        return wallet;
    }

    public boolean getHide() {
        return hide;
    }

    @Override
    public int hashCode() {
        // Folds in the parent's hash together with both new fields, which matches what equals
        // compares.
        return ObjectUtils.hashCode(super.hashCode(), wallet, hide);
    }

    @Override
    public void validate() {
        // Only wallet is required here, since the primitive hide has no null state to check.
        ValidatedModel.validateRequiredField(wallet);
    }

}
