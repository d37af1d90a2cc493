/*
 * Builds the preferences chain: the application Context yields a DataStore through UserDataStore,
 * and that DataStore is wrapped in a new PreferencesManager.
 */
package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import app.charge.pref.PreferencesManager;

import kotlin.jvm.internal.Intrinsics;

public final class DataStoreModule {
   public static final DataStoreModule INSTANCE = new DataStoreModule();

   private DataStoreModule() {
   }

   /**
    * Repeated calls get the one DataStore that the UserDataStore delegate keeps.
    */
   public final DataStore<Preferences> providePreferencesDataStore(Context applicationContext) {
      Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
      return UserDataStore.getUserDataStore(applicationContext);
   }

   public final PreferencesManager providePreferencesManager(DataStore<Preferences> preferencesDataStore) {
      Intrinsics.checkNotNullParameter(preferencesDataStore, "preferencesDataStore");
      return new PreferencesManager(preferencesDataStore);
   }
}
