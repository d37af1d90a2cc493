/*
 * Immutable three-level address tree: a province holds cities, each city holds districts, and
 * every level carries a display name and a code. The @Json names on the constructor parameters map
 * the JSON keys provinceName, mallCityList, cityName, mallAreaList, areaName and areaCode onto
 * these fields, and the three adapters in this package fill them through the constructors.
 * Equality, hashing and toString work by value and recurse down the tree, so two provinces are
 * equal only when every nested city and district matches in list order. Name and code are non-null
 * at every level, and a province's city list is non-null, but a city's district list may be null.
 */
package com.zenrevo.ability.charge.widget.dialog.element;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class Province {
    private final String name;

    private final String code;

    /**
     * Non-null: the constructor and copy both reject a null list, and the adapter throws when
     * mallCityList is missing or null.
     */
    private final List<City> cities;

    @JsonClass(generateAdapter = true)
    public static final class City {
        private final String name;

        private final String code;

        /**
         * May be null, since nothing checks it and the city adapter leaves it null when
         * mallAreaList is absent or null, so callers must check before iterating.
         */
        private final List<District> districts;

        @JsonClass(generateAdapter = true)
        public static final class District {
            private final String name;

            private final String code;

            /**
             * Throws on a null name or code, so a District never holds null in either field.
             */
            public District(final @Json(name = "areaName") String name, final @Json(name = "areaCode") String code) {
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(code, "code");
                this.name = name;
                this.code = code;
            }

            public final String getCode() {
                return this.code;
            }

            public final String getName() {
                return this.name;
            }

            /**
             * Builds a new District only from the arguments and never reads this instance's
             * fields, so every field must be passed even when only one changes.
             */
            public final District copy(final @Json(name = "areaName") String name, final @Json(name = "areaCode") String code) {
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(code, "code");
                return new District(name, code);
            }

            @Override
            public boolean equals(final Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof District)) {
                    return false;
                }
                final District district = (District) other;
                if (!Intrinsics.areEqual(this.name, district.name)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.code, district.code)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Mixes the two string hashes with multiplier 31: name hash 3 and code hash 5 give
                // 3*31+5 = 98, and large hashes wrap around in int arithmetic.
                return (this.name.hashCode() * 31 + this.code.hashCode());
            }

            @Override
            public String toString() {
                return "District(name=" + this.name + ", code=" + this.code + ')';
            }
        }

        /**
         * Only name and code are checked, and districts is stored as given, null included.
         */
        public City(final @Json(name = "cityName") String name, final @Json(name = "cityCode") String code, final @Json(name = "mallAreaList") List<District> districts) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(code, "code");
            this.name = name;
            this.code = code;
            this.districts = districts;
        }

        public final String getCode() {
            return this.code;
        }

        public final List<District> getDistricts() {
            return this.districts;
        }

        public final String getName() {
            return this.name;
        }

        public final City copy(final @Json(name = "cityName") String name, final @Json(name = "cityCode") String code, final @Json(name = "mallAreaList") List<District> districts) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(code, "code");
            return new City(name, code, districts);
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof City)) {
                return false;
            }
            final City city = (City) other;
            if (!Intrinsics.areEqual(this.name, city.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.code, city.code)) {
                return false;
            }
            // Null-safe comparison: two cities with null district lists are equal, and non-null
            // lists compare element by element through District.equals.
            if (!Intrinsics.areEqual(this.districts, city.districts)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the same 31-based scheme as District, but a null district list adds 0 so
            // hashing never throws: name 3, code 5 and null districts give (3*31+5)*31+0 = 3038.
            int result = (this.name.hashCode() * 31 + this.code.hashCode()) * 31;
            final List<District> districts = this.districts;
            return result + ((districts == null) ? 0 : districts.hashCode());
        }

        @Override
        public String toString() {
            return "City(name=" + this.name + ", code=" + this.code + ", districts=" + this.districts + ')';
        }
    }

    /**
     * All three parameters are checked, so a Province always has a non-null city list, which may
     * be empty.
     */
    public Province(final @Json(name = "provinceName") String name, final @Json(name = "provinceCode") String code, final @Json(name = "mallCityList") List<City> cities) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(cities, "cities");
        this.name = name;
        this.code = code;
        this.cities = cities;
    }

    public final List<City> getCities() {
        return this.cities;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public final Province copy(final @Json(name = "provinceName") String name, final @Json(name = "provinceCode") String code, final @Json(name = "mallCityList") List<City> cities) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(cities, "cities");
        return new Province(name, code, cities);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Province)) {
            return false;
        }
        final Province province = (Province) other;
        if (!Intrinsics.areEqual(this.name, province.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, province.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cities, province.cities)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Needs no null check on cities because the constructor guarantees a non-null list, and
        // the list hash recurses into each City.hashCode.
        return (this.name.hashCode() * 31 + this.code.hashCode()) * 31 + this.cities.hashCode();
    }

    @Override
    public String toString() {
        // The list's toString calls each City.toString, which prints that city's districts, so the
        // output grows with the whole tree.
        return "Province(name=" + this.name + ", code=" + this.code + ", cities=" + this.cities + ')';
    }
}
