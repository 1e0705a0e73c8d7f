/*
 * Holds six optional lists of Fee entries. The JSON mapper fills them through the setters, and the
 * getters hand them out as read-only views. A null list and an empty list stay distinct
 * throughout: getters pass null through, equals treats null as equal only to null, and validate
 * skips null lists. Each list that is present is passed to ApiModel.validateCollection with the
 * EXCEPTION_IF_ANY_INVALID rule.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class FeesConfiguration extends ValidatedModel {

    @JsonField(name = "yandexmoney")
    public List<Fee> yandexmoney;

    @JsonField(name = "payeer")
    public List<Fee> payeer;

    @JsonField(name = "card")
    public List<Fee> card;

    @JsonField(name = "crypto")
    public List<Fee> crypto;

    @JsonField(name = "sepa")
    public List<Fee> sepa;

    @JsonField(name = "qiwi")
    public List<Fee> qiwi;

    public void setCard(List<Fee> card) {
        // Stores the list passed in, not a copy, so later changes to the caller's list show up
        // here.
        this.card = card;
    }

    public List<Fee> getCard() {
        if (card == null) {
            return null;
        }
        // Returns a view, not a copy. Writing through it throws UnsupportedOperationException, but
        // changes made to the stored list through the public field or the caller's original list
        // still show in it.
        return Collections.unmodifiableList(card);
    }

    public void setPayeer(List<Fee> payeer) {
        this.payeer = payeer;
    }

    public List<Fee> getPayeer() {
        if (payeer == null) {
            return null;
        }
        return Collections.unmodifiableList(payeer);
    }

    public void setSepa(List<Fee> sepa) {
        this.sepa = sepa;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The classes must match exactly, so an instance of a subclass never equals a plain
        // FeesConfiguration.
        if (obj == null || FeesConfiguration.class != obj.getClass()) {
            return false;
        }
        final FeesConfiguration other = (FeesConfiguration) obj;
        // List equality is element by element and depends on order, using Fee.equals. The same
        // fees in a different order make two configurations unequal.
        return Objects.equals(this.yandexmoney, other.yandexmoney)
                && Objects.equals(this.payeer, other.payeer)
                && Objects.equals(this.card, other.card)
                && Objects.equals(this.crypto, other.crypto)
                && Objects.equals(this.sepa, other.sepa)
                && Objects.equals(this.qiwi, other.qiwi);
    }

    public void setYandexmoney(List<Fee> yandexmoney) {
        this.yandexmoney = yandexmoney;
    }

    public List<Fee> getYandexmoney() {
        if (yandexmoney == null) {
            return null;
        }
        return Collections.unmodifiableList(yandexmoney);
    }

    @Override
    public int hashCode() {
        // Hashes the same six lists that equals compares, so equal configurations give equal
        // hashes.
        return Objects.hash(yandexmoney, payeer, card, crypto, sepa, qiwi);
    }

    @Override
    public void validate() {
        // Null lists are skipped, so a configuration with no lists at all passes. Only the
        // elements of lists that are present are checked.
        if (yandexmoney != null) {
            ApiModel.validateCollection(yandexmoney, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
        }
        if (payeer != null) {
            ApiModel.validateCollection(payeer, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
        }
        if (card != null) {
            ApiModel.validateCollection(card, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
        }
        if (crypto != null) {
            ApiModel.validateCollection(crypto, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
        }
        if (sepa != null) {
            ApiModel.validateCollection(sepa, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
        }
        if (qiwi != null) {
            ApiModel.validateCollection(qiwi, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
        }
    }

    public List<Fee> getCrypto() {
        if (crypto == null) {
            return null;
        }
        return Collections.unmodifiableList(crypto);
    }

    public List<Fee> getQiwi() {
        if (qiwi == null) {
            return null;
        }
        return Collections.unmodifiableList(qiwi);
    }

    public List<Fee> getSepa() {
        if (sepa == null) {
            return null;
        }
        return Collections.unmodifiableList(sepa);
    }

    public void setCrypto(List<Fee> crypto) {
        this.crypto = crypto;
    }

    public void setQiwi(List<Fee> qiwi) {
        this.qiwi = qiwi;
    }
}
