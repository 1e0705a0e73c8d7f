/*
 * Adds a wallet action to the fields of BaseWalletRequestBody and extends the parent's equality,
 * hashing and validation so that action counts in each.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.util.ObjectUtils;

@JsonObject(serializeNullObjects = false)
public class ManageWalletsRequestBody extends BaseWalletRequestBody {

    @JsonField(name = "action")
    public WalletAction action;

    public void setAction(WalletAction action) {
        this.action = action;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The parent fields must match first, and only then is action compared.
        if (!super.equals(o)) return false;
        ManageWalletsRequestBody that = (ManageWalletsRequestBody) o;
        return ObjectUtils.equals(action, that.action);
    }

    public WalletAction getAction() {
        return action;
    }

    @Override
    public int hashCode() {
        // Folds in the parent's hash so that equal bodies hash alike.
        return ObjectUtils.hashCode(super.hashCode(), action);
    }

    @Override
    public void validate() {
        // The parent's checks run before action is required.
        super.validate();
        ValidatedModel.validateRequiredField(action);
    }

}
