/*
 * A Currency extended with a long timestamp. Equality and hashing combine the inherited Currency
 * state with that timestamp.
 */
package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(serializeNullObjects = false)
public class LocalCurrency extends Currency {

    @JsonField(name = "timestamp")
    public long timestamp;

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || LocalCurrency.class != o.getClass()) {
            return false;
        }
        final LocalCurrency that = (LocalCurrency) o;
        // Both the Currency part and the timestamp must match. The long values are autoboxed for
        // the ObjectUtils comparison.
        return super.equals(that)
                && ObjectUtils.equals(this.timestamp, that.timestamp);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(new Object[]{super.hashCode(), timestamp});
    }

    @Override
    public void validate() {
        // Adds no checks of its own, so the timestamp is never validated.
        super.validate();
    }

}
