/*
 * Bottom-anchored dialog that spins an icon and shows how many whole seconds remain of a 100
 * second window beginning at startTimeMillis. onViewCreated starts the spin and a Timer. Every 500
 * ms a CountdownTask on the timer thread posts a CountdownTicker to the main looper, which
 * recomputes the text from the clock. onDestroyView cancels the timer and stops the animation. The
 * start time and the back-key setting survive recreation through the saved-state bundle, and a
 * caller-set callback runs when the dialog is dismissed.
 */
package app.dialog;

import app.ui.binding.ItemSummaryBinding;

import kotlin.Unit;

import kotlin.concurrent.TimersKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.fragment.app.DialogFragment;

import java.util.Timer;
import java.util.TimerTask;

public final class CountdownDialogFragment extends DialogFragment {
    private ItemSummaryBinding binding;
    /**
     * Invoked after DialogFragment's own dismissal handling; may stay null.
     */
    private Function0<Unit> onDismissCallback;
    /**
     * Keeps its false default unless assigned, so taps outside do not close the dialog.
     */
    private boolean canceledOnTouchOutside;
    private boolean dismissibleOnBack;
    private Timer timer;
    /**
     * A reading of SystemClock.elapsedRealtime, since it is subtracted from that clock; 0 by
     * default.
     */
    private long startTimeMillis;

    

    public CountdownDialogFragment() {
        this(0L);
    }

    public CountdownDialogFragment(long startTimeMillis) {
        super(2131558459);
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // elapsedRealtime counts from boot, so the restored start stays comparable with new
            // readings until the device restarts.
            startTimeMillis = savedInstanceState.getLong("startTimeMillis", startTimeMillis);
            dismissibleOnBack = savedInstanceState.getBoolean("dismissibleOnBack", dismissibleOnBack);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("startTimeMillis", startTimeMillis);
        outState.putBoolean("dismissibleOnBack", dismissibleOnBack);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Calls DialogFragment.onDismiss first so its own dismissal handling runs, then the
            // callback.
            dialog.setOnDismissListener(di -> {
                super.onDismiss(di);
                Function0<Unit> callback = onDismissCallback;
                if (callback != null) {
                    callback.invoke();
                }
            });
        }

        Dialog dialogTouch = getDialog();
        if (dialogTouch != null) {
            dialogTouch.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }

        Dialog dialogGravity = getDialog();
        if (dialogGravity != null) {
            Window window = dialogGravity.getWindow();
            if (window != null) {
                // 80 is Gravity.BOTTOM, pinning the window to the lower edge; requestFeature(1)
                // below is FEATURE_NO_TITLE.
                window.setGravity(80);
            }
        }

        Dialog dialogFeature = getDialog();
        if (dialogFeature != null) {
            Window window = dialogFeature.getWindow();
            if (window != null) {
                window.requestFeature(1);
            }
        }

        Dialog dialogBackground = getDialog();
        if (dialogBackground != null) {
            Window window = dialogBackground.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        Dialog dialogCancelable = getDialog();
        if (dialogCancelable != null) {
            // Cancelable only when dismissibleOnBack was set, so by default the back key does not
            // close it.
            dialogCancelable.setCancelable(dismissibleOnBack);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the binding is released so no further ticks are scheduled against views
        // about to be destroyed.
        Timer runningTimer = timer;
        if (runningTimer != null) {
            runningTimer.cancel();
        }

        ItemSummaryBinding itemBinding = binding;
        if (itemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemBinding = null;
        }

        itemBinding.iconImage.clearAnimation();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Runs after super.onStart has shown the dialog: width MATCH_PARENT (-1), height
                // WRAP_CONTENT (-2).
                window.setLayout(-1, -2);
            }
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ItemSummaryBinding itemBinding = ItemSummaryBinding.bind(view);
        this.binding = itemBinding;
        if (itemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemBinding = null;
        }
        // Full turn about the icon's own centre (RELATIVE_TO_SELF, 0.5), one second per turn at
        // constant speed, repeating forever (-1).
        Animation animation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000L);
        animation.setRepeatCount(-1);
        itemBinding.iconImage.startAnimation(animation);
        Timer runningTimer = timer;
        // Cancels a timer left from an earlier view so two timers do not update the same text.
        if (runningTimer != null) {
            runningTimer.cancel();
        }

        // Seconds left of a 100 second window that started at startTimeMillis
        long remaining = 100000 - (SystemClock.elapsedRealtime() - startTimeMillis);
        // Example: 37,400 ms after the start, remaining is 62,600 and the text reads 62s; after
        // 100 s it is clamped to 0s rather than a negative number.
        itemBinding.subtitleText.setText((remaining <= 0L ? 0L : remaining) / 1000 + "s");
        Handler handler = new Handler(Looper.getMainLooper());
        // Creates an unnamed non-daemon timer. The first run is immediate and then every 500 ms,
        // so the shown second changes within half a second of the real one.
        Timer newTimer = TimersKt.timer(null, false);
        newTimer.schedule(new CountdownTask(handler, this, itemBinding), 0L, 500L);
        timer = newTimer;
    }

    public final long getStartTimeMillis() {
        return startTimeMillis;
    }


    public final void setDismissibleOnBack(boolean dismissibleOnBack) {
        this.dismissibleOnBack = dismissibleOnBack;
    }

    public final void setOnDismissCallback(Function0<Unit> onDismissCallback) {
        this.onDismissCallback = onDismissCallback;
    }

    /**
     * Runs on the main thread through the handler and recomputes from the clock instead of
     * counting down, so late or dropped ticks cause no drift.
     */
    static final class CountdownTicker implements Runnable {
        final CountdownDialogFragment fragment;
        final ItemSummaryBinding binding;

        CountdownTicker(CountdownDialogFragment fragment, ItemSummaryBinding binding) {
            this.fragment = fragment;
            this.binding = binding;
        }

        @Override
        public final void run() {
            long remaining = 100000 - (SystemClock.elapsedRealtime() - fragment.getStartTimeMillis());
            binding.subtitleText.setText((remaining <= 0L ? 0L : remaining) / 1000 + "s");
        }
    }

    /**
     * Runs on the Timer's background thread and only forwards work to the main looper, where view
     * updates are allowed.
     */
    public static final class CountdownTask extends TimerTask {
        final Handler handler;
        final CountdownDialogFragment fragment;
        final ItemSummaryBinding binding;

        public CountdownTask(Handler handler, CountdownDialogFragment fragment, ItemSummaryBinding binding) {
            this.handler = handler;
            this.fragment = fragment;
            this.binding = binding;
        }

        @Override
        public void run() {
            handler.post(new CountdownTicker(fragment, binding));
        }
    }
}
