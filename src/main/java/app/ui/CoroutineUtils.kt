/*
 * Counts down from start to end inclusive, emitting one value per second.
 */
package app.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

fun tickerFlow(start: Long, end: Long = 0L) = flow {
    var tick = start
    while (tick >= end) {
        emit(tick)
        delay(1000L)
        --tick
    }
}
