// Stand-in for the wheel-picker library's TimeWheelLayout (not served by the registry): a field that takes
// a time as HH:mm; the last valid time typed is the selected one.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

import java.time.LocalTime;
import java.time.format.DateTimeParseException;

public class TimeWheelLayout extends LinearLayout {
    private final EditText field;
    private LocalTime selected = LocalTime.of(0, 0);

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        field = new EditText(context);
        field.setHint("HH:mm");
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDefaultValue(TimeEntity value) {
        selected = value.toLocalTime();
        field.setText(String.format("%02d:%02d", selected.getHour(), selected.getMinute()));
    }

    private LocalTime selected() {
        try {
            selected = LocalTime.parse(field.getText().toString());
        } catch (DateTimeParseException ignored) {
            // keeps the last valid time
        }
        return selected;
    }

    public int getSelectedHour() {
        return selected().getHour();
    }

    public int getSelectedMinute() {
        return selected().getMinute();
    }

    public int getSelectedSecond() {
        return selected().getSecond();
    }
}
