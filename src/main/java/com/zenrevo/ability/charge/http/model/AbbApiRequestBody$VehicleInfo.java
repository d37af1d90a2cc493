package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body describing a vehicle. licensePlate goes out under the key CarNumber and defaultFlag
 * under Default. brand and capacity may be null, and since capacity is a boxed Integer, null and 0
 * are distinct values.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$VehicleInfo {
    private final String brand;
    private final Integer capacity;
    private final int defaultFlag;
    private final String licensePlate;
    private final int type;

    public AbbApiRequestBody$VehicleInfo(
            @Json(name = "CarNumber") String licensePlate,
            @Json(name = "Brand") String brand,
            @Json(name = "Capacity") Integer capacity,
            @Json(name = "Type") int type,
            @Json(name = "Default") int defaultFlag) {
        // Only licensePlate is required, and a null throws here. type and defaultFlag accept any
        // int.
        Intrinsics.checkNotNullParameter(licensePlate, "licensePlate");
        this.licensePlate = licensePlate;
        this.brand = brand;
        this.capacity = capacity;
        this.type = type;
        this.defaultFlag = defaultFlag;
    }

    public final String getLicensePlate() {
        return this.licensePlate;
    }

    public final String getBrand() {
        return this.brand;
    }

    public final Integer getCapacity() {
        return this.capacity;
    }

    public final int getType() {
        return this.type;
    }

    public final int getDefaultFlag() {
        return this.defaultFlag;
    }

    public final AbbApiRequestBody$VehicleInfo copy(
            @Json(name = "CarNumber") String licensePlate,
            @Json(name = "Brand") String brand,
            @Json(name = "Capacity") Integer capacity,
            @Json(name = "Type") int type,
            @Json(name = "Default") int defaultFlag) {
        Intrinsics.checkNotNullParameter(licensePlate, "licensePlate");
        AbbApiRequestBody$VehicleInfo result = new AbbApiRequestBody$VehicleInfo(licensePlate, brand, capacity, type, defaultFlag);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$VehicleInfo)) {
            return false;
        }
        AbbApiRequestBody$VehicleInfo other = (AbbApiRequestBody$VehicleInfo) obj;
        if (!Intrinsics.areEqual(this.licensePlate, other.licensePlate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.brand, other.brand)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.capacity, other.capacity)) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        if (this.defaultFlag != other.defaultFlag) {
            return false;
        }
        return true;
    }

    /**
     * A null brand or capacity contributes 0. type carries weight 31 and defaultFlag 1, so type 1
     * with defaultFlag 0 hashes the same as type 0 with defaultFlag 31 when all else matches.
     */
    @Override
    public int hashCode() {
        int result = this.licensePlate.hashCode();
        result = (31 * ((31 * result) + (this.brand == null ? 0 : this.brand.hashCode()))) + (this.capacity != null ? this.capacity.hashCode() : 0);
        return (31 * ((31 * result) + this.type)) + this.defaultFlag;
    }

    /**
     * defaultFlag is printed under the name default.
     */
    @Override
    public String toString() {
        return "VehicleInfo(licensePlate=" + this.licensePlate + ", brand=" + this.brand + ", capacity=" + this.capacity + ", type=" + this.type + ", default=" + this.defaultFlag + ')';
    }
}
