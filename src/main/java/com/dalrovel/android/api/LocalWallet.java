/*
 * Holds a wallet's alias, name, ticker and type as its mapper reads them from JSON or writes them
 * out. Equality and hashing are by value over those four fields, and validate checks each of them.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.util.ObjectUtils;

@JsonObject(serializeNullObjects = false)
public class LocalWallet extends ValidatedModel {

    @JsonField(name = "alias")
    public String alias;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "ticker")
    public String ticker;

    @JsonField(name = "type")
    public WalletType type;

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    public String getName() {
        return name;
    }

    public String getTicker() {
        return ticker;
    }

    public WalletType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocalWallet that = (LocalWallet) o;
        return ObjectUtils.equals(alias, that.alias) &&
                ObjectUtils.equals(type, that.type) &&
                ObjectUtils.equals(name, that.name) &&
                ObjectUtils.equals(ticker, that.ticker);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashCode(alias, type, name, ticker);
    }

    public void setType(WalletType type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    @Override
    public void validate() {
        validateField(alias);
        validateField(type);
        validateField(name);
        validateField(ticker);
    }
}
