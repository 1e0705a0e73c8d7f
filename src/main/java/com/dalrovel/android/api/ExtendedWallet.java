/*
 * Wallet model that adds a transaction history and an optional address list to Wallet's fields.
 * Equality, hashing and validation each build on the parent's, and validation checks every list
 * element.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

import app.util.ObjectUtils;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class ExtendedWallet extends Wallet {

    @JsonField(name = "history")
    public List<Transaction> history;
    @JsonField(name = "addresses")
    public List<Address> addresses;

    public void setAddresses(final List<Address> addresses) {
        this.addresses = addresses;
    }

    public void setHistory(final List<Transaction> history) {
        this.history = history;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The classes must match exactly, so a subclass instance is never equal to an
        // ExtendedWallet.
        if (o == null || o.getClass() != ExtendedWallet.class) {
            return false;
        }
        final ExtendedWallet that = (ExtendedWallet) o;
        return super.equals(that)
                && ObjectUtils.equals(this.history, that.history)
                && ObjectUtils.equals(this.addresses, that.addresses);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(super.hashCode(), history, addresses);
    }

    public List<Address> getAddresses() {
        // Returns null when no addresses were set, otherwise a read-only view of the stored list,
        // so callers cannot add or remove through it.
        return addresses == null ? null : Collections.unmodifiableList(addresses);
    }

    public List<Transaction> getHistory() {
        // Read-only view over the stored list; any write through it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(history);
    }

    @Override
    public void validate() {
        super.validate();
        // history is checked as a value and then each element under the EXCEPTION_IF_ANY_INVALID
        // rule; addresses get the same element check only when the list exists.
        ValidatedModel.validateValue(history);
        ApiModel.validateCollection(history, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
        if (addresses != null) {
            ApiModel.validateCollection(addresses, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
        }
    }

}
