/*
 * Carries the API key and the two-factor type that LoganSquare reads from the api_key and 2fa JSON
 * fields, on top of whatever BaseNonceResponse holds. Instances are filled through the setters
 * below.
 */
package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(serializeNullObjects = false)
@SuppressWarnings("unused") //deserialized by LoganSquare
public class APIKey2FANonceResponse extends BaseNonceResponse {

    /**
     * The mapper creates the object with this no-argument constructor before it sets any field.
     */
    public APIKey2FANonceResponse() {
    }

    @JsonField(name = "api_key")
    public String apiKey;

    @JsonField(name = "2fa")
    public TwoFactorType twoFactorType;

    public void setTwoFactorType(TwoFactorType twoFactorType) {
        this.twoFactorType = twoFactorType;
    }


    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }


    /**
     * Only an object of exactly this class can be equal, so a subclass instance never matches. The
     * parent's state is compared through super.equals, and then both own fields are compared
     * through the null-tolerant ObjectUtils.equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || APIKey2FANonceResponse.class != other.getClass()) {
            return false;
        } else {
            return super.equals(other) && ObjectUtils.equals(apiKey, ((APIKey2FANonceResponse)other).apiKey) && ObjectUtils.equals(twoFactorType, ((APIKey2FANonceResponse)other).twoFactorType);
        }
    }


    /**
     * Combines the parent hash with both own fields, so that objects equal under equals also hash
     * alike.
     */
    @Override
    public int hashCode() {
        return ObjectUtils.hash(new Object[]{Integer.valueOf(super.hashCode()), apiKey, twoFactorType});
    }



    public String getApiKey() {
        if (apiKey == null) return null;
        return apiKey;
    }

    public TwoFactorType getTwoFactorType() {
        if (twoFactorType == null) return null;
        return twoFactorType;
    }

	@Override
	public void validate() {

	}
}
