/*
 * Common request body carrying api_key, nonce and lang, with value equality, hashing and a
 * validate step that BaseAuthRequestBody and BaseCurrencyRequestBody run first in their own
 * validate.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.util.ObjectUtils;

@JsonObject(serializeNullObjects = false)
public class BaseRequestBody extends ValidatedModel {
    @JsonField(name = {"nonce"})
    public String nonce;
    @JsonField(name = {"api_key"})
    public String apiKey;
    /**
     * Written under the JSON name lang through a Language TypeConverter rather than as a plain
     * string.
     */
    @JsonField(name = {"lang"})
    public Language language;

    public BaseRequestBody() {
        super();
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        // Exact runtime-class match, so subclass equals methods that call super.equals still
        // compare only objects of one class.
        if(o == null || this.getClass() != o.getClass()) {
            return false;
        }

        BaseRequestBody other = (BaseRequestBody)o;
        return ObjectUtils.equal(this.apiKey, other.apiKey) && ObjectUtils.equal(this.nonce, other.nonce) && ObjectUtils.equal(this.language, other.language);
    }

    public String getApiKey() {
        return this.apiKey;
    }

    public Language getLanguage() {
        return this.language;
    }

    public String getNonce() {
        return this.nonce;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields equals compares; subclasses fold this value into their
        // own hash.
        return ObjectUtils.hash(new Object[]{this.apiKey, this.nonce, this.language});
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    @Override
    public void validate() {
        // All three fields are passed to validateField, in the order api_key, nonce, lang.
        ValidatedModel.validateField(this.apiKey);
        ValidatedModel.validateField(this.nonce);
        ValidatedModel.validateField(this.language);
    }
}
