/*
 * Request body that adds an address and a label to the fields of BaseWalletRequestBody; equals and
 * hashCode combine the parent's state with both strings.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.util.ObjectUtils;

@JsonObject(serializeNullObjects = false)
public class GenerateAddressRequestBody extends BaseWalletRequestBody {

    @JsonField(name = "address")
    public String address;

    @JsonField(name = "label")
    public String label;

    @Override
    public void validate() {
        // Only the parent's checks run; address and label are not validated here.
        super.validate();
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match, so subclasses never compare equal.
        if (o == null || GenerateAddressRequestBody.class != o.getClass()) {
            return false;
        }
        final GenerateAddressRequestBody data = (GenerateAddressRequestBody) o;
        return super.equals(data)
                && ObjectUtils.areEqual(address, data.address)
                && ObjectUtils.areEqual(label, data.label);
    }

    public String getAddress() {
        // Both branches return the field's value, so this is a plain read that may give null.
        return address == null ? null : address;
    }

    public String getLabel() {
        return label == null ? null : label;
    }

    @Override
    public int hashCode() {
        // The parent hash goes in first, matching equals, which also starts from super.equals.
        return ObjectUtils.hash(new Object[]{super.hashCode(), address, label});
    }

}
