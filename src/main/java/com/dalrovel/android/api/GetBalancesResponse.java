/*
 * Holds a balance snapshot, made of a wallet list, a base currency and two long values, on top of
 * the inherited nonce response fields. It adds value equality and a validation step.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

import app.util.ObjectUtils;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class GetBalancesResponse extends BaseNonceResponse {

    @JsonField(name = "wallets")
    public List<Wallet> wallets;

    @JsonField(name = "basecurrency")
    public AmountCurrency baseCurrency;

    @JsonField(name = "timestamp")
    public long timestamp;

    @JsonField(name = "news_updated")
    public long newsUpdated;

    public void setWallets(final List<Wallet> wallets) {
        this.wallets = wallets;
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance is never equal to this one even
        // when its fields match.
        if (o == null || !GetBalancesResponse.class.equals(o.getClass())) return false;
        final GetBalancesResponse that = (GetBalancesResponse) o;
        //noinspection SimplifiableIfStatement,ObjectEquality
        if (!super.equals(that)) return false;
        if (!(ObjectUtils.equals(wallets, that.wallets))) return false;
        if (!(ObjectUtils.equals(baseCurrency, that.baseCurrency))) return false;
        if (!(ObjectUtils.equals(timestamp, that.timestamp))) return false;
        if (!(ObjectUtils.equals(newsUpdated, that.newsUpdated))) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the parent hash together with the same four fields that equals compares, which
        // keeps the two consistent.
        return ObjectUtils.hashCode(super.hashCode(), wallets, baseCurrency, timestamp, newsUpdated);
    }

    public List<Wallet> getWallets() {
        // Returns a read-only view over the stored list, so later changes to that list show
        // through. wallets must be set first, because Collections.unmodifiableList throws
        // NullPointerException on null.
        return Collections.unmodifiableList(wallets);
    }

    public void setBaseCurrency(final AmountCurrency baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setNewsUpdated(final long newsUpdated) {
        this.newsUpdated = newsUpdated;
    }

    public AmountCurrency getBaseCurrency() {
        return baseCurrency;
    }

    public long getNewsUpdated() {
        return newsUpdated;
    }

    @Override
    public void validate() {
        // Null wallets or a null base currency make validation fail. The list is null-checked
        // before its elements are validated, and the base currency is validated only when it is an
        // ApiModel. The two long fields are not checked.
        ValidatedModel.validateNotNull(wallets);
        ApiModel.validateCollection(wallets, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
        ValidatedModel.validateNotNull(baseCurrency);
        if (baseCurrency instanceof ApiModel) {
            baseCurrency.validate();
        }
    }

}
