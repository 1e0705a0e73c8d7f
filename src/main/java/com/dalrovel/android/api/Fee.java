/*
 * Holds one fee entry: four text values (name, wallet, ticker and comment) and five BigDecimal
 * amounts. Its JSON mapper fills it through the setters and reads it back through the getters when
 * writing it out. equals and hashCode use all nine fields, and validate checks six of them.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * With serializeNullObjects off, null fields are left out of the written JSON, matching the null
 * checks in the mapper's serialize.
 */
@JsonObject(serializeNullObjects = false)
public class Fee extends ValidatedModel {

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "wallet")
    public String wallet;

    @JsonField(name = "fee")
    public BigDecimal fee;

    @JsonField(name = "min_amount")
    public BigDecimal minAmount;

    @JsonField(name = "max_amount")
    public BigDecimal maxAmount;

    @JsonField(name = "confirmed")
    public BigDecimal confirmed;

    @JsonField(name = "ticker")
    public String ticker;

    @JsonField(name = "comment")
    public String comment;

    @JsonField(name = "max_withdrawal")
    public BigDecimal maxWithdrawal;

    public void setConfirmed(BigDecimal confirmed) {
        this.confirmed = confirmed;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setMaxAmount(BigDecimal maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setWallet(final String wallet) {
        this.wallet = wallet;
    }

    public void setMinAmount(BigDecimal minAmount) {
        this.minAmount = minAmount;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The classes must match exactly, not by instanceof, so an instance of a subclass is never
        // equal to a plain Fee, even with the same field values.
        if (obj == null || Fee.class != obj.getClass()) {
            return false;
        }
        final Fee other = (Fee) obj;
        // BigDecimal.equals also compares scale, so two entries whose fee is 1.0 and 1.00 are
        // unequal even though the amounts are the same number.
        return Objects.equals(this.name, other.name)
                && Objects.equals(this.wallet, other.wallet)
                && Objects.equals(this.fee, other.fee)
                && Objects.equals(this.minAmount, other.minAmount)
                && Objects.equals(this.maxAmount, other.maxAmount)
                && Objects.equals(this.confirmed, other.confirmed)
                && Objects.equals(this.ticker, other.ticker)
                && Objects.equals(this.comment, other.comment)
                && Objects.equals(this.maxWithdrawal, other.maxWithdrawal);
    }

    public BigDecimal getMaxWithdrawal() {
        return maxWithdrawal == null ? null : maxWithdrawal;
    }

    public BigDecimal getMinAmount() {
        return minAmount;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal objects give equal hashes.
        // The fields are public and mutable, so changing one after the object is put in a
        // hash-based set or map can leave it filed under its old hash.
        return Objects.hash(name, wallet, fee, minAmount, maxAmount, confirmed, ticker, comment, maxWithdrawal);
    }

    public String getTicker() {
        return ticker;
    }

    public String getWallet() {
        return wallet;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setFee(BigDecimal fee) {
        this.fee = fee;
    }

    public BigDecimal getConfirmed() {
        return confirmed;
    }

    public BigDecimal getFee() {
        return fee;
    }

    public BigDecimal getMaxAmount() {
        return maxAmount == null ? null : maxAmount;
    }

    @Override
    public void validate() {
        // Six fields go to validateField. maxAmount, comment and maxWithdrawal are not passed in
        // and are not checked here.
        validateField(name);
        validateField(wallet);
        validateField(fee);
        validateField(minAmount);
        // maxAmount can be null
        validateField(confirmed);
        validateField(ticker);
        // comment can be null
    }

    public String getComment() {
        return comment == null ? null : comment;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public void setMaxWithdrawal(BigDecimal maxWithdrawal) {
        this.maxWithdrawal = maxWithdrawal;
    }
}
