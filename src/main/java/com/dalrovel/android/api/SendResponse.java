/*
 * Response model that adds an optional two-factor value, under the JSON key "2fa", to
 * BaseNonceResponse; equals and hashCode combine the parent's result with that value.
 */
package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(serializeNullObjects = false)
public class SendResponse extends BaseNonceResponse {

    @JsonField(name = "2fa")
    public TwoFactorType twoFactor;

    public TwoFactorType getTwoFactor() {
        return twoFactor == null ? null : twoFactor;
    }

    public void setTwoFactor(final TwoFactorType twoFactor) {
        this.twoFactor = twoFactor;
    }

    /**
     * Empty override. BaseNonceResponse's validate() is not called, so nothing runs here for this type.
     */
    @Override
    public void validate() {
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        // Requires the exact SendResponse class, so subclass instances never compare equal.
        if (object == null || SendResponse.class != object.getClass()) {
            return false;
        }

        final SendResponse that = (SendResponse) object;

        return super.equals(object)
                && ObjectUtils.equals(twoFactor, that.twoFactor);
    }

    @Override
    public int hashCode() {
        // Hashes the parent's hash together with twoFactor, the same state that equals compares.
        return ObjectUtils.hash(super.hashCode(), twoFactor);
    }
}
