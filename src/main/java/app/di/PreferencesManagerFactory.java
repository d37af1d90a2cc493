package app.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import app.charge.pref.PreferencesManager;

public final class PreferencesManagerFactory implements M5.f_2 {
   /**
    * Returns a new PreferencesManager on each call; a null data store is rejected downstream.
    */
   public static PreferencesManager get(DataStore<Preferences> preferencesDataStore) {
      return M5.e_2.c(DataStoreModule.INSTANCE.providePreferencesManager(preferencesDataStore));
   }
}
