/*
 * Owns the preferences DataStore through a property delegate that creates it on first access and
 * returns that same instance on every later access.
 */
package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class UserDataStore {
   /**
    * Holds the property reference that getUserDataStore passes to getValue as its KProperty
    * argument.
    */
   static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(UserDataStore.class, "userDataStore", "getUserDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1))};
   private static final ReadOnlyProperty<Context, DataStore<Preferences>> dataStoreDelegate;

   static {
      // No corruption handler and an empty migration list are passed, so a corrupt file surfaces
      // as an exception on read and no older preferences are imported. The store's work runs on
      // Dispatchers.IO under a SupervisorJob, so one failed child does not cancel the scope.
      dataStoreDelegate = androidx.datastore.preferences.PreferenceDataStoreDelegateKt.preferencesDataStore("com.example.charge.preferences", null, context -> kotlin.collections.CollectionsKt.emptyList(), kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))));
   }

   public static final DataStore<Preferences> getUserDataStore(Context context) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      return (DataStore)dataStoreDelegate.getValue(context, $$delegatedProperties[0]);
   }
}
