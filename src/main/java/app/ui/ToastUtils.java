/*
 * Shows toasts built around a custom view. A string resource is resolved to text, the text is set
 * on the tv_text TextView of an inflated layout, and showToastView displays that view with the
 * given gravity, offsets and duration. The $default methods apply Kotlin-style defaults chosen by
 * mask bits, and the short overloads call them with fixed masks.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrevo.ability.charge.R;

import kotlin.jvm.internal.Intrinsics;

public final class ToastUtils {
    public static final void showToastFromResource(Context context, int messageRes, int gravity, int xOffset, int yOffset, int duration) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(messageRes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        showToastMessage(context, string, gravity, xOffset, yOffset, duration);
    }

    public static final void showToastView(Context context, View view, int gravity, int xOffset, int yOffset, int duration) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "customView");
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    public static final void showToastMessage(Context context, String msg, int gravity, int xOffset, int yOffset, int duration) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Inflated with no parent, so no container's layout parameters are applied to the root.
        View inflate = LayoutInflater.from(context).inflate(2131558629, (ViewGroup) null);
        ((TextView) inflate.findViewById(R.id.tv_text)).setText(msg);
        Intrinsics.checkNotNull(inflate);
        showToastView(context, inflate, gravity, xOffset, yOffset, duration);
    }

    /**
     * Mask bits 4, 8, 16 and 32 replace gravity, xOffset, yOffset and duration with 48, 0,
     * dpToPx(295) and 0. Unset bits keep the passed values, and the last parameter is ignored.
     */
    public static void showToastFromResource$default(Context context, int messageRes, int gravity, int xOffset, int yOffset, int duration, int mask, Object unused) {
        if ((mask & 4) != 0) {
            gravity = 48;
        }
        showToastFromResource(context, messageRes, gravity, (mask & 8) != 0 ? 0 : xOffset, (mask & 16) != 0 ? DimenUtils.dpToPx(295) : yOffset, (mask & 32) != 0 ? 0 : duration);
    }

    /**
     * Uses the same bit scheme, but the defaults here are gravity 17 and zero offsets and
     * duration.
     */
    public static void showToastView$default(Context context, View view, int gravity, int xOffset, int yOffset, int duration, int mask, Object unused) {
        if ((mask & 4) != 0) {
            gravity = 17;
        }
        showToastView(context, view, gravity, (mask & 8) != 0 ? 0 : xOffset, (mask & 16) != 0 ? 0 : yOffset, (mask & 32) != 0 ? 0 : duration);
    }

    public static void showToastMessage$default(Context context, String msg, int gravity, int xOffset, int yOffset, int duration, int mask, Object unused) {
        if ((mask & 4) != 0) {
            gravity = 48;
        }
        showToastMessage(context, msg, gravity, (mask & 8) != 0 ? 0 : xOffset, (mask & 16) != 0 ? DimenUtils.dpToPx(295) : yOffset, (mask & 32) != 0 ? 0 : duration);
    }

    // The calls with defaults that Kotlin callers make (what @JvmOverloads would generate).
    public static final void showToastFromResource(Context context, int messageRes) {
        // Mask 60 is 4+8+16+32, so all four display arguments take their defaults: gravity 48, x
        // 0, y dpToPx(295) and duration 0. The zeros passed in are discarded.
        showToastFromResource$default(context, messageRes, 0, 0, 0, 0, 60, null);
    }

    public static final void showToastView(Context context, View view, int gravity) {
        // Mask 56 is 8+16+32, so the caller's gravity is kept while offsets and duration default
        // to 0.
        showToastView$default(context, view, gravity, 0, 0, 0, 56, null);
    }

    public static final void showToastMessage(Context context, String msg) {
        showToastMessage$default(context, msg, 0, 0, 0, 0, 60, null);
    }
}
