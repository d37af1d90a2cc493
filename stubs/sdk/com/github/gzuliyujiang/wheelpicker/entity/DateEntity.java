// Stand-in for the wheel-picker library's date value (not served by the registry).
package com.github.gzuliyujiang.wheelpicker.entity;

import java.time.LocalDate;

public final class DateEntity {
    final LocalDate date;

    private DateEntity(LocalDate date) {
        this.date = date;
    }

    public static DateEntity target(int year, int month, int day) {
        return new DateEntity(LocalDate.of(year, month, day));
    }

    public LocalDate toLocalDate() {
        return date;
    }
}
