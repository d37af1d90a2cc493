package com.zenrevo.ability.charge.data.db;

import O5.f_2;
import O5.g_2;

public final class AppDatabase_Impl extends com.zenrevo.ability.charge.data.db.AppDatabase {
  private final f_2<Object> lazyDao;

  public AppDatabase_Impl() {
    AppDatabase_Impl impl = this;
    // createDao is passed to g_2.b as a lambda rather than being called in the constructor.
    lazyDao = g_2.b(() -> createDao(impl));
  }

  private static final t1.a_2 createDao(AppDatabase_Impl impl) {
    return new t1.a_2(impl);
  }
}
