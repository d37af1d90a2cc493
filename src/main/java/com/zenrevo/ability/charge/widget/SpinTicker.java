/*
 * Advances the loading view's spin angle by its speed, redraws the view, and reposts itself on the
 * main handler until the view removes it.
 */
package com.zenrevo.ability.charge.widget;

public final class SpinTicker implements Runnable {
    final FirmwareUpdateLoadingView view;

    SpinTicker(FirmwareUpdateLoadingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        FirmwareUpdateLoadingView.setSpinAngle(view, FirmwareUpdateLoadingView.getSpinAngle(view) + FirmwareUpdateLoadingView.getSpeed(view));
        view.invalidate();
        // Reposts every 8 ms, so at a speed of 3 the arc gains at most 375 degrees per second.
        FirmwareUpdateLoadingView.getMainHandler(view).postDelayed(this, 8L);
    }
}
