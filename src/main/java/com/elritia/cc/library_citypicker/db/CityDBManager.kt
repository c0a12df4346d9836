/*
 * Opens a Room database from a file copied out of the app assets, and runs full-list and
 * fuzzy-search queries on it. The path is chosen once, when the object is constructed. The init
 * block copies the asset only when no file exists at that path, then builds db, which stays open
 * until its owner closes it.
 */
package com.elritia.cc.library_citypicker.db

import android.text.TextUtils

import androidx.room.Room

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SDCardUtils
import com.blankj.utilcode.util.Utils
import com.elritia.cc.library_citypicker.model.City

import java.io.File
import java.util.Collections

class CityDBManager {
    private val DB_NAME = "city.db" //保存的数据库文件名
    /**
     * External app storage is used when the SD card is available and its directory resolves;
     * otherwise the file goes under the internal files directory.
     */
    private var DB_PATH = if (SDCardUtils.isSDCardEnableByEnvironment()) {
        Utils.getApp().getExternalFilesDir("database")?.run {
            File(this, DB_NAME).absolutePath
        } ?: "${Utils.getApp().filesDir}${File.separator}database${File.separator}$DB_NAME"//外部目录不可用时使用内部存储路径
    } else {
        "${Utils.getApp().filesDir}${File.separator}database${File.separator}$DB_NAME"//保存在内部储存的路径
    }

    var db: CityDataBase? = null

    init {
        val bool = FileUtils.isFileExists(DB_PATH)
        // An existing file is reused as it is, so a changed asset never replaces a database file
        // that is already there.
        if (!bool) { //判断数据库文件是否存在，若不存在则执行导入，否则直接打开数据库
            // 从assets中复制数据库文件
            ResourceUtils.copyFileFromAssets("shop_area.db", DB_PATH)
        }
        LogUtils.i("DB_PATH：$DB_PATH")
        // Room is given the absolute DB_PATH rather than a bare name, so it opens the copied file
        // at that exact location.
        db =
            Room.databaseBuilder<CityDataBase>(Utils.getApp(), CityDataBase::class.java, DB_PATH)
                .allowMainThreadQueries()//允许主线程操作
                .build()
    }

    suspend fun getCityList(): List<City>? {
        db?.cityDao()?.run {
            val cityList = getCityList() ?: return null
            // Sorting is plain string order on pinyin. An empty pinyin is rewritten to "#" on the
            // entity itself, so "#" sorts before letters, for example before "beijing".
            Collections.sort(cityList, Comparator { o1, o2 ->
                if (TextUtils.isEmpty(o1.pinyin)) o1.pinyin = "#"
                if (TextUtils.isEmpty(o2.pinyin)) o2.pinyin = "#"
                return@Comparator o1.pinyin.compareTo(o2.pinyin)
            })
            return cityList
        }
        return null
    }


    /**
     * 模糊查询
     */
    suspend fun searchCity(key: String): List<City>? {
        db?.cityDao()?.run {
            // The key is wrapped in wildcards, so "bei" becomes "%bei%" and matches anywhere in a
            // column; a % or _ typed in the key also acts as a wildcard.
            return search("%$key%")
        }
        return null
    }

}
