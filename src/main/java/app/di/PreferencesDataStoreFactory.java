/*
 * Supplies the preferences DataStore for an application Context through DataStoreModule, which
 * reads it from UserDataStore, and throws on a null result.
 */
package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

public final class PreferencesDataStoreFactory {
   public static DataStore<Preferences> provide(Context applicationContext) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.providePreferencesDataStore(applicationContext));
   }
}
