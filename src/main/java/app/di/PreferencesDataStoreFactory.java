package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

public final class PreferencesDataStoreFactory implements M5.f_2 {
   /**
    * Static entry point; a null applicationContext is rejected by the module provider.
    */
   public static DataStore<Preferences> get(Context applicationContext) {
      return M5.e_2.c(DataStoreModule.INSTANCE.providePreferencesDataStore(applicationContext));
   }
}
