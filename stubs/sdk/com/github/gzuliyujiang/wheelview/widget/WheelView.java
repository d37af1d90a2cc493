// Stand-in for the wheel-picker library's WheelView (not served by the registry): the items as a plain
// vertical list; a tap selects one, and the selected one is marked.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class WheelView extends LinearLayout {
    private int currentPosition;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<?> data) {
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            TextView item = new TextView(getContext());
            item.setText(String.valueOf(data.get(i)));
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 24, 0, 24);
            final int position = i;
            item.setOnClickListener(v -> setDefaultPosition(position));
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        setDefaultPosition(Math.min(currentPosition, Math.max(data.size() - 1, 0)));
    }

    public void setDefaultPosition(int position) {
        currentPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == position ? Color.rgb(0xD6, 0xE4, 0xFF) : Color.TRANSPARENT);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
