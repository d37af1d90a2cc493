package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * Request body answering a message with its id plus an integer response. Both are primitives, so
 * nothing is null-checked and any int, including 0, is accepted.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$ShareMessageResponse {
    private final int messageId;
    private final int response;

    public AbbApiRequestBody$ShareMessageResponse(
            @Json(name = "MessageId") int messageId, @Json(name = "Response") int response) {
        this.messageId = messageId;
        this.response = response;
    }

    public final int getMessageId() {
        return this.messageId;
    }

    public final int getResponse() {
        return this.response;
    }

    public final AbbApiRequestBody$ShareMessageResponse copy(
            @Json(name = "MessageId") int messageId, @Json(name = "Response") int response) {
        AbbApiRequestBody$ShareMessageResponse result = new AbbApiRequestBody$ShareMessageResponse(messageId, response);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$ShareMessageResponse)) {
            return false;
        }
        AbbApiRequestBody$ShareMessageResponse other = (AbbApiRequestBody$ShareMessageResponse) obj;
        if (this.messageId != other.messageId) {
            return false;
        }
        if (this.response != other.response) {
            return false;
        }
        return true;
    }

    /**
     * Example: messageId 2 and response 1 give 31 · 2 + 1 = 63.
     */
    @Override
    public int hashCode() {
        return (31 * this.messageId) + this.response;
    }

    @Override
    public String toString() {
        return "ShareMessageResponse(messageId=" + this.messageId + ", response=" + this.response + ')';
    }
}
