/*
 * Response to a buy request that adds a url string to the fields of BaseNonceResponse and includes
 * it in equality and hashing.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Objects;

@JsonObject(serializeNullObjects = false)
public class BuyRequestResponse extends BaseNonceResponse {

	@JsonField(name = "url")
	public String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(final String url) {
		this.url = url;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		// Inherited fields are compared through the parent's equals before url.
		if (!super.equals(o)) return false;
		final BuyRequestResponse that = (BuyRequestResponse) o;
		return Objects.equal(url, that.url);
	}

	@Override
	public int hashCode() {
		// Folds the parent's hash together with url, matching the fields that equals checks.
		return Objects.hashCode(super.hashCode(), url);
	}

	@Override
	public void validate() {
		validateField(url);
	}
}
