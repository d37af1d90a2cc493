// Stand-in for the wheel-picker library's time value (not served by the registry).
package com.github.gzuliyujiang.wheelpicker.entity;

import java.time.LocalTime;

public final class TimeEntity {
    final LocalTime time;

    private TimeEntity(LocalTime time) {
        this.time = time;
    }

    public static TimeEntity target(int hour, int minute, int second) {
        return new TimeEntity(LocalTime.of(hour, minute, second));
    }

    public LocalTime toLocalTime() {
        return time;
    }
}
