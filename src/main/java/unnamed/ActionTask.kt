/*
 * Dispatches on an integer case number to one of thirty short actions, each of which casts the two
 * captured arguments to the types that case needs and then acts on them. Most cases connect UI
 * callbacks to the app: they start detail, player or web screens with intent extras, return a
 * chosen stream id to a caller, forward an item to a callback, or stop playback before switching
 * content. A few cases work on Compose runtime state, such as searching a slot table for an object
 * to build a stack trace or walking a scatter set's metadata. Two cases check by reflection that a
 * method exists, is public and has a matching return type. Most cases return Unit, while the rest
 * return a stack trace, a descriptor, the result of a call, or a Boolean.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.collection.MutableScatterSet
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.tooling.ComposeStackTrace
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.runtime.tooling.ObjectLocation
import androidx.compose.runtime.tooling.c
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.c
import androidx.window.area.SafeWindowAreaComponentProvider
import androidx.window.reflection.ReflectionUtils

import solvotor.pro.R
import solvotor.pro.activity.DetailsMovieActivity
import solvotor.pro.activity.DetailsSeriesActivity
import solvotor.pro.activity.ExoPlayerActivity
import solvotor.pro.activity.ExoPlayerLiveActivity
import solvotor.pro.activity.FilterActivity
import solvotor.pro.activity.FilterPlaylistActivity
import solvotor.pro.activity.WebActivityTeste
import solvotor.pro.activity.ui.RecentlyAddedItem
import solvotor.pro.callback.Callback
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.entity.PlaybackProgressEntity
import solvotor.pro.data.entity.SeriesEntity
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.item.ItemChannel
import solvotor.pro.item.ItemMovies
import solvotor.pro.item.ItemSeries
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.security.ParentalLockManager

import java.lang.reflect.Method
import java.lang.reflect.Modifier

import kotlin.jvm.internal.Ref
import kotlin.text.r

import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Runs one of several small actions, picked by [caseIndex], on the two captured arguments.
 */
