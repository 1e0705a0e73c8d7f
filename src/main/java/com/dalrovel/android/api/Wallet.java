/*
 * Wallet model that extends LocalWallet with three BigDecimal amounts, an auto-exchange string and
 * two flags, each bound to its JSON name for the Wallet JSON mapper. Equality and hashing combine
 * the inherited values with these six fields.
 */
package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.math.BigDecimal;

@JsonObject(serializeNullObjects = false)
public class Wallet extends LocalWallet {
    @JsonField(name = "confirmed")
    public BigDecimal confirmed;
    @JsonField(name = "pending")
    public BigDecimal pending;
    @JsonField(name = "autoexchange")
    public String autoExchange;
    @JsonField(name = "basevalue")
    public BigDecimal baseValue;
    /**
     * Primitive flags default to false, so a JSON object without "hide" or "online" parses to
     * false for them.
     */
    @JsonField(name = "hide")
    public boolean hidden;
    @JsonField(name = "online")
    public boolean online;

    /**
     * No-argument constructor used by the mapper's parse, which then fills the fields through the
     * setters.
     */
    public Wallet() {

    }

    public BigDecimal getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(BigDecimal confirmed) {
        this.confirmed = confirmed;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public BigDecimal getPending() {
        return pending;
    }

    public void setPending(BigDecimal pending) {
        this.pending = pending;
    }

    public String getAutoExchange() {
        return autoExchange;
    }

    public void setAutoExchange(String autoExchange) {
        this.autoExchange = autoExchange;
    }

    public BigDecimal getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(BigDecimal baseValue) {
        this.baseValue = baseValue;
    }

    /**
     * Runs the LocalWallet checks first and then the reference fields. The boolean flags hidden
     * and online are never passed to validateField.
     */
    @Override
    public void validate() {
        super.validate();
        validateField(autoExchange);
        validateField(confirmed);
        validateField(pending);
        validateField(baseValue);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means two objects are equal only when they have exactly the same
        // runtime class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final Wallet wallet = (Wallet) o;

        // The inherited comparison runs first and short-circuits the rest when it fails; the
        // boolean fields are boxed for ObjectUtils.equals.
        return super.equals(wallet)&& ObjectUtils.equals(hidden, wallet.hidden) && ObjectUtils.equals(confirmed, wallet.confirmed)
                && ObjectUtils.equals(online, wallet.online) && ObjectUtils.equals(pending, wallet.pending)
                && ObjectUtils.equals(autoExchange, wallet.autoExchange) && ObjectUtils.equals(baseValue, wallet.baseValue);
    }

    @Override
    public int hashCode() {
        // Hashes the inherited hash plus the same six fields equals compares, so equal wallets
        // hash alike.
        return ObjectUtils.hash(super.hashCode(), autoExchange, confirmed, pending, hidden, baseValue, online);
    }
}
