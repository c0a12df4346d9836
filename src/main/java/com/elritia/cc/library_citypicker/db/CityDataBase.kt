/*
 * Room database holding only the City entity at schema version 1, exposing the DAO that
 * CityDBManager queries.
 */
package com.elritia.cc.library_citypicker.db

import androidx.room.Database
import androidx.room.RoomDatabase

import com.elritia.cc.library_citypicker.model.City

@Database(entities = [City::class], version = 1, exportSchema = false)
abstract class CityDataBase : RoomDatabase() {
    abstract fun cityDao(): CityDao?
}