class ActionTask(
    val firstArg: Any?,
    val secondArg: Any?,
    val caseIndex: Int,
) : () -> Any {
    /**
     * The case number is fixed at construction, so the same instance always runs the same branch,
     * and any number outside 0 to 28 goes to the else branch. A wrong argument type fails with
     * ClassCastException at the cast. Generic type parameters in these casts are not checked at
     * runtime.
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> {
            (firstArg as Ref.ObjectRef<Any?>).element = (secondArg as () -> Any?)()
            Unit
        }

        1 -> {
            (firstArg as Channel<Any?>).l(secondArg)
            Unit
        }

        2 -> run {
            val it = firstArg as TextFieldValue
            val state = secondArg as MutableState<TextFieldValue>
            // Only selection and composition are compared, so text alone never triggers a write.
            // For example, the same text with the caret moved from 3 to 4 replaces the state,
            // while changed text with the caret still at 3 and the same composition keeps the old
            // value.
            if (it.selection != state.value.selection || it.composition != state.value.composition) {
                state.value = it
            }
            Unit
        }

        3 -> run {
            val composer = firstArg as ComposerImpl
            val reference = secondArg as MovableContentStateReference
            composer.f0(reference.a, reference.g, reference.b)
            Unit
        }

        4 -> {
            // Stays null until a match is found, and a null start yields an empty trace below.
            var start: ObjectLocation? = null
            val composer = (firstArg as CompositionErrorContextImpl).s
            val arg = secondArg
            val table = composer.c
            val reader = table.e()
            try {
                var index = 0
                // Walks groups in order and stops at the first match. If an object sits in several
                // places, only the earliest group is reported, and within a group the value
                // checked through n comes before the numbered slots.
                outer@ while (index < table.y) {
                    if (reader.l(index)) {
                        val value = reader.n(index)
                        // A match is either the object itself or a RememberObserverHolder whose a
                        // field is that object. The comparison is by identity, so an equal but
                        // distinct object does not match. A null slot position marks a match found
                        // through n.
                        if (value === arg || ((value as? RememberObserverHolder)?.a) === arg) {
                            start = ObjectLocation(null, index)
                            break@outer
                        }
                    }
                    val groups = reader.b
                    // Records in groups are five ints wide, so next*5+4 is the fifth int of the
                    // following group, and subtracting groupIndex gives the count. For example,
                    // groupIndex 10 and a following record holding 13 gives slots 0 to 2. When
                    // next is not below reader.c, reader.e is used as the end instead.
                    val groupIndex = androidx.compose.runtime.c(index, groups)
                    val next = index + 1
                    // Number of slots that belong to the group at [index].
                    val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - groupIndex
                    for (slotIndex in 0 until slotCount) {
                        val value = reader.h(index, slotIndex)
                        if (value === arg || ((value as? RememberObserverHolder)?.a) === arg) {
                            start = ObjectLocation(slotIndex, index)
                            break@outer
                        }
                    }
                    index = next
                }
            } finally {
                // Runs in finally so it happens whether the search ends by break, by reaching the
                // end, or by an exception.
                reader.c()
            }
            ComposeStackTrace(
                if (start == null) {
                    emptyList()
                } else {
                    // A second reader is opened for the trace and is likewise passed to c() in
                    // finally. The trace for the found location is followed by the frames from
                    // composer.h0().
                    val traceReader = table.e()
                    val trace = try {
                        traceReader.c(start.a, start.b)
                    } finally {
                        traceReader.c()
                    }
                    trace + composer.h0()
                },
            )
        }

        5 -> {
            // The anchor lambda is invoked only when this runs, so it reflects the coordinates at
            // that moment. The value of c() on Z0's result becomes this case's return value.
            val (manager, anchorPosition) = firstArg as TextContextMenuDataProvider to secondArg as () -> LayoutCoordinates
            manager.Z0(anchorPosition()).c()
        }

        6 -> {
            val (item, session) = firstArg as TextContextMenuItem to secondArg as TextContextMenuSession
            // Runs the item's d handler with the session and discards any result.
            item.d.invoke(session)
            Unit
        }

        7 -> run {
            val (entries, serialName) = firstArg as EnumSerializer<*> to secondArg as String
            val values = entries.a
            // The descriptor is sized to the number of enum constants. Each constant's name is
            // then added in the order entries.a lists them, so element i matches constant i.
            val descriptor: PluginGeneratedSerialDescriptor = EnumDescriptor(serialName, values.size)
            for (value in values) {
                descriptor.h(value.name)
            }
            descriptor
        }

        8 -> run {
            val (activity, item) = firstArg as ExoPlayerActivity to secondArg as ItemSeries
            // The dialog is hidden and playback is stopped before the chosen series is started.
            // The movie case below follows the same order.
            activity.dialogVisible.value = false
            activity.stopPlayback()
            activity.playSeries(item)
            Unit
        }

        9 -> run {
            val (activity, item) = firstArg as ExoPlayerActivity to secondArg as ItemMovies
            activity.dialogVisible.value = false
            activity.stopPlayback()
            activity.playMovie(item)
            Unit
        }

        10 -> run {
            val (activity, marker) = firstArg as ExoPlayerActivity to secondArg as MutableState<Boolean>
            activity.dialogVisible.value = false
            activity.stopPlayback()
            // The marker only decides whether RESULT_OK is set, and the activity finishes either
            // way. Without the flag, the result stays as previously set, which on Android defaults
            // to RESULT_CANCELED.
            if (marker.value) {
                activity.setResult(Activity.RESULT_OK)
            }
            activity.finish()
            Unit
        }

        11 -> run {
            val (activity, item) = firstArg as FilterActivity to secondArg as ItemChannel
            // A locked channel shows the unlock dialog and leaves this activity open with no
            // result set. Otherwise the channel's stream id is returned with result code -1, which
            // equals Activity.RESULT_OK, and the activity finishes.
            if (ParentalLockManager.isLocked(activity, item.name, item.catName, "channel")) {
                DialogUtil.showUnlockDialog(activity, 0, ChannelDialogAction(activity, item, 18))
            } else {
                val data = Intent()
                data.putExtra("stream_id", item.streamID)
                activity.setResult(-1, data)
                activity.finish()
            }
            Unit
        }

        12 -> run {
            val (item, activity) = firstArg as ItemChannel to secondArg as FilterPlaylistActivity
            // Same flow as the previous case, but the lock test is ApplicationUtil.isRestricted on
            // the name or the category name, so a match on either one shows the dialog.
            if (ApplicationUtil.isRestricted(item.name) || ApplicationUtil.isRestricted(item.catName)) {
                DialogUtil.showUnlockDialog(activity, 0, ChannelDialogAction(activity, item, 19))
            } else {
                val data = Intent()
                data.putExtra("stream_id", item.streamID)
                activity.setResult(-1, data)
                activity.finish()
            }
            Unit
        }

        13 -> run {
            (firstArg as Ref.ObjectRef<Any?>).element =
                (secondArg as FocusableNode).currentValueOf(LocalPinnableContainer)
            Unit
        }

        14 -> run {
            val (callback, item) = firstArg as (ItemChannel) -> Unit to secondArg as ItemChannel
            callback(item)
            Unit
        }

        15 -> run {
            val (context, preferences) = firstArg as Context to secondArg as SPHelper
            // A missing device id is replaced with "N/A" so the string below can always be built.
            val deviceId = DeviceUtils.getDeviceId(context) ?: "N/A"
            // A blank or whitespace-only value becomes an empty string. Otherwise gettestetv is
            // read a second time and used untrimmed.
            val referer = preferences.gettestetv().let { value ->
                if (value.trim().isNotEmpty()) preferences.gettestetv() else ""
            }
            val userName = preferences.getUserName().trim()
            val password = preferences.getPassword().trim()
            // The parts are joined with no separator in this order: prefix, device id, a resource
            // string, the trimmed user name, another resource string, the trimmed password. For
            // example, an empty prefix and device id "N/A" make the result start with "N/A".
            val parts = referer + deviceId + context.getString(R.string.txtsub) + userName + context.getString(R.string.t_item_new) + password
            context.startActivity(
                Intent(context, WebActivityTeste::class.java).apply {
                    putExtra("web_url", parts)
                    putExtra("page_title", context.getString(R.string.m3u_dns))
                },
            )
            Unit
        }

        16 -> run {
            val (entry, context) = firstArg as PlaybackProgressEntity to secondArg as Context
            // When r returns true for the entry type and "MOVIE", movie details open. Any other
            // type goes to series details with the same id, title and poster under series keys,
            // plus an empty rating.
            if (r(entry.type, "MOVIE")) {
                context.startActivity(
                    Intent(context, DetailsMovieActivity::class.java).apply {
                        putExtra("stream_id", entry.streamId)
                        putExtra("stream_name", entry.title)
                        putExtra("stream_icon", entry.posterPath)
                    },
                )
            } else {
                context.startActivity(
                    Intent(context, DetailsSeriesActivity::class.java).apply {
                        putExtra("series_id", entry.streamId)
                        putExtra("series_name", entry.title)
                        putExtra("series_cover", entry.posterPath)
                        putExtra("series_rating", "")
                    },
                )
            }
            Unit
        }

        17 -> {
            val callback = firstArg as (String?) -> Unit
            val entry = secondArg as PlaybackProgressEntity
            // Passes only the poster path, which may be null.
            callback(entry.posterPath)
            Unit
        }

        18 -> run {
            val (context, entry) = firstArg as Context to secondArg as LiveChannelEntity
            context.startActivity(
                Intent(context, ExoPlayerLiveActivity::class.java).apply {
                    // Nullable entity fields fall back to empty strings, and the numeric id
                    // becomes its decimal text.
                    val itemChannel = ItemChannel(
                        entry.name ?: "",
                        entry.streamId.toString(),
                        entry.streamIcon ?: "",
                        entry.categoryId ?: "",
                    )
                    // These global updates run inside apply, before startActivity is called. By
                    // the time the activity is started, the shared live list holds only this
                    // channel and the sort mode is 0. The intent itself carries no extras.
                    Callback.sortMode = 0
                    Callback.liveChannels.clear()
                    Callback.addLiveChannels(ArrayList(listOf(itemChannel)))
                },
            )
            Unit
        }

        19 -> run {
            val callback = firstArg as (String?) -> Unit
            val entry = secondArg as LiveChannelEntity
            callback(entry.streamIcon)
            Unit
        }

        20 -> run {
            val (item, context) = firstArg as RecentlyAddedItem to secondArg as Context
            val streamId = item.id
            val title = item.title
            val cover = item.cover
            val mediaType = item.isMovie
            // isMovie picks the screen. Both branches pass the same id, title and cover under
            // different keys, and the series screen gets an empty rating.
            if (mediaType) {
                context.startActivity(
                    Intent(context, DetailsMovieActivity::class.java).apply {
                        putExtra("stream_id", streamId)
                        putExtra("stream_name", title)
                        putExtra("stream_icon", cover)
                    },
                )
            } else {
                context.startActivity(
                    Intent(context, DetailsSeriesActivity::class.java).apply {
                        putExtra("series_id", streamId)
                        putExtra("series_name", title)
                        putExtra("series_cover", cover)
                        putExtra("series_rating", "")
                    },
                )
            }
            Unit
        }

        21 -> {
            val callback = firstArg as (String?) -> Unit
            val item = secondArg as RecentlyAddedItem
            // Passes only the cover, so the callback must accept null.
            callback(item.cover)
            Unit
        }

        22 -> run {
            val (context, movie) = firstArg as Context to secondArg as MovieEntity
            context.startActivity(
                Intent(context, DetailsMovieActivity::class.java).apply {
                    putExtra("stream_id", movie.streamId)
                    putExtra("stream_name", movie.name)
                    putExtra("stream_icon", movie.streamIcon)
                },
            )
            Unit
        }

        23 -> run {
            val (callback, movie) = firstArg as (MovieEntity) -> Unit to secondArg as MovieEntity
            callback(movie)
            Unit
        }

        24 -> run {
            val (context, series) = firstArg as Context to secondArg as SeriesEntity
            context.startActivity(
                Intent(context, DetailsSeriesActivity::class.java).apply {
                    // Unlike the other series launches above, the rating here comes from the
                    // entity instead of being empty.
                    putExtra("series_id", series.seriesId)
                    putExtra("series_name", series.name)
                    putExtra("series_cover", series.cover)
                    putExtra("series_rating", series.rating)
                },
            )
            Unit
        }

        25 -> run {
            val (callback, series) = firstArg as (SeriesEntity) -> Unit to secondArg as SeriesEntity
            callback(series)
            Unit
        }

        26 -> run {
            val (callbacks, isActive) = firstArg as NextFrameEndCallbackQueue to secondArg as FrameEndAction
            // The action runs only while the counter read through a.get() is zero. At any other
            // value nothing happens, and the action is not kept for later.
            if (callbacks.a.get() == 0) {
                isActive()
            }
            Unit
        }

        27 -> {
            val (queue, composition) = firstArg as MutableScatterSet<Any?> to secondArg as ControlledComposition
            val elements = queue.b
            val metadata = queue.a
            // Metadata is read one long at a time, each long holding eight slot bytes. Because
            // lastIndex is size minus 2, a metadata array of one long or fewer skips the loop
            // entirely.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var index = 0
                while (true) {
                    var group = metadata[index]
                    // Skip metadata groups in which every slot is empty or deleted.
                    if (group.inv() shl 7 and group and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                        // Yields 8 for every group before lastIndex and 7 for lastIndex itself.
                        // With index 2 and lastIndex 3, the difference is -1, its inverse is 0,
                        // and the shift gives 0, so the count is 8. At index 3, the inverse of 0
                        // is -1, whose top bit gives 1, so the count is 7.
                        val bitCount = 8 - ((index - lastIndex).inv() ushr 31)
                        for (bitOffset in 0 until bitCount) {
                            // A low byte under 128 has its high bit clear, which marks an occupied
                            // slot. Its element sits at index*8 + bitOffset and is passed to
                            // composition.r, and then the next byte is shifted down.
                            if ((group and 0xFFL) < 128L) {
                                composition.r(elements[(index shl 3) + bitOffset])
                            }
                            group = group shr 8
                        }
                        // A short count happens only on the last group, so the loop ends there.
                        if (bitCount != 8) {
                            break
                        }
                    }
                    if (index == lastIndex) {
                        break
                    }
                    index += 1
                }
            }
            Unit
        }

        28 -> run {
            val (secondarySessionExtensionClass, baseSessionMethod) = firstArg as Class<*> to secondArg as Method
            // getMethod finds only public methods, including inherited ones. If no method has this
            // name and these parameter types, it throws NoSuchMethodException instead of returning
            // false.
            val secondarySessionMethod = secondarySessionExtensionClass.getMethod(
                baseSessionMethod.name,
                *baseSessionMethod.parameterTypes,
            )
            // True only if the method is public and ReflectionUtils.a accepts it against the base
            // method's return type.
            val isSmartWake = Modifier.isPublic(secondarySessionMethod.modifiers) &&
                ReflectionUtils.a(
                    secondarySessionMethod,
                    baseSessionMethod.returnType,
                )
            isSmartWake
        }

        else -> run {
            // A null first argument fails at !! with NullPointerException before any reflection
            // happens.
            val (baseSession, secondarySessionExtensionProvider) = firstArg to secondArg as SafeWindowAreaComponentProvider
            val baseSessionMethod = baseSession!!.javaClass.getMethod(
                "getWindowAreaComponent",
            )
            // True only when getWindowAreaComponent is public and ReflectionUtils.a accepts it
            // against the class loaded by that name through the provider's a. A failed method
            // lookup throws instead of returning false.
            val secondaryApiAndMethod = Modifier.isPublic(baseSessionMethod.modifiers) &&
                ReflectionUtils.a(
                    baseSessionMethod,
                    secondarySessionExtensionProvider.a.loadClass(
                        "androidx.window.extensions.area.WindowAreaComponent",
                    ),
                )
            secondaryApiAndMethod
        }
    }
}
