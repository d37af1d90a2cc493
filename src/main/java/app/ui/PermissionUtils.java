/*
 * Chooses the runtime permissions the app needs and reports whether all are granted. On API 31 and
 * above these are the two Bluetooth scan and connect permissions; below that, fine location.
 */
package app.ui;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionUtils {
    /**
     * Chosen once, from the device's SDK level, when the class loads.
     */
    public static final String[] permissions = Build.VERSION.SDK_INT >= 31 ? new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"} : new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    public static final String[] getPermissions() {
        return permissions;
    }

    public static final boolean hasPermissions(Context context, String[] permissions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        int length = permissions.length;
        int index = 0;
        while (index < length) {
            String permission = permissions[index];
            index++;
            // Returns false at the first permission whose check result is not 0. An empty array
            // passes every check and yields true.
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                return false;
            }
        }
        return true;
    }
}
