package com.zenrevo.ability.charge.data.db;

import androidx.room.RoomDatabase;

/**
 * The Room database for this app
 */
public abstract class AppDatabase extends RoomDatabase {
}
