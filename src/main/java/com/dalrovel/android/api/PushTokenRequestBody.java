/*
 * Request body carrying a push token and the platform it belongs to, on top of the fields of
 * BaseRequestBody. Equality, hashing and validation each combine the base class's result with
 * these two fields.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.util.ObjectUtils;

@JsonObject(serializeNullObjects = false)
public class PushTokenRequestBody extends BaseRequestBody {

    @JsonField(name = "platform")
    public OSType platform;

    @JsonField(name = "token")
    public String token;

    public void setPlatform(final OSType platform) {
        this.platform = platform;
    }

    public OSType getPlatform() {
        return platform;
    }

    public void setToken(final String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class check keeps subclasses and other BaseRequestBody types from ever being
        // equal to this one.
        if (obj == null || obj.getClass() != PushTokenRequestBody.class) {
            return false;
        }

        final PushTokenRequestBody pushTokenRequestBody = (PushTokenRequestBody) obj;
        // Base fields are compared first, so two bodies with the same token and platform still
        // differ if their base fields differ.
        return super.equals(pushTokenRequestBody)
                && ObjectUtils.equal(token, pushTokenRequestBody.token)
                && ObjectUtils.equal(platform, pushTokenRequestBody.platform);
    }

    @Override
    public int hashCode() {
        // The base hash is mixed in with token and platform, matching the fields equals compares.
        return ObjectUtils.hash(super.hashCode(), token, platform);
    }

    @Override
    public void validate() {
        // Base checks run before the token and platform checks.
        super.validate();
        ValidatedModel.validateNotNull(token);
        ValidatedModel.validateNotNull(platform);
    }
}
