/*
 * Runs one of five actions chosen by mode, using source, extra and the call argument. Mode 0 and
 * the fallback fill a LazyListScope from a list. Mode 1 visits a prefetch scope and then calls an
 * optional callback. Mode 2 sweeps a MutableObjectIntMap tied to a recompose scope, and mode 3
 * places a scroll node's child at a clamped offset. offset is compared against stored values in
 * mode 2, caps the scroll in mode 3, is passed into item content in the list modes and is unused
 * in mode 1.
 */
package unnamed

import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.ScrollNode
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListPrefetchResultScopeImpl
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.DerivedState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.SnapshotMutableIntStateImpl
import androidx.compose.runtime.collection.ScopeMap
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.Placeable

import solvotor.pro.activity.ExoPlayerItemsIndexed2
import solvotor.pro.activity.ExoPlayerItemsIndexed3
import solvotor.pro.activity.ExoPlayerLiveActivity
import solvotor.pro.activity.SignInItemsIndexed2
import solvotor.pro.activity.SignInItemsIndexed3

class ListContentLambda2(
    val source: Any?,
    val offset: Int,
    val mode: Int,
    val extra: Any?
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val list = source as List<*>
                val activity = extra as ExoPlayerLiveActivity
                val scope = value as LazyListScope
                // Both list modes pass the list size, a null, an indexed helper over the list and
                // a composable lambda under the same key 2039820996; they differ only in item
                // classes and in taking the activity or a String callback.
                scope.a(
                    list.size,
                    null,
                    ExoPlayerItemsIndexed2(list),
                    ComposableLambdaImpl(2039820996, ExoPlayerItemsIndexed3(list, offset, activity), true)
                )
            }

            1 -> {
                val prefetchCallback = source as Function1<Any?, Any?>?
                val state = extra as LazyListMeasureResult
                val prefetchScope = value as LazyLayoutPrefetchState.PrefetchResultScope
                // With a null callback nothing runs. Otherwise each index from 0 up to
                // prefetchScope.b() is passed to prefetchScope.a, and then the callback runs once
                // with a fresh LazyListPrefetchResultScopeImpl.
                if (prefetchCallback != null) {
                    for (index in 0..<prefetchScope.b()) {
                        if (state.o === Orientation.Vertical) {
                            prefetchScope.a(index)
                        } else {
                            prefetchScope.a(index)
                        }
                    }
                    prefetchCallback(LazyListPrefetchResultScopeImpl())
                }
            }

            2 -> {
                val recomposeScope = source as RecomposeScopeImpl
                val scopes = extra as MutableObjectIntMap<Any?>
                val composition = value as Composition
                // The sweep runs only when the scope's e equals offset, the map equals its f and
                // the composition is a CompositionImpl.
                if (recomposeScope.e == offset && scopes == recomposeScope.f && composition is CompositionImpl) {
                    val metadata = scopes.a
                    // Control bytes are packed eight to a Long in metadata; cappedIndex is the
                    // last group scanned, so a metadata array shorter than 2 is not scanned at
                    // all.
                    val cappedIndex = metadata.size - 2
                    if (cappedIndex >= 0) {
                        var counter = 0
                        while (true) {
                            var currentMeta = metadata[counter]
                            // The mask equals 0x80 in every byte only when all eight control bytes
                            // are empty or deleted markers; such groups are skipped, and the check
                            // below picks occupied slots, whose byte is below 128.
                            if ((currentMeta.inv() shl 7) and currentMeta and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                // the last group may hold fewer than 8 slots
                                val filterSize = 8 - ((counter - cappedIndex).inv() ushr 31)
                                for (bitIndex in 0 until filterSize) {
                                    if ((currentMeta and 0xFFL) < 128L) {
                                        // For example, group 2 and byte 3 give slot 19; keys in b
                                        // and values in c are read at that same index.
                                        val absIndex = (counter shl 3) + bitIndex
                                        val key = scopes.b[absIndex]
                                        // Only entries whose stored value differs from offset are
                                        // handled and then passed to scopes.g.
                                        val missed = scopes.c[absIndex] != offset
                                        if (missed) {
                                            with(composition as CompositionImpl) {
                                                ScopeMap.c(D, key, recomposeScope)
                                                if (key is DerivedState<*>) {
                                                    if (!D.c(key)) {
                                                        ScopeMap.d(G, key)
                                                    }
                                                    recomposeScope.g?.l(key)
                                                }
                                            }
                                        }
                                        if (missed) {
                                            scopes.g(absIndex)
                                        }
                                    }
                                    // Shifting by 8 brings the next slot's control byte into the
                                    // low byte tested above.
                                    currentMeta = currentMeta shr 8
                                }
                                if (filterSize != 8) {
                                    break
                                }
                            }
                            if (counter == cappedIndex) {
                                break
                            }
                            counter++
                        }
                    }
                }
            }

            3 -> {
                val node = source as ScrollNode
                val x = extra as Placeable
                val placementScope = value as Placeable.PlacementScope
                // The stored int is clamped to 0..offset and negated, e.g. 150 with offset 100
                // gives -100, and -20 gives 0.
                val maxOffset =
                    (node.s.a as SnapshotMutableIntStateImpl).d().let { if (it < 0) 0 else it }.let { if (it > offset) offset else it }.let { -it }
                val posX = if (node.y) 0 else maxOffset
                val posY = if (node.y) maxOffset else 0
                // s is true only for the duration of this one placement call.
                placementScope.s = true
                androidx.compose.ui.layout.Placeable.PlacementScope.t(placementScope, x, posX, posY)
                placementScope.s = false
            }

            else -> {
                val list = source as List<*>
                val callback = extra as Function1<String, Unit>
                val scope = value as LazyListScope
                scope.a(
                    list.size,
                    null,
                    SignInItemsIndexed2(list),
                    ComposableLambdaImpl(2039820996, SignInItemsIndexed3(offset, list, callback), true)
                )
            }
        }
        return Unit
    }
}
