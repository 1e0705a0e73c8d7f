/*
 * Holds one transaction as read from JSON: identifier, date, operation type, direction, address,
 * label, amount and wallet. The generated mapper reads and writes these fields through the setters
 * and getters. equals and hashCode compare all eight fields, and validate checks fields through
 * the inherited validateField.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Objects;

import java.math.BigDecimal;

import org.joda.time.DateTime;

/**
 * serializeNullObjects = false makes null properties be omitted when the object is written.
 */
@JsonObject(serializeNullObjects = false)
public class BaseTransaction extends ValidatedModel {

	/**
	 * Exposed as id in JSON, not as transactionId.
	 */
	@JsonField(name = "id")
	public String transactionId;

	@JsonField(name = "date")
	public DateTime date;

	@JsonField(name = "type")
	public OperationType type;

	@JsonField(name = "direction")
	public DirectionType direction;

	@JsonField(name = "address")
	public String address;

	@JsonField(name = "label")
	public String label;

	@JsonField(name = "amount")
	public BigDecimal amount;

	@JsonField(name = "wallet")
	public String wallet;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public DateTime getDate() {
		return date;
	}

	public void setDate(DateTime date) {
		this.date = date;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public OperationType getType() {
		return type;
	}

	public void setType(OperationType type) {
		this.type = type;
	}

	public DirectionType getDirection() {
		return direction;
	}

	public void setDirection(DirectionType direction) {
		this.direction = direction;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getWallet() {
		return wallet;
	}

	public void setWallet(String wallet) {
		this.wallet = wallet;
	}

	public String getLabel() {
		return label != null ? label : null ;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public boolean equals(final Object o) {
		// Comparing getClass means an instance of a subclass never equals a plain BaseTransaction,
		// even when every field is identical.
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		final BaseTransaction that = (BaseTransaction) o;
		// Objects.equal treats two nulls as equal, so unset fields match. amount uses
		// BigDecimal.equals, which also compares scale, so 1.0 and 1.00 make two transactions
		// unequal.
		return Objects.equal(transactionId, that.transactionId) &&
				Objects.equal(date, that.date) &&
				Objects.equal(type, that.type) &&
				Objects.equal(direction, that.direction) &&
				Objects.equal(address, that.address) &&
				Objects.equal(label, that.label) &&
				Objects.equal(amount, that.amount) &&
				Objects.equal(wallet, that.wallet);
	}

	@Override
	public int hashCode() {
		// Hashes the same eight fields that equals compares, so equal objects get equal hashes.
		return Objects.hashCode(transactionId, date, type, direction, address, label, amount, wallet);
	}

	@Override
	public void validate() {
		validateField(transactionId);
		validateField(date);
		validateField(type);
		validateField(direction);
		validateField(address);
		validateField(amount);
		validateField(wallet);
	}
}
