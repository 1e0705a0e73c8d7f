/*
 * Request body for creating templates: it adds an id, api key, nonce, Language and BigDecimal
 * amount to the fields inherited from BaseTemplate, each bound to its JSON name. equals and
 * hashCode combine the parent's result with all five fields. After the parent's checks, validate
 * requires only apiKey, nonce and lang.
 */
package com.dalrovel.android.api;

import static app.util.ObjectUtils.nullSafeEquals;
import static app.util.ObjectUtils.nullSafeHashCode;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.math.BigDecimal;

@JsonObject(serializeNullObjects = false)
public class CreateTemplatesRequestBody extends BaseTemplate {

	@JsonField(name = "id")
	public String id;

	@JsonField(name = "api_key")
	public String apiKey;

	@JsonField(name = "nonce")
	public String nonce;

	@JsonField(name = "lang")
	public Language lang;

	@JsonField(name = "amount")
	public BigDecimal amount;

	public CreateTemplatesRequestBody() { }

	public void setId(final String id) {
		this.id = id;
	}

	public void setApiKey(final String apiKey) {
		this.apiKey = apiKey;
	}

	public void setNonce(final String nonce) {
		this.nonce = nonce;
	}

	public void setLang(final Language lang) {
		this.lang = lang;
	}

	public String getId() {
		return id;
	}

	public String getApiKey() {
		return apiKey;
	}

	public String getNonce() {
		return nonce;
	}

	public Language getLang() {
		return lang;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(final BigDecimal amount) {
		this.amount = amount;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		// The parent comparison runs first, so BaseTemplate's fields must match before the five
		// fields of this class are compared.
		if (!super.equals(o)) return false;

		final CreateTemplatesRequestBody that = (CreateTemplatesRequestBody)o;

		return nullSafeEquals(apiKey, that.apiKey)
				&& nullSafeEquals(nonce, that.nonce)
				&& nullSafeEquals(lang, that.lang)
				&& nullSafeEquals(id, that.id)
				&& nullSafeEquals(amount, that.amount);
	}

	@Override
	public int hashCode() {
		// The hash uses the parent's hash plus the same five fields that equals compares, so equal
		// objects get equal hashes.
		return nullSafeHashCode(super.hashCode(), apiKey, nonce, lang, id, amount);
	}

	@Override
	public void validate() {
		// id and amount aren't checked here, so either may be null after validation.
		super.validate();
		ValidatedModel.validateNotNull(apiKey);
		ValidatedModel.validateNotNull(nonce);
		ValidatedModel.validateNotNull(lang);
	}
}
