/*
 * Adds a TransactionStatus to BaseTransaction and includes it in equality, hashing and validation.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.util.ObjectUtils;

@JsonObject(serializeNullObjects = false)
public class Transaction extends BaseTransaction {

    @JsonField(name = "status")
    //0 - pending   1 - completed 2 - error
    public TransactionStatus status;

    public void setStatus(final TransactionStatus status) {
        this.status = status;
    }

    @Override
    public boolean equals(final Object obj) {
        // Equal only to an instance of exactly this class whose parent state and status both
        // match.
        return this == obj
                || obj != null
                && getClass() == obj.getClass()
                && super.equals(obj)
                && ObjectUtils.areEqual(status, ((Transaction) obj).status);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(super.hashCode(), status);
    }

    public TransactionStatus getStatus() {
        return status;
    }

    @Override
    public void validate() {
        super.validate();

        // A transaction without a status fails validation, after the parent's checks have run.
        ValidatedModel.validateNotNull(status);
    }

}
