package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * Request body naming one message by its integer id. The only field is a primitive, so there is
 * nothing to null-check.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$MessageInfo {
    private final int messageId;

    public AbbApiRequestBody$MessageInfo(@Json(name = "MessageId") int messageId) {
        this.messageId = messageId;
    }

    public final int getMessageId() {
        return this.messageId;
    }

    public final AbbApiRequestBody$MessageInfo copy(@Json(name = "MessageId") int messageId) {
        AbbApiRequestBody$MessageInfo result = new AbbApiRequestBody$MessageInfo(messageId);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$MessageInfo)) {
            return false;
        }
        if (this.messageId != ((AbbApiRequestBody$MessageInfo) obj).messageId) {
            return false;
        }
        return true;
    }

    /**
     * The hash is the id itself, so messageId 42 hashes to 42 and a negative id gives a negative
     * hash.
     */
    @Override
    public int hashCode() {
        return this.messageId;
    }

    @Override
    public String toString() {
        return "MessageInfo(messageId=" + this.messageId + ')';
    }
}
