/*
 * Holds an address string with an optional label and comment. LoganSquare fills and writes these
 * fields by their JSON names, and validate requires only the address.
 */
package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * With serializeNullObjects false, null fields are left out of the output, which matches the null
 * checks in the mapper's serialize.
 */
@JsonObject(serializeNullObjects = false)
@SuppressWarnings("unused")
public class Address extends ValidatedModel {

   @JsonField(name = "address")
   public String address;

   @JsonField(name = "label")
   public String label;

   @JsonField(name = "comment")
   public String comment;


	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		if (label == null) return null;
		return label;
	}

	/**
	 * Only an object of exactly this class can be equal; all three string fields are compared with
	 * the null-tolerant ObjectUtils.equals.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (other == null || Address.class != other.getClass()) {
			return false;
		} else {
			return ObjectUtils.equals(address, ((Address)other).address) && ObjectUtils.equals(label, ((Address)other).label) && ObjectUtils.equals(comment, ((Address)other).comment);
		}
	}


	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares, so equal addresses hash alike.
		return ObjectUtils.hash(new Object[]{address, label, comment});
	}


	@Override
	public void validate() {
		// Label and comment are not checked, so an address with only its address text passes.
		ValidatedModel.checkRequired(address);
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getComment() {
		if (comment == null) return null;
		return comment;
	}
}
