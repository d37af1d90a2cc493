/*
 * Wraps the given preferences DataStore in a PreferencesManager via DataStoreModule, and throws if
 * the module returns null instead of a manager.
 */
package app.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import app.charge.pref.PreferencesManager;

public final class PreferencesManagerFactory {
   public static PreferencesManager provide(DataStore<Preferences> preferencesDataStore) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.providePreferencesManager(preferencesDataStore));
   }
}
