package com.zenrevo.ability.charge.data.db;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppDatabase_Impl extends com.zenrevo.ability.charge.data.db.AppDatabase {
  private final Lazy<Object> lazyDao;

  public AppDatabase_Impl() {
    AppDatabase_Impl impl = this;
    // createDao is passed to LazyKt.lazy as a lambda rather than being called in the constructor.
    lazyDao = LazyKt.lazy(() -> createDao(impl));
  }

  private static final t1.a_2 createDao(AppDatabase_Impl impl) {
    return new t1.a_2(impl);
  }
}
