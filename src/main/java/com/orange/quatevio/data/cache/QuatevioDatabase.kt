/*
 * Room database whose four abstract accessors Room implements, each returning one of its data
 * access objects.
 */
package com.orange.quatevio.data.cache

import androidx.room.RoomDatabase
import quatevio.ChatMessageDao
import quatevio.NewsRepository3
import quatevio.PraditusTimerDao
import quatevio.UserSource

abstract class QuatevioDatabase : RoomDatabase() {
    abstract fun praditusTimerDao(): PraditusTimerDao

    abstract fun userDao(): UserSource

    abstract fun chatMessageDao(): ChatMessageDao

    /**
     * Returns the news access object of this database.
     */
    abstract fun getTimerDao(): NewsRepository3
}
