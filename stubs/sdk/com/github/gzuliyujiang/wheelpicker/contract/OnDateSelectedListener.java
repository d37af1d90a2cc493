// Stand-in for the wheel-picker library's date listener (not served by the registry).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDateSelectedListener {
    void onDateSelected(int year, int month, int day);
}
