/*
 * Holds a vehicle brand and its initial; both may be null.
 */
package com.zenrevo.ability.charge.data.model

data class AbbVehicleBrand(val brand: String?, val initial: String?)
