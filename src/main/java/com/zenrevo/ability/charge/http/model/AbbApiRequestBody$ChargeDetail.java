package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body naming one order number, sent as OrderNumber. No null check runs, so orderNumber
 * may be null.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$ChargeDetail {
    private final String orderNumber;

    public AbbApiRequestBody$ChargeDetail(@Json(name = "OrderNumber") String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public final String getOrderNumber() {
        return this.orderNumber;
    }

    public final AbbApiRequestBody$ChargeDetail copy(
            @Json(name = "OrderNumber") String orderNumber) {
        AbbApiRequestBody$ChargeDetail result = new AbbApiRequestBody$ChargeDetail(orderNumber);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$ChargeDetail)) {
            return false;
        }
        AbbApiRequestBody$ChargeDetail other = (AbbApiRequestBody$ChargeDetail) obj;
        if (!Intrinsics.areEqual(this.orderNumber, other.orderNumber)) {
            return false;
        }
        return true;
    }

    /**
     * A null order number hashes to 0, consistent with equals treating two nulls as equal.
     */
    @Override
    public int hashCode() {
        if (this.orderNumber == null) {
            return 0;
        }
        return this.orderNumber.hashCode();
    }

    @Override
    public String toString() {
        return "ChargeDetail(orderNumber=" + this.orderNumber + ')';
    }
}
