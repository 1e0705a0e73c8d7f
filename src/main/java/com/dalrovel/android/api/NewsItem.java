/*
 * Holds a news entry's body text and creation time. It is compared and hashed by both and
 * validated field by field.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import app.util.ObjectUtils;

import org.joda.time.DateTime;

@JsonObject(serializeNullObjects = false)
public class NewsItem extends ValidatedModel {

    @JsonField(name = "body")
    public String body;

    @JsonField(name = "created")
    public DateTime created;

    public void setCreated(DateTime created) {
        this.created = created;
    }

    public String getBody() {
        return body;
    }

    public DateTime getCreated() {
        return created;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NewsItem newsItem = (NewsItem) o;
        // Both fields must match, and getClass keeps subclasses from equalling a NewsItem.
        return ObjectUtils.equals(created, newsItem.created) &&
                ObjectUtils.equals(body, newsItem.body);
    }

    @Override
    public int hashCode() {
        // Hashes the same pair that equals compares, so equal items hash alike.
        return ObjectUtils.hashCode(created, body);
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public void validate() {
        // Checks created before body with the inherited validateField.
        validateField(created);
        validateField(body);
    }
}
