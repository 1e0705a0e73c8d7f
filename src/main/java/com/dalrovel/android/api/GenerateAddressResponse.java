/*
 * Response model carrying an address and a label on top of BaseNonceResponse; the mapper sets both
 * through the setters, and equals and hashCode include the parent's state.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.util.ObjectUtils;

@JsonObject(serializeNullObjects = false)
public class GenerateAddressResponse extends BaseNonceResponse {

    @JsonField(name = "address")
    public String address;

    @JsonField(name = "label")
    public String label;

    @Override
    public void validate() {
        // Only the two own fields are checked, address before label; super.validate() is not
        // called here.
        ValidatedModel.validateField(address);
        ValidatedModel.validateField(label);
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
        // Exact class comparison keeps subclass instances unequal.
        if (o == null || GenerateAddressResponse.class != o.getClass()) {
            return false;
        }
        final GenerateAddressResponse data = (GenerateAddressResponse) o;
        return super.equals(data)
                && ObjectUtils.areEqual(address, data.address)
                && ObjectUtils.areEqual(label, data.label);
    }

    public String getAddress() {
        // Returns the stored reference as is, possibly null.
        return address;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int hashCode() {
        // Parent hash plus both strings, the same terms that equals compares.
        return ObjectUtils.hash(new Object[]{super.hashCode(), address, label});
    }

}
