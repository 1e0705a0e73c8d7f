/*
 * Holds a market name with its price and volume as BigDecimal values. It is compared and hashed by
 * all three fields and validated field by field.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.math.BigDecimal;

import app.util.ObjectUtils;

@JsonObject(serializeNullObjects = false)
public class Market extends ValidatedModel {

    @JsonField(name = "market")
    public String market;

    @JsonField(name = "price")
    public BigDecimal price;

    @JsonField(name = "volume")
    public BigDecimal volume;

    public void setMarket(String market) {
        this.market = market;
    }

    public String getMarket() {
        return market;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Compares market, price and volume, and getClass keeps subclasses from matching.
        Market market1 = (Market) o;
        return ObjectUtils.equals(market, market1.market) &&
                ObjectUtils.equals(price, market1.price) &&
                ObjectUtils.equals(volume, market1.volume);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal markets hash alike.
        return ObjectUtils.hashCode(market, price, volume);
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    @Override
    public void validate() {
        validateField(market);
        validateField(price);
        validateField(volume);
    }
}
