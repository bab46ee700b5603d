/*
 * Serves as one two-argument function for unrelated jobs picked by kind. These are Compose savers
 * that turn text motion, scroll and text field values into plain values or lists, and lookups of a
 * parametrized serializer for a class and its type arguments. They also include comparators over
 * ItemSeries IDs and two folding steps over coroutine context elements. Each branch casts p0 and
 * p1 itself, so a wrong pairing of kind and arguments throws ClassCastException.
 */
package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.text.AnnotatedStringSaver
import androidx.compose.ui.text.LinearitySaver
import androidx.compose.ui.text.Saver
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.save
import androidx.compose.ui.text.style.TextMotion

import solvotor.pro.item.ItemSeries

import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.coroutines.ThreadContextElement
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters

class MultiPurposeFunction2(val kind: Int) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (kind) {
            // TextMotion saver
            0 -> {
                val scope = p0 as SaverScope
                val motion = p1 as TextMotion
                // The list holds the saved linearity at index 0 and subpixelTextPositioning at
                // index 1.
                arrayListOf(save(motion.linearity, LinearitySaver, scope), motion.subpixelTextPositioning)
            }
            // Linearity saver
            1 -> (p1 as TextMotion.Linearity).value
            // ScrollState saver
            2 -> (p1 as ScrollState).value
            // Parametrized serializer lookup
            3 -> {
                val clazz = p0 as KClass<Any>
                val types = p1 as List<KType>
                // The !! throws when serializersForParameters returns null; otherwise null results
                // only when no parametrized serializer is found.
                val serializers = EmptySerializersModule.serializersForParameters(types, true)!!
                clazz.parametrizedSerializerOrNull(serializers, ElementClassifierProvider(0, types))
            }
            // Parametrized nullable serializer lookup
            4 -> {
                val clazz = p0 as KClass<Any>
                val types = p1 as List<KType>
                val serializers = EmptySerializersModule.serializersForParameters(types, true)!!
                // Same lookup as kind 3 but with provider kind 1; the safe call leaves a failed
                // lookup null instead of making it nullable.
                clazz.parametrizedSerializerOrNull(serializers, ElementClassifierProvider(1, types))?.nullable
            }
            // Series ID comparator, reversed
            5 -> ((p1 as ItemSeries).seriesID.compareTo((p0 as ItemSeries).seriesID))
            // Series ID comparator
            6 -> ((p0 as ItemSeries).seriesID.compareTo((p1 as ItemSeries).seriesID))
            // Numeric series ID comparator, falls back to text order
            7 -> {
                // Both IDs parsing as Int gives numeric order, so "9" precedes "10"; if either
                // fails, including values past Int range, both compare as text, where "10"
                // precedes "9".
                try {
                    ((p0 as ItemSeries).seriesID.toInt().compareTo((p1 as ItemSeries).seriesID.toInt()))
                } catch (e: NumberFormatException) {
                    ((p0 as ItemSeries).seriesID.compareTo((p1 as ItemSeries).seriesID))
                }
            }
            // Series ID comparator
            8 -> ((p0 as ItemSeries).seriesID.compareTo((p1 as ItemSeries).seriesID))
            // TextFieldScrollerPosition saver
            9 -> {
                val position = p1 as TextFieldScrollerPosition
                // The flag is true only for Orientation.Vertical, so any other orientation saves
                // false.
                listOf(position.offset, position.orientation == Orientation.Vertical)
            }
            // TextFieldValue saver
            10 -> {
                val scope = p0 as SaverScope
                val value = p1 as TextFieldValue
                arrayListOf(save(value.annotatedString, AnnotatedStringSaver, scope), save(value.selection, TextRange.Saver, scope))
            }
            // Counts thread context elements in a coroutine context
            11 -> {
                val element = p1 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // A non-Int accumulator counts as 1: folding from 0, the first thread element
                    // returns itself, the second 2, the third 3, so one element yields the element
                    // and more yield a count.
                    val count = p0 as? Int ?: 1
                    if (count == 0) element else count + 1
                } else {
                    p0
                }
            }
            // Finds the first thread context element
            else -> {
                val p0El = p0 as ThreadContextElement<*>?
                val p1El = p1 as CoroutineContext.Element
                when {
                    // Once an element is held, later ones are ignored, so the first thread context
                    // element in fold order wins.
                    p0El != null -> p0El
                    p1El is ThreadContextElement<*> -> p1El
                    else -> null
                }
            }
        }
    }
}
