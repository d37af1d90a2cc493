// Stand-in for the wheel-picker library's OptionWheelLayout (not served by the registry): a WheelView.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public class OptionWheelLayout extends WheelView {
    public OptionWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
