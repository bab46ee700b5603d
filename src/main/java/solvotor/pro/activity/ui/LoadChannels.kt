/*
 * Reads up to 20 live channels from the app database obtained through a Hilt entry point, then
 * writes them to the Compose state on the main thread. Any exception is printed, and the state
 * keeps its old value.
 */
package solvotor.pro.activity.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import dagger.hilt.EntryPoints
import solvotor.pro.di.DatabaseEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Load live channels from the database
 */
suspend fun loadChannels(context: Context, targetState: MutableState<List<Any>>) {
    try {
        val database = EntryPoints.get(context.applicationContext, DatabaseEntryPoint::class.java).appDatabase()

        val channels = database.liveChannelDao().getLiveChannelsList(20)   // up to 20 live channels

        withContext(Dispatchers.Main) {
            targetState.value = channels
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
