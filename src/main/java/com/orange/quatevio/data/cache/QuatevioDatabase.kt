package com.orange.quatevio.data.cache

import quatevio.Database
import quatevio.NewsRepository

abstract class QuatevioDatabase : Database() {
    /**
     * Returns the NewsRepository access object of this database.
     */
    abstract fun getTimerDao(): NewsRepository
}
