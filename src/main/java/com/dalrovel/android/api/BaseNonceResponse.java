/*
 * Base response model holding a nonce and optional error details (text, numeric code and
 * description), which the BaseNonceResponse$$JsonObjectMapper fills through the setters. Equality
 * and hashing cover all four fields, and validate has an empty body, so any instance passes unless
 * a subclass overrides it.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.util.ObjectUtils;

@JsonObject(serializeNullObjects = false)
public class BaseNonceResponse extends ValidatedModel {
    @JsonField(name = {"nonce"})
    public String nonce;
    @JsonField(name = {"error_text"})
    public String errorText;
    /**
     * Boxed so an absent or JSON-null error_code stays distinct from 0.
     */
    @JsonField(name = {"error_code"})
    public Integer errorCode;
    @JsonField(name = {"error_description"})
    public String errorDescription;

    public BaseNonceResponse() {
        super();
    }

    @Override
    public void validate() {
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        // The getClass comparison means a BaseNonceResponse never equals a subclass instance, even
        // with the same field values.
        if(o == null || this.getClass() != o.getClass()) {
            return false;
        }

        BaseNonceResponse other = (BaseNonceResponse)o;
        return ObjectUtils.equal(this.nonce, other.nonce) && ObjectUtils.equal(this.errorCode, other.errorCode) && ObjectUtils.equal(this.errorText, other.errorText) && ObjectUtils.equal(this.errorDescription, other.errorDescription);
    }

    public Integer getErrorCode() {
        // Both branches return the field, so null stays null; the mapper's serialize relies on
        // that null to skip writing error_code.
        return this.errorCode == null ? null : this.errorCode;
    }

    public String getErrorDescription() {
        return this.errorDescription == null ? null : this.errorDescription;
    }

    public String getErrorText() {
        return this.errorText == null ? null : this.errorText;
    }

    public String getNonce() {
        return this.nonce == null ? null : this.nonce;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal objects hash alike.
        return ObjectUtils.hash(new Object[]{this.nonce, this.errorCode, this.errorText, this.errorDescription});
    }
}
