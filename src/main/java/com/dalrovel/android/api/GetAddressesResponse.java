/*
 * Response model holding an account number and a map from string keys to lists of Address on top
 * of BaseNonceResponse. The mapper fills it through the setters; getAddresses hands out a
 * read-only view, and equals and hashCode combine the parent's state with both fields.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.util.ObjectUtils;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class GetAddressesResponse extends BaseNonceResponse {

    /**
     * Primitive, so it reads 0 when the JSON has no account field.
     */
    @JsonField(name = "account")
    public long account;

    @JsonField(name = "addresses")
    public Map<String, List<Address>> addresses;

    public void setAccount(final long account) {
        this.account = account;
    }

    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || GetAddressesResponse.class != o.getClass()) {
            // Exact class comparison; subclasses never compare equal.
            return false;
        }
        final GetAddressesResponse data = (GetAddressesResponse) o;
        return super.equals(data)
                && ObjectUtils.areEqual(account, data.account)
                && ObjectUtils.areEqual(addresses, data.addresses);
    }

    public long getAccount() {
        return account;
    }

    public Map<String, List<Address>> getAddresses() {
        // Only the map is wrapped: the lists inside stay as stored and can still be changed
        // through the view's values.
        return Collections.unmodifiableMap(addresses);
    }

    @Override
    public int hashCode() {
        // account is boxed into the array next to the parent hash and the map.
        return ObjectUtils.hash(new Object[]{super.hashCode(), account, addresses});
    }

    public void setAddresses(final Map<String, List<Address>> addresses) {
        this.addresses = addresses;
    }

    /**
     * addresses goes through validateField, then its values (one list per key) are handed to
     * ApiModel.validateCollection with EXCEPTION_IF_ANY_INVALID. account is not checked.
     */
    @Override
    public void validate() {
        ValidatedModel.validateField(addresses);
        ApiModel.validateCollection(addresses.values(), ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
    }

}
