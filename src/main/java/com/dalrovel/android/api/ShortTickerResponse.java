package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

import p.a.f.b.c_2;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class ShortTickerResponse extends c_2 {

    @JsonField(name = "tickers")
    public List<ShortTickerDescription> tickers;
    /**
     * Primitive, so a missing timestamp stays 0 and is still written on output.
     */
    @JsonField(name = "timestamp")
    public long timestamp;

    /**
     * Collections.unmodifiableList throws NullPointerException while tickers is null, so call this
     * only after tickers is set. The view follows later changes to the list but cannot change it.
     */
    public List<ShortTickerDescription> b() {
        return Collections.unmodifiableList(tickers);
    }

    public void a(final List<ShortTickerDescription> tickers) {
        this.tickers = tickers;
    }

    public long c() {
        return timestamp;
    }

    public void a(final long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void a() {
        c_2.a(tickers);

        ApiModel.a(tickers, ApiModel.a.EXCEPTION_IF_ANY_INVALID);
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ShortTickerResponse.class != object.getClass()) {
            return false;
        }

        final ShortTickerResponse that = (ShortTickerResponse) object;

        // Equality and hashCode both cover only the list and the timestamp.
        return e.a.a.a.a.b(tickers, that.tickers)
                && e.a.a.a.a.b(timestamp, that.timestamp);
    }

    @Override
    public int hashCode() {
        return e.a.a.a.a.a(tickers, timestamp);
    }

}
