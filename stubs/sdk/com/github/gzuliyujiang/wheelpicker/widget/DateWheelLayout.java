// Stand-in for the wheel-picker library's DateWheelLayout (not served by the registry): a field that takes
// a date as yyyy-MM-dd and keeps it within the range; a valid date is selected and reported.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;

public class DateWheelLayout extends LinearLayout {
    private final EditText field;
    private LocalDate start = LocalDate.MIN;
    private LocalDate end = LocalDate.MAX;
    private LocalDate selected = LocalDate.now();
    private OnDateSelectedListener listener;

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        field = new EditText(context);
        field.setHint("yyyy-MM-dd");
        field.setText(selected.toString());
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        field.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            @Override public void onTextChanged(CharSequence s, int a, int b, int c) { }
            @Override public void afterTextChanged(Editable s) {
                try {
                    LocalDate date = LocalDate.parse(s.toString());
                    if (date.isBefore(start) || date.isAfter(end) || date.equals(selected)) return;
                    selected = date;
                    if (listener != null) listener.onDateSelected(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
                } catch (DateTimeParseException ignored) {
                    // not a whole date yet
                }
            }
        });
    }

    public void setRange(DateEntity startValue, DateEntity endValue) {
        setRangeWithDefault(startValue, endValue, DateEntity.target(selected.getYear(), selected.getMonthValue(), selected.getDayOfMonth()));
    }

    public void setRangeWithDefault(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        start = startValue.toLocalDate();
        end = endValue.toLocalDate();
        setDefaultValue(defaultValue);
    }

    public void setDefaultValue(DateEntity value) {
        LocalDate date = value.toLocalDate();
        selected = date.isBefore(start) ? start : date.isAfter(end) ? end : date;
        field.setText(selected.toString());
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedYear() {
        return selected.getYear();
    }

    public int getSelectedMonth() {
        return selected.getMonthValue();
    }

    public int getSelectedDay() {
        return selected.getDayOfMonth();
    }
}
