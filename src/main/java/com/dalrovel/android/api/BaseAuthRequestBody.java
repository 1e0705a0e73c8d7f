/*
 * Request body that adds username, hash and code to the api_key, nonce and lang fields of
 * BaseRequestBody, with validation, equality and hashing that also cover the inherited fields.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.util.ObjectUtils;

@JsonObject(serializeNullObjects = false)
public class BaseAuthRequestBody extends BaseRequestBody {
    @JsonField(name = {"username"})
    public String username;
    @JsonField(name = {"hash"})
    public String hash;
    @JsonField(name = {"code"})
    public String code;

    public BaseAuthRequestBody() {
        super();
    }

    @Override
    public void validate() {
        // Inherited fields are checked first, then username and hash; code is never passed to
        // validateField.
        super.validate();
        ValidatedModel.validateField(this.username);
        ValidatedModel.validateField(this.hash);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        // The getClass comparison means a BaseAuthRequestBody equals only another object of
        // exactly the same runtime class, apart from the same reference.
        if(o == null || this.getClass() != o.getClass()) {
            return false;
        }

        BaseAuthRequestBody other = (BaseAuthRequestBody)o;
        return super.equals(other) && ObjectUtils.equal(this.username, other.username) && ObjectUtils.equal(this.hash, other.hash) && ObjectUtils.equal(this.code, other.code);
    }

    public String getCode() {
        return this.code == null ? null : this.code;
    }

    public String getHash() {
        return this.hash;
    }

    public String getUsername() {
        return this.username;
    }

    @Override
    public int hashCode() {
        // The parent hash is boxed into the array so bodies differing only in api_key, nonce or
        // lang hash differently, in step with equals calling super.equals.
        return ObjectUtils.hash(new Object[]{Integer.valueOf(super.hashCode()), this.username, this.hash, this.code});
    }
}
