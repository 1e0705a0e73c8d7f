/*
 * Describes an automatic exchange request: an ExchangeAction with the from and to strings, on top
 * of the BaseRequestBody fields. validate requires all three and defers to the parent's checks
 * first.
 */
package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(serializeNullObjects = false)
@SuppressWarnings("unused")
public class AutoexchangeRequestBody extends BaseRequestBody {

	@JsonField(name = "action")
    public ExchangeAction action;

    @JsonField(name = "from")
    public String from;

    @JsonField(name = "to")
    public String to;

	public void setAction(ExchangeAction action) {
		this.action = action;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setTo(String to) {
		this.to = to;
	}


    public ExchangeAction getAction() {
        return action;
    }


    /**
     * Only an object of exactly this class can be equal. The parent's state is compared first,
     * then from, to and action.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || AutoexchangeRequestBody.class != other.getClass()) {
            return false;
        } else {
            return super.equals(other) && ObjectUtils.equals(from, ((AutoexchangeRequestBody)other).from) && ObjectUtils.equals(to, ((AutoexchangeRequestBody)other).to) && ObjectUtils.equals(action, ((AutoexchangeRequestBody)other).action);
        }
    }


	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	@Override
    public int hashCode() {
        // Mixes the parent hash with the same three fields that equals compares.
        return ObjectUtils.hash(Integer.valueOf(super.hashCode()), from, to, action);
    }

	@Override
	public void validate() {
		// The parent's checks run before the own fields, so a failure there is reported before a
		// missing from, to or action.
		super.validate();
		ValidatedModel.checkRequired(from);
		ValidatedModel.checkRequired(to);
		ValidatedModel.checkRequired(action);
	}
}
