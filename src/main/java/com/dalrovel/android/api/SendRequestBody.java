package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.math.BigDecimal;

import p.a.f.b.c_2;

/**
 * With serializeNullObjects off, unset fields are left out of the request JSON instead of being
 * sent as null. The mapper's null checks do the same.
 */
@JsonObject(serializeNullObjects = false)
public class SendRequestBody extends BaseWalletRequestBody {

    @JsonField(name = "category")
    public ConfigurationType category;
    @JsonField(name = "amount")
    public BigDecimal amount;
    @JsonField(name = "address")
    public String address;
    @JsonField(name = "recipient")
    public String recipient;
    @JsonField(name = "comment")
    public String comment;
    @JsonField(name = "code")
    public String code;
    /**
     * Boxed so an unset tag can be told apart from 0 and left out of the request.
     */
    @JsonField(name = "destination_tag")
    public Integer destinationTag;
    @JsonField(name = "payment_id")
    public String paymentId;

    public ConfigurationType h() {
        return category;
    }

    public BigDecimal g() {
        return amount;
    }

    public String f() {
        return address;
    }

    public void a(final ConfigurationType category) {
        this.category = category;
    }

    public void a(final BigDecimal amount) {
        this.amount = amount;
    }

    public void d(final String address) {
        this.address = address;
    }

    /**
     * Only category, amount and address go through c_2.a here, after the parent's checks.
     * Recipient, comment, code, destination tag and payment id may stay null.
     */
    @Override
    public void a() {
        super.a();
        c_2.a(category);
        c_2.a(amount);
        c_2.a(address);
    }

    public String j() {
        return comment == null ? null : comment;
    }

    public void f(final String comment) {
        this.comment = comment;
    }

    public String m() {
        return recipient == null ? null : recipient;
    }

    public void h(final String recipient) {
        this.recipient = recipient;
    }

    public String i() {
        return code == null ? null : code;
    }

    public void e(final String code) {
        this.code = code;
    }

    public Integer k() {
        return destinationTag == null ? null : destinationTag;
    }

    public void a(final Integer destinationTag) {
        this.destinationTag = destinationTag;
    }

    public String l() {
        return paymentId == null ? null : paymentId;
    }

    public void g(final String paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * Equality covers the parent's state plus all eight fields here. hashCode uses the same set,
     * so a field added to one must be added to the other.
     */
    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || SendRequestBody.class != object.getClass()) {
            return false;
        }

        final SendRequestBody that = (SendRequestBody) object;

        return super.equals(object)
                && e.a.a.a.a.b(category, that.category)
                && e.a.a.a.a.b(amount, that.amount)
                && e.a.a.a.a.b(address, that.address)
                && e.a.a.a.a.b(destinationTag, that.destinationTag)
                && e.a.a.a.a.b(paymentId, that.paymentId)
                && e.a.a.a.a.b(recipient, that.recipient)
                && e.a.a.a.a.b(comment, that.comment)
                && e.a.a.a.a.b(code, that.code);
    }

    @Override
    public int hashCode() {
        return e.a.a.a.a.a(super.hashCode(), category, amount, address, destinationTag, paymentId, recipient, comment, code);
    }

}
