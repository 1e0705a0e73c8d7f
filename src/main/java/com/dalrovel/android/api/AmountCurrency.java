/*
 * Pairs a BigDecimal amount with a currency string. The object can be built empty, for the JSON
 * mapper, or with both values, and validate requires both.
 */
package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.math.BigDecimal;

@JsonObject(serializeNullObjects = false)
@SuppressWarnings("unused")
public class AmountCurrency extends ValidatedModel {

	@JsonField(name = "amount")
    public BigDecimal amount;

    @JsonField(name = "currency")
    public String currency;


	/**
	 * The mapper uses this empty constructor and then sets the fields through the setters.
	 */
	public AmountCurrency() {}



    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }


    public BigDecimal getAmount() {
        return amount;
    }


    public String getCurrency() {
        return currency;
    }


    /**
     * Only an object of exactly this class can be equal; amount and currency are compared with the
     * null-tolerant ObjectUtils.equals.
     */
    @Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (other == null || AmountCurrency.class != other.getClass()) {
			return false;
		} else {
			return ObjectUtils.equals(amount, ((AmountCurrency)other).amount) && ObjectUtils.equals(currency, ((AmountCurrency)other).currency);
		}
	}


	@Override
	public int hashCode() {
		return ObjectUtils.hash(new Object[]{amount, currency});
	}


	/**
	 * Sets both fields directly without validating them, so nulls pass until validate is called.
	 */
	public AmountCurrency(BigDecimal amount, String currency) {
        this.amount = amount;
		this.currency = currency;
    }


	public void setCurrency(String currency) {
		this.currency = currency;
	}

	@Override
	public void validate() {
		// Amount is checked before currency, so a value missing both fails on the amount.
		ValidatedModel.checkRequired(amount);
		ValidatedModel.checkRequired(currency);
	}
}
