/*
 * Creates a new PushDataSource from the context on every call, with no null check.
 */
package di;

import android.content.Context;

import app.push.PushDataSource;

public final class PushDataSourceFactory {
    public static PushDataSource provide(Context context) {
        return new PushDataSource(context);
    }
}
