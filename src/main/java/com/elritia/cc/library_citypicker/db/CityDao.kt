/*
 * Room queries over the city table: one returns every row unsorted, the other matches a LIKE
 * pattern against any of seven columns.
 */
package com.elritia.cc.library_citypicker.db

import androidx.room.Dao
import androidx.room.Query

import com.elritia.cc.library_citypicker.model.City

@Dao
interface CityDao {
    @Query("SELECT * FROM city")
    suspend fun getCityList(): List<City>?

    @Query("SELECT * FROM city WHERE code like:key OR adcode like:key OR name like:key OR province like:key OR city like:key OR district like:key OR pinyin like:key")
    suspend fun search(key: String): List<City>
}
