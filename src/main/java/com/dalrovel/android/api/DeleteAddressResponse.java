/*
 * Response that holds an account number along with what BaseNonceResponse carries. Equality and
 * hashing cover both the inherited state and account.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

@JsonObject(serializeNullObjects = false)
public class DeleteAddressResponse extends BaseNonceResponse {

    /**
     * A primitive long, so an instance parsed without a JSON "account" keeps 0 rather than null.
     */
    @JsonField(name = "account")
    public long account;

    public void setAccount(long account) {
        this.account = account;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // An exact class match is required, so subclasses never compare equal to this type.
        if (object == null || DeleteAddressResponse.class != object.getClass()) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        DeleteAddressResponse obj = (DeleteAddressResponse) object;
        // Boxing both sides compares numeric values, so accounts 7 and 7 match even though the
        // boxed objects may differ.
        if (!Objects.equals(Long.valueOf(account), Long.valueOf(obj.account))) {
            return false;
        }
        return true;
    }

    public long getAccount() {
        return account;
    }

    @Override
    public int hashCode() {
        // account is boxed and combined with the parent hash, so equal objects get equal hash
        // codes.
        return Objects.hash(new Object[]{
                        super.hashCode(),
                        Long.valueOf(account)
                }
        );
    }

    @Override
    public void validate() {
    }
}
