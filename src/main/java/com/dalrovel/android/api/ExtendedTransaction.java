/*
 * Transaction model that extends BaseTransaction with a transaction id, a WalletType category, a
 * TransactionStatus and a free-text comment, each mapped to a JSON field of the same name.
 * Equality, hashing and validation each include the parent's.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.util.ObjectUtils;

/**
 * serializeNullObjects = false matches the mapper, which leaves null fields out when writing.
 */
@JsonObject(serializeNullObjects = false)
public class ExtendedTransaction extends BaseTransaction {

    @JsonField(name = "txid")
    public String txid;
    @JsonField(name = "category")
    public WalletType category;
    @JsonField(name = "status")
    public TransactionStatus status;
    @JsonField(name = "comment")
    public String comment;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The classes must match exactly, so a subclass instance is never equal to an
        // ExtendedTransaction.
        if (o == null || o.getClass() != ExtendedTransaction.class) {
            return false;
        }
        final ExtendedTransaction that = (ExtendedTransaction) o;
        return super.equals(that)
                && ObjectUtils.equals(this.status, that.status)
                && ObjectUtils.equals(this.comment, that.comment)
                && ObjectUtils.equals(this.txid, that.txid)
                && ObjectUtils.equals(this.category, that.category);
    }

    public WalletType getCategory() {
        return category;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(final String contractAddress) {
        comment = contractAddress;
    }

    public TransactionStatus getStatus() {
        return status;
    }

    public void setStatus(final TransactionStatus status) {
        this.status = status;
    }

    public String getTxid() {
        return txid;
    }

    @Override
    public int hashCode() {
        // Combines the parent's hash with the same four fields that equals compares, so equal
        // objects hash alike.
        return ObjectUtils.hash(super.hashCode(), status, comment, txid, category);
    }

    public void setCategory(final WalletType category) {
        this.category = category;
    }

    public void setTxid(final String txid) {
        this.txid = txid;
    }

    @Override
    public void validate() {
        super.validate();
        // comment is the one field left out of these checks.
        ValidatedModel.validateValue(status);
        ValidatedModel.validateValue(txid);
        ValidatedModel.validateValue(category);
    }

}
