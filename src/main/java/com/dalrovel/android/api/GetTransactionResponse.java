/*
 * Response model holding one ExtendedTransaction and a pdf string on top of the BaseNonceResponse
 * state. Equality and hashing cover both fields, and validation checks the transaction and then
 * its own rules.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.util.ObjectUtils;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class GetTransactionResponse extends BaseNonceResponse {

    @JsonField(name = "transaction")
    public ExtendedTransaction transaction;
    @JsonField(name = "pdf")
    public String pdf;

    public void setTransaction(final ExtendedTransaction value) {
        this.transaction = value;
    }

    public void setPdf(final String value) {
        this.pdf = value;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj != null) {
            final Class<?> objClass = obj.getClass();

            // Uses the exact class, so an instance of a subclass never equals this type.
            if (GetTransactionResponse.class == objClass) {
                final GetTransactionResponse object = (GetTransactionResponse) obj;
                return super.equals(object)
                        && ObjectUtils.equals(transaction, object.transaction)
                        && ObjectUtils.equals(pdf, object.pdf);
            }
        }

        return false;
    }

    public String getPdf() {
        return pdf == null ? null : pdf;
    }

    public ExtendedTransaction getTransaction() {
        return transaction;
    }

    @Override
    public int hashCode() {
        // Hashes the superclass hash with transaction and pdf, the same state equals compares.
        return ObjectUtils.hash(new Object[]{super.hashCode(), transaction, pdf});
    }

    @Override
    public void validate() {
        // transaction is first checked as a value; its own validate then runs only when it is an
        // ApiModel, so the nested model's rules also apply. pdf is not checked.
        ValidatedModel.validateValue(transaction);
        if (transaction instanceof ApiModel) {
            transaction.validate();
        }
    }

}
