/*
 * Holds one ticker entry: base and target names plus price, volume and change as BigDecimal
 * values, with JSON keys set by the annotations. equals and hashCode use only these five fields
 * and no parent state.
 */
package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.math.BigDecimal;

/**
 * With serializeNullObjects false, null fields are omitted from the JSON, and the mapper does this
 * by checking each one.
 */
@JsonObject(serializeNullObjects = false)
public class ShortTickerDescription extends ValidatedModel {

    @JsonField(name = "change")
    public BigDecimal change;
    @JsonField(name = "base")
    public String base;
    @JsonField(name = "price")
    public BigDecimal price;
    @JsonField(name = "volume")
    public BigDecimal volume;
    @JsonField(name = "target")
    public String target;

    public BigDecimal getChange() {
        return change;
    }

    public void setChange(final BigDecimal change) {
        this.change = change;
    }

    public String getBase() {
        return base;
    }

    public void setBase(final String base) {
        this.base = base;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(final BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public void setVolume(final BigDecimal volume) {
        this.volume = volume;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(final String target) {
        this.target = target;
    }

    /**
     * All five fields go through validateField, and no super.validate() is called first.
     */
    @Override
    public void validate() {
        validateField(base);
        validateField(target);
        validateField(price);
        validateField(volume);
        validateField(change);
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        // Compares runtime classes, so two instances are equal only when both have the same class,
        // whether that is this class or a subclass.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final ShortTickerDescription that = (ShortTickerDescription) object;

        // These are the same five fields that hashCode hashes, so equal tickers share a hash.
        return ObjectUtils.equals(base, that.base)
                && ObjectUtils.equals(target, that.target)
                && ObjectUtils.equals(price, that.price)
                && ObjectUtils.equals(volume, that.volume)
                && ObjectUtils.equals(change, that.change);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(base, target, price, volume, change);
    }

}
