/*
 * Model of a price move between a base and a target: the names of both sides, a current price and
 * a change, with plain accessors that the mapper uses. Equality and hashing use all five fields,
 * and validate checks each one in turn.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.math.BigDecimal;

import app.util.ObjectUtils;

@JsonObject(serializeNullObjects = false)
public class RateDynamics extends ValidatedModel {

    @JsonField(name = "base")
    public String base;

    @JsonField(name = "target")
    public String target;

    @JsonField(name = "base_name")
    public String baseName;

    @JsonField(name = "price")
    public BigDecimal price;

    @JsonField(name = "change")
    public BigDecimal change;

    public void setBase(final String base) {
        this.base = base;
    }

    public String getBase() {
        return base;
    }

    public void setBaseName(final String baseName) {
        this.baseName = baseName;
    }

    public String getBaseName() {
        return baseName;
    }

    public void setTarget(final String target) {
        this.target = target;
    }

    public String getTarget() {
        return target;
    }

    public void setPrice(final BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setChange(final BigDecimal change) {
        this.change = change;
    }

    public BigDecimal getChange() {
        return change;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class check means a subclass instance is never equal to a RateDynamics.
        if (obj == null || obj.getClass() != RateDynamics.class) {
            return false;
        }

        final RateDynamics rateDynamics = (RateDynamics) obj;
        return ObjectUtils.equal(base, rateDynamics.base)
                && ObjectUtils.equal(baseName, rateDynamics.baseName)
                && ObjectUtils.equal(target, rateDynamics.target)
                && ObjectUtils.equal(price, rateDynamics.price)
                && ObjectUtils.equal(change, rateDynamics.change);
    }

    @Override
    public int hashCode() {
        // The hash is built from the same five fields that equals compares, so objects that are
        // equal get the same inputs.
        return ObjectUtils.hash(base, baseName, target, price, change);
    }

    @Override
    public void validate() {
        // All five fields are checked, in the same order that equals compares them.
        validateField(base);
        validateField(baseName);
        validateField(target);
        validateField(price);
        validateField(change);
    }
}
