/*
 * Holds a list of ticker entries and a timestamp. validate checks the list and passes it on to
 * ApiModel's collection check.
 */
package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class ShortTickerResponse extends ValidatedModel {

    @JsonField(name = "tickers")
    public List<ShortTickerDescription> tickers;
    @JsonField(name = "timestamp")
    public long timestamp;

    public List<ShortTickerDescription> getTickers() {
        // Hands out a read-only view, so callers cannot add or remove entries through the returned
        // list.
        return Collections.unmodifiableList(tickers);
    }

    public void setTickers(final List<ShortTickerDescription> tickers) {
        this.tickers = tickers;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void validate() {
        validateField(tickers);

        // Passes the list to ApiModel.validateCollection with the EXCEPTION_IF_ANY_INVALID rule,
        // after validateField has seen the list itself.
        ApiModel.validateCollection(tickers, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        // Only the exact ShortTickerResponse class matches.
        if (object == null || ShortTickerResponse.class != object.getClass()) {
            return false;
        }

        final ShortTickerResponse that = (ShortTickerResponse) object;

        return ObjectUtils.equals(tickers, that.tickers)
                && ObjectUtils.equals(timestamp, that.timestamp);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(tickers, timestamp);
    }

}
