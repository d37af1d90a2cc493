/*
 * Builds an AppInfoLocalDataSource from a Context and a PreferencesManager and returns it through
 * Dagger's null check.
 */
package di;

import android.content.Context;
import app.charge.pref.PreferencesManager;
import app.update.repository.AppInfoLocalDataSource;
import dagger.internal.Preconditions;

public final class AppInfoLocalDataSourceFactory {
   private AppInfoLocalDataSourceFactory() {
   }

   /**
    * The APK download place and the update skip counter.
    */
   public static AppInfoLocalDataSource provide(Context context, PreferencesManager preferencesManager) {
      // Both arguments go straight to the constructor; neither is checked here.
      return Preconditions.checkNotNullFromProvides(new AppInfoLocalDataSource(context, preferencesManager));
   }
}
