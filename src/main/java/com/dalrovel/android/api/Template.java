/*
 * Holds a template's id, amount and alias on top of BaseTemplate, with equality, hashing and
 * validation that extend the parent's versions with these three fields.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.math.BigDecimal;

import app.util.ObjectUtils;

@JsonObject(serializeNullObjects = false)
public class Template extends BaseTemplate {

    @JsonField(name = "id")
    public String id;

    @JsonField(name = "amount")
    public BigDecimal amount;

    @JsonField(name = "alias")
    public String alias;

    public void setAmount(final BigDecimal amount) {
        this.amount = amount;
    }

    @Override
    public boolean equals(final Object obj) {
        // && binds tighter than ||, so this reads as the same reference, or a non-null object of
        // exactly this class with equal parent state and equal id, amount and alias; an instance
        // of a subclass never compares equal.
        return this == obj
                || obj != null
                && getClass() == obj.getClass()
                && super.equals(obj)
                && ObjectUtils.areEqual(id, ((Template) obj).id)
                && ObjectUtils.areEqual(amount, ((Template) obj).amount)
                && ObjectUtils.areEqual(alias, ((Template) obj).alias);
    }

    public void setAlias(final String alias) {
        this.alias = alias;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(super.hashCode(), id, amount, alias);
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }

    @Override
    public void validate() {
        super.validate();
        // Each of id, amount and alias must be non-null, and these checks run only after the
        // parent's own rules pass.
        ValidatedModel.validateNotNull(id);
        ValidatedModel.validateNotNull(amount);
        ValidatedModel.validateNotNull(alias);
    }

}
