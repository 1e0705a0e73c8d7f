/*
 * Request body that carries one address on top of the fields of BaseRequestBody. Its equality and
 * validation both include the inherited part.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

/**
 * serializeNullObjects = false matches the mapper, which leaves address out of the JSON when it is
 * null.
 */
@JsonObject(serializeNullObjects = false)
public class DeleteAddressRequestBody extends BaseRequestBody {

    @JsonField(name = "address")
    public String address;

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Compares exact classes, so a subclass instance never equals this one, even with the same
        // address.
        if (object == null || DeleteAddressRequestBody.class != object.getClass()) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        DeleteAddressRequestBody obj = (DeleteAddressRequestBody) object;
        if (!Objects.equals(address, obj.address)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the parent hash with address, so objects that are equal under equals get equal
        // hash codes.
        return Objects.hash(new Object[]{
                        super.hashCode(),
                        address
                }
        );
    }

    @Override
    public void validate() {
        super.validate();
        // Runs after the parent's checks, so an inherited failure is raised before address is
        // passed to ValidatedModel.validateValue.
        ValidatedModel.validateValue(address);
    }
}
