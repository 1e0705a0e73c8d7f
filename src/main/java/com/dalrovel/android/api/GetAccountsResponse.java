/*
 * Response model holding two string lists, crypto and fiat, on top of BaseNonceResponse. The
 * mapper fills them through the setters; the getters hand out read-only views, and equals and
 * hashCode combine the parent's state with both lists.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

import app.util.ObjectUtils;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class GetAccountsResponse extends BaseNonceResponse {

    @JsonField(name = "crypto")
    public List<String> crypto;

    @JsonField(name = "fiat")
    public List<String> fiat;

    public void setCrypto(final List<String> crypto) {
        this.crypto = crypto;
    }

    public void setFiat(final List<String> fiat) {
        this.fiat = fiat;
    }

    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison, so a subclass never equals this type.
        if (o == null || GetAccountsResponse.class != o.getClass()) {
            return false;
        }
        final GetAccountsResponse data = (GetAccountsResponse) o;
        return super.equals(data)
                && ObjectUtils.areEqual(crypto, data.crypto)
                && ObjectUtils.areEqual(fiat, data.fiat);
    }

    public List<String> getCrypto() {
        // A read-only view, not a copy: changes made to the list given to setCrypto still show
        // through it.
        return Collections.unmodifiableList(crypto);
    }

    public List<String> getFiat() {
        // Same view behaviour as getCrypto, for the fiat list.
        return Collections.unmodifiableList(fiat);
    }

    @Override
    public int hashCode() {
        // Parent hash first, then both lists, matching the terms that equals compares.
        return ObjectUtils.hash(new Object[]{super.hashCode(), crypto, fiat});
    }

    /**
     * Each list first goes through validateField and is then handed to ApiModel.validateCollection with
     * EXCEPTION_IF_ANY_INVALID. crypto is handled before fiat.
     */
    @Override
    public void validate() {
        ValidatedModel.validateField(crypto);
        ApiModel.validateCollection(crypto, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
        ValidatedModel.validateField(fiat);
        ApiModel.validateCollection(fiat, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
    }

}
