/*
 * Holds the fields of a send request on top of BaseWalletRequestBody, with JSON keys set by the
 * LoganSquare annotations and read and written by the matching mapper through these getters and
 * setters. validate adds checks for category, amount and address after the parent's, and equals
 * and hashCode combine the parent's result with all eight fields.
 */
package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.math.BigDecimal;

/**
 * With serializeNullObjects false, null fields are left out of the JSON, and the mapper does this
 * by checking each field before writing it.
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
     * Boxed so that an absent or null tag can be told apart from zero; the mapper writes it only
     * when it is non-null.
     */
    @JsonField(name = "destination_tag")
    public Integer destinationTag;
    @JsonField(name = "payment_id")
    public String paymentId;

    public ConfigurationType getCategory() {
        return category;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getAddress() {
        return address;
    }

    public void setCategory(final ConfigurationType category) {
        this.category = category;
    }

    public void setAmount(final BigDecimal amount) {
        this.amount = amount;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    /**
     * Only category, amount and address go through validateField here, after the parent's checks.
     * Recipient, comment, code, destination tag and payment id may stay null.
     */
    @Override
    public void validate() {
        super.validate();
        validateField(category);
        validateField(amount);
        validateField(address);
    }

    public String getComment() {
        return comment == null ? null : comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public String getRecipient() {
        return recipient == null ? null : recipient;
    }

    public void setRecipient(final String recipient) {
        this.recipient = recipient;
    }

    public String getCode() {
        return code == null ? null : code;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public Integer getDestinationTag() {
        return destinationTag == null ? null : destinationTag;
    }

    public void setDestinationTag(final Integer destinationTag) {
        this.destinationTag = destinationTag;
    }

    public String getPaymentId() {
        return paymentId == null ? null : paymentId;
    }

    public void setPaymentId(final String paymentId) {
        this.paymentId = paymentId;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        // Requires the exact class, so a subclass instance never equals a SendRequestBody, even
        // with the same field values.
        if (object == null || SendRequestBody.class != object.getClass()) {
            return false;
        }

        final SendRequestBody that = (SendRequestBody) object;

        // super.equals covers the inherited fields and runs first, so a mismatch there ends the
        // check before any field here is compared.
        return super.equals(object)
                && ObjectUtils.equals(category, that.category)
                && ObjectUtils.equals(amount, that.amount)
                && ObjectUtils.equals(address, that.address)
                && ObjectUtils.equals(destinationTag, that.destinationTag)
                && ObjectUtils.equals(paymentId, that.paymentId)
                && ObjectUtils.equals(recipient, that.recipient)
                && ObjectUtils.equals(comment, that.comment)
                && ObjectUtils.equals(code, that.code);
    }

    @Override
    public int hashCode() {
        // Hashes the same parent result and eight fields that equals compares, so equal bodies get
        // equal hashes.
        return ObjectUtils.hash(super.hashCode(), category, amount, address, destinationTag, paymentId, recipient, comment, code);
    }

}
