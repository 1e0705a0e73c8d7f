/*
 * API response that carries a list of ExtendedWallet entries on top of the BaseNonceResponse
 * fields. Its generated mapper fills wallets through the setter and reads it through the getter
 * here, and validate checks the list and its elements.
 */
package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class GetWalletsResponse extends BaseNonceResponse {

    @JsonField(name = "wallets")
    public List<ExtendedWallet> wallets;

    public void setWallets(List<ExtendedWallet> wallets) {
        this.wallets = wallets;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The test is an exact class match rather than instanceof, so a subclass instance never
        // equals a GetWalletsResponse.
        if (o == null || GetWalletsResponse.class != o.getClass()) {
            return false;
        }
        final GetWalletsResponse that = (GetWalletsResponse) o;
        return super.equals(that)
                && ObjectUtils.equals(this.wallets, that.wallets);
    }

    public List<ExtendedWallet> getWallets() {
        // Returns a read-only view, not a copy, so callers cannot add or remove wallets through
        // it, but later changes to the backing list still show through.
        return Collections.unmodifiableList(wallets);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(new Object[]{super.hashCode(), wallets});
    }

    @Override
    public void validate() {
        ValidatedModel.validateField(wallets);
        // The list is first checked as a field, then handed to validateCollection with the
        // EXCEPTION_IF_ANY_INVALID rule for its elements.
        ApiModel.validateCollection(wallets, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
    }

}
