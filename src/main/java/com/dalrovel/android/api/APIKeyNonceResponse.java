/*
 * Holds the API key returned in a nonce response and requires it to be present when the object is
 * validated.
 */
package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(serializeNullObjects = false)
@SuppressWarnings("unused") //deserialized by LoganSquare
public class APIKeyNonceResponse extends BaseNonceResponse {

    public APIKeyNonceResponse() {
    }



    @JsonField(name = "api_key")
    public String apiKey;


	@Override
	public void validate() {
		// Only apiKey is passed to checkRequired; the parent's fields are not checked here.
		ValidatedModel.checkRequired(apiKey);
	}

	public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }


    /**
     * Only an object of exactly this class can be equal. The parent's state is compared first,
     * then apiKey through the null-tolerant ObjectUtils.equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || APIKeyNonceResponse.class != other.getClass()) {
            return false;
        } else {
            return super.equals(other) && ObjectUtils.equals(apiKey, ((APIKeyNonceResponse)other).apiKey);
        }
    }


    @Override
    public int hashCode() {
        // Boxes the parent hash and mixes it with apiKey, matching the fields that equals
        // compares.
        return ObjectUtils.hash(new Object[]{Integer.valueOf(super.hashCode()), apiKey});
    }



    public String getApiKey() {
        return apiKey;
    }


}
