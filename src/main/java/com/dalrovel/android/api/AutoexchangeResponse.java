/*
 * Holds the from and to strings of an automatic exchange response, together with the
 * BaseNonceResponse fields. validate requires both strings.
 */
package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(serializeNullObjects = false)
@SuppressWarnings("unused")
public class AutoexchangeResponse extends BaseNonceResponse {

	@JsonField(name = "from")
    public String from;

    @JsonField(name = "to")
    public String to;

	public void setFrom(String from) {
		this.from = from;
	}

	public void setTo(String to) {
		this.to = to;
	}


    /**
     * Only an object of exactly this class can be equal. The parent's state is compared first,
     * then from and to with the null-tolerant ObjectUtils.equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || AutoexchangeResponse.class != other.getClass()) {
            return false;
        } else {
            return super.equals(other) && ObjectUtils.equals(from, ((AutoexchangeResponse)other).from) && ObjectUtils.equals(to, ((AutoexchangeResponse)other).to);
        }
    }


    @Override
    public int hashCode() {
        // Combines the boxed parent hash with from and to, so equal responses hash alike.
        return ObjectUtils.hash(new Object[]{Integer.valueOf(super.hashCode()), from, to});
    }

	@Override
	public void validate() {
		// Checks from before to; the parent's fields are not checked here.
		ValidatedModel.checkRequired(from);
		ValidatedModel.checkRequired(to);
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}
}
