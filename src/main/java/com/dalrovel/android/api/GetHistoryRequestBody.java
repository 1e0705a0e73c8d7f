/*
 * Request body for a history query, holding a wallet, direction, operation type, date range and
 * marker on top of the base request fields. It compares field by field.
 */
package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * serializeNullObjects is false, and the mapper leaves out each null field rather than writing
 * JSON null.
 */
@JsonObject(serializeNullObjects = false)
public class GetHistoryRequestBody extends BaseRequestBody {

    @JsonField(name = "wallet")
    public String wallet;

    @JsonField(name = "direction")
    public DirectionType direction;

    @JsonField(name = "type")
    public OperationType type;

    @JsonField(name = "date")
    public DateRange date;

    @JsonField(name = "marker")
    public String marker;

    public void setDirection(final DirectionType direction) {
        this.direction = direction;
    }

    public void setMarker(final String marker) {
        this.marker = marker;
    }

    public void setWallet(final String wallet) {
        this.wallet = wallet;
    }

    public DateRange getDate() {
        // The conditional returns date in both branches, so this is a plain read. The other
        // getters written this way behave the same.
        return date == null ? null : date;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Requires an exact class match, so subclasses never compare equal.
        if (o == null || !GetHistoryRequestBody.class.equals(o.getClass())) return false;
        final GetHistoryRequestBody that = (GetHistoryRequestBody) o;
        //noinspection SimplifiableIfStatement,ObjectEquality
        if (!super.equals(that)) return false;
        if (!(ObjectUtils.equals(wallet, that.wallet))) return false;
        if (!(ObjectUtils.equals(direction, that.direction))) return false;
        if (!(ObjectUtils.equals(type, that.type))) return false;
        if (!(ObjectUtils.equals(date, that.date))) return false;
        if (!(ObjectUtils.equals(marker, that.marker))) return false;
        return true;
    }

    public DirectionType getDirection() {
        return direction == null ? null : direction;
    }

    public String getMarker() {
        return marker == null ? null : marker;
    }

    public OperationType getType() {
        return type == null ? null : type;
    }

    @Override
    public int hashCode() {
        // Combines the parent hash with the five fields used by equals, so equal bodies hash
        // alike.
        return ObjectUtils.hashCode(super.hashCode(), wallet, direction, type, date, marker);
    }

    public String getWallet() {
        return wallet == null ? null : wallet;
    }

    public void setType(final OperationType type) {
        this.type = type;
    }

    public void setDate(final DateRange date) {
        this.date = date;
    }

    @Override
    public void validate() {
        // Only the parent's checks run, and none of the five fields here is required.
        super.validate();
    }

}
