package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.math.BigDecimal;

import p.a.f.b.c_2;

/**
 * Has no parent fields, so equals and hashCode cover only these five.
 */
@JsonObject(serializeNullObjects = false)
public class ShortTickerDescription extends c_2 {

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

    public BigDecimal c() {
        return change;
    }

    public void a(final BigDecimal change) {
        this.change = change;
    }

    public String b() {
        return base;
    }

    public void a(final String base) {
        this.base = base;
    }

    public BigDecimal d() {
        return price;
    }

    public void b(final BigDecimal price) {
        this.price = price;
    }

    public BigDecimal f() {
        return volume;
    }

    public void c(final BigDecimal volume) {
        this.volume = volume;
    }

    public String e() {
        return target;
    }

    public void b(final String target) {
        this.target = target;
    }

    /**
     * All five fields go through c_2.a, and no super.a() is called first.
     */
    @Override
    public void a() {
        c_2.a(base);
        c_2.a(target);
        c_2.a(price);
        c_2.a(volume);
        c_2.a(change);
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        // getClass() is compared, so a subclass instance never equals a plain
        // ShortTickerDescription.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final ShortTickerDescription that = (ShortTickerDescription) object;

        return e.a.a.a.a.b(base, that.base)
                && e.a.a.a.a.b(target, that.target)
                && e.a.a.a.a.b(price, that.price)
                && e.a.a.a.a.b(volume, that.volume)
                && e.a.a.a.a.b(change, that.change);
    }

    @Override
    public int hashCode() {
        return e.a.a.a.a.a(base, target, price, volume, change);
    }

}
