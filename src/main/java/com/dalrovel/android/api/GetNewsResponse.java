/*
 * Model for a news list response, with equality, hashing and validation based on the list.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

import app.util.ObjectUtils;

import ru.touchin.templates.ApiModel;

/**
 * Extends ValidatedModel directly, so there are no inherited nonce fields to parse or compare.
 */
@JsonObject(serializeNullObjects = false)
public class GetNewsResponse extends ValidatedModel {

    @JsonField(name = "news")
    public List<NewsItem> news;

    public void setNews(final List<NewsItem> news) {
        this.news = news;
    }

    public List<NewsItem> getNews() {
        // Returns a read-only view of news. The field must be non-null, because
        // Collections.unmodifiableList throws NullPointerException on null.
        return Collections.unmodifiableList(news);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || !GetNewsResponse.class.equals(o.getClass())) return false;
        final GetNewsResponse that = (GetNewsResponse) o;
        //noinspection SimplifiableIfStatement,ObjectEquality
        if (!(ObjectUtils.equals(news, that.news))) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashCode(news);
    }

    @Override
    public void validate() {
        // Rejects a missing list before its items are validated.
        ValidatedModel.validateNotNull(news);
        ApiModel.validateCollection(news, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
    }

}
