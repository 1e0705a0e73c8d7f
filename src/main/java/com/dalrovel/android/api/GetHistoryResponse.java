/*
 * Response model for a history page, holding a transaction list, a marker and a total plus the
 * inherited nonce fields. It adds equality, hashing and validation.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

import app.util.ObjectUtils;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class GetHistoryResponse extends BaseNonceResponse {

    @JsonField(name = "total")
    public int total;

    @JsonField(name = "marker")
    public String marker;

    @JsonField(name = "history")
    public List<Transaction> history;

    public void setTotal(final int total) {
        this.total = total;
    }

    public void setMarker(final String marker) {
        this.marker = marker;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Only an object of the exact same class can be equal.
        if (o == null || !GetHistoryResponse.class.equals(o.getClass())) return false;
        final GetHistoryResponse that = (GetHistoryResponse) o;
        //noinspection SimplifiableIfStatement,ObjectEquality
        if (!super.equals(that)) return false;
        if (!(ObjectUtils.equals(total, that.total))) return false;
        if (!(ObjectUtils.equals(marker, that.marker))) return false;
        if (!(ObjectUtils.equals(history, that.history))) return false;
        return true;
    }

    public String getMarker() {
        return marker;
    }

    public int getTotal() {
        return total;
    }

    public List<Transaction> getHistory() {
        // Returns a read-only view of the stored list. history must be non-null, because
        // Collections.unmodifiableList throws NullPointerException on null.
        return Collections.unmodifiableList(history);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, after the parent hash.
        return ObjectUtils.hashCode(super.hashCode(), total, marker, history);
    }

    public void setHistory(final List<Transaction> history) {
        this.history = history;
    }

    @Override
    public void validate() {
        // marker and history must both be present, and history is null-checked before its elements
        // are validated. total has no check, so any value, including 0, passes.
        ValidatedModel.validateNotNull(marker);
        ValidatedModel.validateNotNull(history);
        ApiModel.validateCollection(history, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
    }

}
