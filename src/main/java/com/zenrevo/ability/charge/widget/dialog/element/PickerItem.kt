package com.zenrevo.ability.charge.widget.dialog.element

/**
 * One row of the city picker: the region's numeric code and its name.
 */
typealias PickerItem = Pair<Int, String>
