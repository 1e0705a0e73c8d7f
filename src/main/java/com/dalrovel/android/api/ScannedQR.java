/*
 * Model of data read from a scanned QR code: an address, a wallet, a label and an amount. Its
 * mapper fills it through the setters, equality and hashing use all four fields, and validate
 * looks only at the address.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.math.BigDecimal;

import app.util.ObjectUtils;

@JsonObject(serializeNullObjects = false)
public class ScannedQR extends ValidatedModel {

    @JsonField(name = "address")
    public String address;

    @JsonField(name = "wallet")
    public String wallet;

    @JsonField(name = "label")
    public String label;

    @JsonField(name = "amount")
    public BigDecimal amount;

    public void setAddress(final String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setWallet(final String wallet) {
        this.wallet = wallet;
    }

    public String getWallet() {
        return wallet;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setAmount(final BigDecimal amount) {
        this.amount = amount;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class check means a subclass instance is never equal to a ScannedQR.
        if (obj == null || obj.getClass() != ScannedQR.class) {
            return false;
        }

        final ScannedQR scannedQR = (ScannedQR) obj;
        return ObjectUtils.equal(address, scannedQR.address)
                && ObjectUtils.equal(label, scannedQR.label)
                && ObjectUtils.equal(wallet, scannedQR.wallet)
                && ObjectUtils.equal(amount, scannedQR.amount);
    }

    @Override
    public int hashCode() {
        // The hash uses the same four fields that equals compares.
        return ObjectUtils.hash(address, label, wallet, amount);
    }

    public BigDecimal getAmount() {
        // Returns the stored amount as it is, null included, so callers must handle a missing
        // amount.
        return amount == null ? null : amount;
    }

    @Override
    public void validate() {
        // Only address is checked; wallet, label and amount are not checked here and may still be
        // null afterwards.
        validateField(address);
    }
}
