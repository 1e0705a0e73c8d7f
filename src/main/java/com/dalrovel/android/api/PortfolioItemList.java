/*
 * Model for a JSON object holding a list of portfolio items; its mapper fills the list through
 * setItems and reads it back through getItems.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

import app.util.ObjectUtils;

import ru.touchin.templates.ApiModel;

@JsonObject(serializeNullObjects = false)
public class PortfolioItemList extends ValidatedModel {

    @JsonField(name = "items")
    public List<PortfolioItem> items;

    public void setItems(final List<PortfolioItem> items) {
        this.items = items;
    }

    public List<PortfolioItem> getItems() {
        // Returns a read-only view, so callers cannot add or remove entries; changes made later to
        // the list given to setItems still show through the view.
        return Collections.unmodifiableList(items);
    }


    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class comparison means an instance of a subclass is never equal to a
        // PortfolioItemList.
        if (obj == null || obj.getClass() != PortfolioItemList.class) {
            return false;
        }

        final PortfolioItemList portfolioItemList = (PortfolioItemList) obj;
        if (!ObjectUtils.equal(items, portfolioItemList.items)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(items);
    }

    @Override
    public void validate() {
        validateField(items);
        // Runs after the list itself is checked and goes on to its elements, under the
        // EXCEPTION_IF_ANY_INVALID rule.
        ApiModel.validateCollection(items, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
    }
}
