package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import p.a.f.b.c_2;

@JsonObject(serializeNullObjects = false)
public class SignupRequestBody extends BaseAuthRequestBody {

    /**
     * The password is sent under the JSON key "pass" and is left out when null.
     */
    @JsonField(name = "pass")
    public String password;

    public String h() {
        return password;
    }

    public void f(final String password) {
        this.password = password;
    }

    /**
     * The parent's checks run first, then the password is passed to c_2.a.
     */
    @Override
    public void a() {
        super.a();

        c_2.a(password);
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || SignupRequestBody.class != object.getClass()) {
            return false;
        }

        final SignupRequestBody that = (SignupRequestBody) object;

        // Equality and hashCode both include the parent's state and the password.
        return super.equals(object)
                && e.a.a.a.a.b(password, that.password);
    }

    @Override
    public int hashCode() {
        return e.a.a.a.a.a(super.hashCode(), password);
    }

}
