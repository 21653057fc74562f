/*
 * Hands out the app's preferences DataStore from one process-wide map, creating it on the first
 * call and returning the same instance afterwards.
 */
package com.lorderio.client.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

/**
 * Keyed by the file's absolute path. The lock covers both lookup and creation, so two threads can
 * never create two stores for one file.
 */
private val dataStores = mutableMapOf<String, DataStore<Preferences>>()

/**
 * The app's one preferences store: DataStore allows a single instance per file in a process.
 */
fun Context.getDataStore(): DataStore<Preferences> = synchronized(dataStores) {
    val file = applicationContext.preferencesDataStoreFile("tizi_client_prefs")
    dataStores.getOrPut(file.absolutePath) { PreferenceDataStoreFactory.create { file } }
}
