/*
 * Fee response that adds an int remittance_hold value and a TwoFactorType to the FeesResponse
 * fields. Equality and hashing cover both, plus the inherited state.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.util.ObjectUtils;

@JsonObject(serializeNullObjects = false)
public class GetSendingFeeResponse extends FeesResponse {

    @JsonField(name = "remittance_hold")
    public int remittanceHold;
    @JsonField(name = "2fa")
    public TwoFactorType twoFactor;

    public void setRemittanceHold(final int value) {
        this.remittanceHold = value;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj != null) {
            final Class<?> objClass = obj.getClass();

            // Exact class comparison: subclasses never compare equal to this type.
            if (GetSendingFeeResponse.class == objClass) {
                final GetSendingFeeResponse object = (GetSendingFeeResponse) obj;
                return super.equals(object)
                        && ObjectUtils.equals(remittanceHold, object.remittanceHold)
                        && ObjectUtils.equals(twoFactor, object.twoFactor);
            }
        }

        return false;
    }

    public int getRemittanceHold() {
        return remittanceHold;
    }

    public TwoFactorType getTwoFactor() {
        return twoFactor == null ? null : twoFactor;
    }

    @Override
    public int hashCode() {
        // The int is boxed into the array along with the superclass hash and twoFactor, the same
        // fields equals compares.
        return ObjectUtils.hash(new Object[]{super.hashCode(), remittanceHold, twoFactor});
    }

    public void setTwoFactor(final TwoFactorType value) {
        this.twoFactor = value;
    }

    @Override
    public void validate() {
        // Only the inherited checks run; neither remittanceHold nor twoFactor is validated, so a
        // response without 2fa passes.
        super.validate();
    }

}
