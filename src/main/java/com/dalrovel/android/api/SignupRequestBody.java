/*
 * Signup request body: BaseAuthRequestBody plus a password sent under the JSON key "pass", with
 * equals and hashCode extending the parent's.
 */
package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(serializeNullObjects = false)
public class SignupRequestBody extends BaseAuthRequestBody {

    @JsonField(name = "pass")
    public String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    /**
     * The parent's checks run first, then the password is passed to validateField.
     */
    @Override
    public void validate() {
        super.validate();

        validateField(password);
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        // Requires the exact class, so subclass instances never equal a SignupRequestBody.
        if (object == null || SignupRequestBody.class != object.getClass()) {
            return false;
        }

        final SignupRequestBody that = (SignupRequestBody) object;

        return super.equals(object)
                && ObjectUtils.equals(password, that.password);
    }

    @Override
    public int hashCode() {
        // Hashes the parent's hash with the password, the same state that equals compares.
        return ObjectUtils.hash(super.hashCode(), password);
    }

}
