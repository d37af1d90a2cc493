/*
 * Builds a platform notification channel, passing the id, display name and importance straight to
 * its constructor.
 */
package com.zenrevo.ability.charge.fragment.device.firmware_update;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
