/*
 * Model for a saved template with a name, comment, category, recipient, wallet and address, filled
 * and written by the BaseTemplate$$JsonObjectMapper. Its equals and hashCode use all six fields,
 * while validate checks only name, wallet, address and category, leaving comment and recipient
 * unchecked.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.util.ObjectUtils;

@JsonObject(serializeNullObjects = false)
public class BaseTemplate extends ValidatedModel {
    @JsonField(name = {"name"})
    public String name;
    @JsonField(name = {"comment"})
    public String comment;
    /**
     * Typed as ConfigurationType, so the mapper converts it with a TypeConverter instead of
     * reading a string.
     */
    @JsonField(name = {"category"})
    public ConfigurationType category;
    @JsonField(name = {"recipient"})
    public String recipient;
    @JsonField(name = {"wallet"})
    public String wallet;
    @JsonField(name = {"address"})
    public String address;

    public BaseTemplate() {
        super();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        // Exact runtime-class comparison: a subclass instance never equals a plain BaseTemplate,
        // even with identical fields.
        if(o == null || this.getClass() != o.getClass()) {
            return false;
        }

        BaseTemplate other = (BaseTemplate)o;
        // Compares all six fields; a difference in comment or recipient alone makes two templates
        // unequal, even though validate ignores those two.
        return ObjectUtils.equal(this.name, other.name) && ObjectUtils.equal(this.wallet, other.wallet) && ObjectUtils.equal(this.address, other.address) && ObjectUtils.equal(this.category, other.category) && ObjectUtils.equal(this.recipient, other.recipient) && ObjectUtils.equal(this.comment, other.comment);
    }

    public String getAddress() {
        return this.address;
    }

    public ConfigurationType getCategory() {
        return this.category;
    }

    public String getComment() {
        return this.comment == null ? null : this.comment;
    }

    public String getName() {
        return this.name;
    }

    public String getRecipient() {
        // Both branches return the field value, so a null recipient is returned unchanged and the
        // mapper then omits it.
        return this.recipient == null ? null : this.recipient;
    }

    public String getWallet() {
        return this.wallet;
    }

    @Override
    public int hashCode() {
        // Same six fields as equals, in the same order, so equal templates get equal hash codes.
        return ObjectUtils.hash(new Object[]{this.name, this.wallet, this.address, this.category, this.recipient, this.comment});
    }

    public void setCategory(ConfigurationType category) {
        this.category = category;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    @Override
    public void validate() {
        // comment and recipient are not passed to validateField.
        ValidatedModel.validateField(this.name);
        ValidatedModel.validateField(this.wallet);
        ValidatedModel.validateField(this.address);
        ValidatedModel.validateField(this.category);
    }
}
