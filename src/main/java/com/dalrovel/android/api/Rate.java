/*
 * Exchange-rate model linking a source and a target currency with an enabled flag. copy and copyTo
 * make a shallow copy, and validate checks both currencies.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.util.ObjectUtils;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class Rate extends ValidatedModel {

    @JsonField(name = "from")
    public Currency from;

    @JsonField(name = "to")
    public Currency to;

    @JsonField(name = "enabled")
    public boolean enabled;

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setFrom(final Currency from) {
        this.from = from;
    }

    public Currency getFrom() {
        return from;
    }

    public void setTo(final Currency to) {
        this.to = to;
    }

    public Currency getTo() {
        return to;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class check means a subclass instance is never equal to a Rate.
        if (obj == null || obj.getClass() != Rate.class) {
            return false;
        }

        final Rate rate = (Rate) obj;
        return ObjectUtils.equal(from, rate.from)
                && ObjectUtils.equal(to, rate.to)
                && ObjectUtils.equal(enabled, rate.enabled);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(from, to, enabled);
    }

    /**
     * Builds an empty Rate and fills it through copyTo, so a field reaches the copy only if copyTo
     * assigns it.
     */
    public Rate copy() {
        final Rate newRate = new Rate();
        copyTo(newRate);
        return newRate;
    }

    @Override
    public void validate() {
        validateField(from);
        // The instanceof test is also false for null, so validate is never called on a missing
        // currency.
        if (from instanceof ApiModel) {
            from.validate();
        }
        validateField(to);
        if (to instanceof ApiModel) {
            to.validate();
        }
    }

    public void copyTo(final Rate newRate) {
        // References are copied, not the Currency objects: after copy, original.from == copy.from,
        // so a change made through that Currency shows in both Rates, while giving copy.from a new
        // value leaves the original alone.
        newRate.from = from;
        newRate.to = to;
        newRate.enabled = enabled;
    }
}
