/*
 * Static helpers for composition, layout, text units and string assembly, exposed through
 * @JvmStatic on an abstract class's companion. Each of the eight intrinsic-size helpers wraps
 * every measurable in a DefaultIntrinsicMeasurable with a Min or Max flag and runs the policy's
 * own measure in an IntrinsicsMeasureScope with one axis bounded by position. It then returns the
 * other axis of the result. getCurrent walks modifier nodes upward, one layout node at a time,
 * until a provider holds the key. The sp and px pair share one scale threshold and converter
 * lookup, and each falls back to plain multiplication or division by fontScale.J0(). No helper
 * keeps state between calls.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.internal.InlineClassHelperKt
import androidx.compose.ui.layout.DefaultIntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.IntrinsicsMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.modifier.ModifierLocalModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.FontScaling
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory
import androidx.fragment.app.Fragment

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream

import solvotor.pro.activity.MultipleScreenActivity
import solvotor.pro.essenciais.utils.DeviceUtils

import io.reactivex.internal.util.AtomicThrowable
import io.reactivex.internal.util.ExceptionHelper

import kotlin.ResultKt
import kotlin.jvm.internal.Ref

import okio.Path

import org.reactivestreams.Subscriber

abstract class ComposeUtils {
    companion object {

        /** Returns the concatenation of 3 Strings as a new string. */
        @JvmStatic
        fun concat3(first: String, second: String, third: String): String =
            StringBuilder(first)
                .append(second)
                .append(third)
                .toString()

        /** Returns the concatenation of 4 Strings as a new string. */
        @JvmStatic
        fun concat4(
            first: String,
            second: String,
            third: String,
            fourth: String
        ): String =
            StringBuilder(first).append(second).append(third).append(fourth).toString()

        /** Appends a boolean and a char to [sb] and returns its content. */
        @JvmStatic
        fun appendBoolAndChar(sb: StringBuilder, bool: Boolean, char: Char): String =
            sb
                .append(bool)
                .append(char)
                .toString()

        @JvmStatic
        fun concatPath(path: Path, obj: String): String {
            // obj comes first and the path second, the reverse of the parameter order, and the
            // path goes in through its toString.
            return StringBuilder(obj).append(path).toString()
        }

        @JvmStatic
        fun newArrayListChecked(result: Any?): ArrayList<Any?> {
            // If result holds a Result failure, throwOnFailure rethrows its exception. Only on
            // success is a new empty list returned, and the success value itself is discarded.
            ResultKt.throwOnFailure(result)
            return ArrayList()
        }

        @JvmStatic
        fun pairWithColor(alpha: Float, key: Float?): Pair<Float?, Color> {
            val color = Color.c(Color.b, alpha)
            // key is returned as given, even when null. color is a packed Long here and is
            // rewrapped as a Color through toULong.
            return Pair(key, Color(color.toULong()))
        }

        @JvmStatic
        fun newObjectRefChecked(result: Any?): Ref.ObjectRef<Any?> {
            // Same failure check as newArrayListChecked; the returned reference starts with a null
            // element.
            ResultKt.throwOnFailure(result)
            return Ref.ObjectRef()
        }

        /** Converts each native key code; the results are discarded. */
        @JvmStatic
        fun checkKeyCodes(
            keyCode1: Int,
            keyCode2: Int,
            keyCode3: Int,
            keyCode4: Int,
            keyCode5: Int
        ) {
            Key(keyCode1)
            Key(keyCode2)
            Key(keyCode3)
            Key(keyCode4)
            Key(keyCode5)
        }

        @JvmStatic
        fun AtomicThrowable.emitTerminalError(other: AtomicThrowable, t: Subscriber<*>) {
            // ExceptionHelper.terminate swaps the error stored in other for the terminated marker
            // and returns what was there before. The subscriber therefore gets the error other
            // held, and later terminations of other see it as already done.
            t.onError(ExceptionHelper.terminate(other))
        }

        @JvmStatic
        fun Composer.composeActivityChanged(
            key1: Int,
            composeActivity: MultipleScreenActivity
        ): Boolean {
            G()
            M(key1)
            // Follows the same G then M order as ComposeHelpers.rememberedValue before its final
            // call, and returns that call's Boolean unchanged.
            return z(composeActivity)
        }

        @JvmStatic
        fun Measurable.measureAndCollect(
            constraints: Long,
            list: ArrayList<Placeable>,
            positionUsed: Int,
            highestSize: Int
        ): Int {
            val placeable = P(constraints)
            // Placeables are appended in call order. The returned running position does not depend
            // on the placeable: positionUsed 40 and highestSize 12 give 52.
            list.add(placeable)
            return positionUsed + highestSize
        }

        /**
         * The receiver only supplies a Context for LayoutInflater. The view is inflated against
         * root, which may differ from the receiver, and when attachToRoot is true and root is
         * non-null, inflate returns root rather than the new view.
         */
        @JvmStatic
        fun ViewGroup.inflateView(
            layoutId: Int,
            root: ViewGroup?,
            attachToRoot: Boolean
        ): View = LayoutInflater.from(context).inflate(layoutId, root, attachToRoot)

        /** Returns [obj] followed by [int] as a new string. */
        @JvmStatic
        fun concatInt(int: Int, obj: String): String {
            return StringBuilder(obj).append(int).toString()
        }

        /**
         * Like concatInt, obj comes first and then the long in decimal: 42L after "id=" gives
         * "id=42".
         */
        @JvmStatic
        fun concatLong(long: Long, obj: String) =
            StringBuilder(obj)
                .append(long)
                .toString()

        @JvmStatic
        fun concatLong2(
            long: Long,
            second: String,
            builder: StringBuilder
        ): String {
            // The passed builder is mutated, and the returned string includes whatever it held
            // before.
            builder.append(long)
            builder.append(second)
            return builder.toString()
        }

        @JvmStatic
        fun Int.scaledOffset(
            space: Int,
            itemIndex: Int,
            afterContentPadding: Int
        ): Int {
            // Integer division truncates before the multiply: 25.scaledOffset(10, 3, 4) gives 25 /
            // 10 = 2, then 2 * 3 = 6, plus 4 = 10. A space of 0 throws ArithmeticException.
            val itemBeforeIndex = this / space
            return (itemBeforeIndex * itemIndex) + afterContentPadding
        }

        /**
         * With a single element there is nothing to combine, so any is just the predicate's result
         * for element.
         */
        @JvmStatic
        fun any(
            element: Modifier.Element,
            predicate: (Modifier.Element) -> Boolean
        ): Boolean = predicate(element)

        /**
         * As with any above, all over one element reduces to a single predicate call.
         */
        @JvmStatic
        fun all(
            element: Modifier.Element,
            predicate: (Modifier.Element) -> Boolean
        ): Boolean = predicate(element)

        /** Looks up [key] in the ancestors of [node], falling back to the key's default. */
        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
        fun <T> getCurrent(node: ModifierLocalModifierNode, key: ModifierLocal<T>): T {
            // Each check passes its own message to InlineClassHelperKt when the node's own
            // Modifier.Node is not attached.
            if (!node.node.isAttached) {
                InlineClassHelperKt.a("ModifierLocal accessed from an unattached node")
            }
            if (!node.node.isAttached) {
                InlineClassHelperKt.b("visitAncestors called on an unattached node")
            }
            // The search starts at the node's parent, so a value the node provides itself is never
            // returned to it.
            var current: Modifier.Node? = node.node.parent
            // The outer loop starts at the layout node that owns node and climbs through each
            // parent layout node up to the root.
            var layoutNode: LayoutNode? = node.requireLayoutNode()
            // aggregateChildKindSet on the head of the chain lets a layout node whose chain has no
            // node with this kind bit be skipped without visiting its nodes.
            while (layoutNode != null) {
                // 0x20 is the kind bit of modifier local nodes
                if ((layoutNode.nodes.head.aggregateChildKindSet and 0x20) != 0) {
                    // Within one layout node, current moves toward the head through parent, so
                    // nodes nearer the start are checked first and the nearest provider wins.
                    while (current != null) {
                        if ((current.kindSet and 0x20) != 0) {
                            var candidate: Modifier.Node? = current
                            var stack: MutableVector<Modifier.Node>? = null
                            // This loop is a depth-first search over current and, for delegating
                            // nodes, over their delegates. It needs stack only when a node has
                            // more than one matching delegate.
                            while (candidate != null) {
                                if (candidate is ModifierLocalModifierNode) {
                                    // contains is checked before the lookup, so a provider that
                                    // lacks this key is passed over and the search goes on.
                                    if (candidate.providedValues.contains(key)) {
                                        return candidate.providedValues[key] as T
                                    }
                                } else if ((candidate.kindSet and 0x20) != 0 && candidate is DelegatingNode) {
                                    // The delegate chain is followed through child, and only
                                    // delegates carrying the kind bit are counted.
                                    var delegate: Modifier.Node? = candidate.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x20) != 0) {
                                            count++
                                            if (count == 1) {
                                                // With exactly one match so far, it replaces
                                                // candidate directly and no stack is needed.
                                                candidate = delegate
                                            } else {
                                                // From the second match on, the vector is created
                                                // lazily with room for 16, and both the earlier
                                                // match and this one are pushed.
                                                if (stack == null) {
                                                    stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                                }
                                                if (candidate != null) {
                                                    stack.add(candidate)
                                                    // candidate is cleared after being pushed, so it is
                                                    // pushed only once even when more matches follow.
                                                    candidate = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // A single match means candidate already holds it, so the loop
                                    // goes on with it instead of popping.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // pop runs on a possibly null stack, and when it yields null the
                                // search of this current node ends.
                                candidate = stack.pop()
                            }
                        }
                        // Once the current node and its delegates are exhausted, the walk moves to
                        // the node before it in the same chain.
                        current = current.parent
                    }
                }
                layoutNode = layoutNode.parent
                // In the parent layout node the walk restarts from the tail of its chain, so every
                // node of each ancestor can be visited. The root's null parent ends the outer
                // loop.
                current = layoutNode?.nodes?.tail
            }
            // Reached only when no ancestor provides key. defaultFactory is invoked on every such
            // call, so each failed lookup gets its own default.
            return key.defaultFactory.invoke()
        }

        /**
         * Only maxWidth is set to position, so the constraints are 0..position wide and unbounded
         * in height: position 100 measures at most 100 wide. Only the height of the returned
         * result is read, and its placement never runs.
         */
        @JvmStatic
        fun MeasurePolicy.maxIntrinsicHeight(
            scope: IntrinsicMeasureScope,
            list: List<IntrinsicMeasurable>,
            position: Int
        ): Int =
            measure(
                IntrinsicsMeasureScope(scope, scope.layoutDirection),
                list.map {
                    DefaultIntrinsicMeasurable(
                        it, IntrinsicMinMax.Max, IntrinsicWidthHeight.Height
                    )
                },
                Constraints(maxWidth = position)
            ).height

        /**
         * Same as the single-content version, but each content group is mapped on its own, so the
         * policy still receives the nested group structure.
         */
        @JvmStatic
        fun MultiContentMeasurePolicy.maxIntrinsicHeight(
            scope: IntrinsicMeasureScope,
            list: ArrayList<List<IntrinsicMeasurable>>,
            position: Int
        ): Int =
            measure(
                IntrinsicsMeasureScope(scope, scope.layoutDirection),
                list.map { group ->
                    group.map {
                        DefaultIntrinsicMeasurable(
                            it, IntrinsicMinMax.Max, IntrinsicWidthHeight.Height
                        )
                    }
                },
                Constraints(maxWidth = position)
            ).height

        /**
         * The roles flip here: position bounds the height, children report their maximum intrinsic
         * widths and the width of the result is returned.
         */
        @JvmStatic
        fun MeasurePolicy.maxIntrinsicWidth(
            scope: IntrinsicMeasureScope,
            list: List<IntrinsicMeasurable>,
            position: Int
        ): Int =
            measure(
                IntrinsicsMeasureScope(scope, scope.layoutDirection),
                list.map {
                    DefaultIntrinsicMeasurable(
                        it, IntrinsicMinMax.Max, IntrinsicWidthHeight.Width
                    )
                },
                Constraints(maxHeight = position)
            ).width

        /**
         * Grouped form of the width variant above, with each group mapped separately.
         */
        @JvmStatic
        fun MultiContentMeasurePolicy.maxIntrinsicWidth(
            scope: IntrinsicMeasureScope,
            list: ArrayList<List<IntrinsicMeasurable>>,
            position: Int
        ): Int =
            measure(
                IntrinsicsMeasureScope(scope, scope.layoutDirection),
                list.map { group ->
                    group.map {
                        DefaultIntrinsicMeasurable(
                            it, IntrinsicMinMax.Max, IntrinsicWidthHeight.Width
                        )
                    }
                },
                Constraints(maxHeight = position)
            ).width

        /**
         * The min variant has children report their minimum intrinsic heights, while position
         * still bounds only the width.
         */
        @JvmStatic
        fun MeasurePolicy.minIntrinsicHeight(
            scope: IntrinsicMeasureScope,
            list: List<IntrinsicMeasurable>,
            position: Int
        ): Int =
            measure(
                IntrinsicsMeasureScope(scope, scope.layoutDirection),
                list.map {
                    DefaultIntrinsicMeasurable(
                        it, IntrinsicMinMax.Min, IntrinsicWidthHeight.Height
                    )
                },
                Constraints(maxWidth = position)
            ).height

        /**
         * Grouped form of minIntrinsicHeight, with the same width-only bound.
         */
        @JvmStatic
        fun MultiContentMeasurePolicy.minIntrinsicHeight(
            scope: IntrinsicMeasureScope,
            list: ArrayList<List<IntrinsicMeasurable>>,
            position: Int
        ): Int =
            measure(
                IntrinsicsMeasureScope(scope, scope.layoutDirection),
                list.map { group ->
                    group.map {
                        DefaultIntrinsicMeasurable(
                            it, IntrinsicMinMax.Min, IntrinsicWidthHeight.Height
                        )
                    }
                },
                Constraints(maxWidth = position)
            ).height

        /**
         * Children report minimum intrinsic widths, and position bounds only the height.
         */
        @JvmStatic
        fun MeasurePolicy.minIntrinsicWidth(
            scope: IntrinsicMeasureScope,
            list: List<IntrinsicMeasurable>,
            position: Int
        ): Int =
            measure(
                IntrinsicsMeasureScope(scope, scope.layoutDirection),
                list.map {
                    DefaultIntrinsicMeasurable(
                        it, IntrinsicMinMax.Min, IntrinsicWidthHeight.Width
                    )
                },
                Constraints(maxHeight = position)
            ).width

        /**
         * Grouped form of minIntrinsicWidth, with the same height-only bound.
         */
        @JvmStatic
        fun MultiContentMeasurePolicy.minIntrinsicWidth(
            scope: IntrinsicMeasureScope,
            list: ArrayList<List<IntrinsicMeasurable>>,
            position: Int
        ): Int =
            measure(
                IntrinsicsMeasureScope(scope, scope.layoutDirection),
                list.map { group ->
                    group.map {
                        DefaultIntrinsicMeasurable(
                            it, IntrinsicMinMax.Min, IntrinsicWidthHeight.Width
                        )
                    }
                },
                Constraints(maxHeight = position)
            ).width

        /**
         * other is compared by identity with the empty Modifier companion, so chaining it returns
         * the receiver itself and no CombinedModifier is allocated. An empty receiver is not
         * special-cased, so Modifier.then(x) still wraps.
         */
        @JvmStatic
        fun Modifier.then(other: Modifier): Modifier =
            if (other === Modifier) {
                this
            } else {
                CombinedModifier(this, other)
            }

        @JvmStatic
        fun convertSpToPx(fontScale: FontScaling, value: Long): Float {
            // 4294967296L is the packed Sp unit type
            if (!TextUnitType.a(TextUnit.b(value), 4294967296L)) {
                // Values whose unit is not Sp have the message passed to InlineClassHelperKt.b
                // before any conversion is tried.
                androidx.compose.ui.unit.InlineClassHelperKt.b("Only Sp can convert to Px")
            }
            // a converter is only looked up from a scale of 1.03 upwards
            if (fontScale.J0() >= 1.03f) {
                // If J0 returns 1.0 and TextUnit.c returns 14.0, the scale is under the threshold
                // and the result is 14.0. At or above it, a found converter's b result replaces
                // the plain product.
                val converter = FontScaleConverterFactory.a(fontScale.J0())
                if (converter == null) {
                    // A failed lookup gives the same product as the below-threshold path at the
                    // end, so both fallbacks agree.
                    return fontScale.J0() * TextUnit.c(value)
                }
                return converter.b(TextUnit.c(value))
            }
            return fontScale.J0() * TextUnit.c(value)
        }

        @JvmStatic
        fun convertPxToSp(fontScale: FontScaling, value: Float): Long {
            // a converter is only looked up from a scale of 1.03 upwards
            if (fontScale.J0() >= 1.03f) {
                // No unit check is needed because the input is a raw Float. Without a converter,
                // the value is divided by fontScale.J0(): a J0 of 2.0 turns 28.0 into 14.0 before
                // TextUnitKt.e receives it with the same unit constant as convertSpToPx.
                val converter = FontScaleConverterFactory.a(fontScale.J0())
                // When the lookup returns null, the elvis falls back to the same division used
                // below the threshold. A J0 of 0 makes that division yield Infinity or NaN rather
                // than throw.
                return TextUnitKt.e(4294967296L, converter?.a(value) ?: (value / fontScale.J0()))
            }
            return TextUnitKt.e(4294967296L, value / fontScale.J0())
        }

        /**
         * Lays out with no alignment lines, and placementBlock runs later when the result is
         * placed, not during this call.
         */
        @JvmStatic
        fun MeasureScope.layoutEmpty(
            myWidth: Int,
            myHeight: Int,
            placementBlock: Placeable.PlacementScope.() -> Unit
        ): MeasureResult =
            layout(myWidth, myHeight, mapOf(), placementBlock)

        /**
         * Uses the float's IEEE bits rather than its value, so 0.0f and -0.0f give different
         * results. 1.0f has bits 1065353216, so value 0 and item 1 return 1065353216. The addition
         * and multiplication wrap on Int overflow.
         */
        @JvmStatic
        fun hashFloat(float: Float, value: Int, item: Int) =
            ((java.lang.Float.floatToIntBits(float) + value) * item)

        /** Returns [se], [fragment] and [command] concatenated as a new string. */
        @JvmStatic
        fun concatFragment(
            se: String,
            fragment: Fragment,
            command: String
        ): String =
            StringBuilder(se)
                .append(fragment)
                .append(command)
                .toString()

        @JvmStatic
        fun computeSizeSum4(
            size: Int,
            i: Int,
            tag: Int,
            length: Int
        ): Int {
            // The three plain Int arguments are added unchanged to the c0 result, so their order
            // does not change the sum.
            return CodedOutputStream.c0(size) + i + tag + length
        }

        @JvmStatic
        fun Context.rememberDeviceFlag(composer: ComposerImpl): Boolean? {
            // DeviceUtils.isTablet is called on every invocation, and its result is stored in the
            // remembered slot, null included, without reading what was remembered before.
            val isTabletDevice: Boolean? = DeviceUtils.isTablet(this)
            composer.updateRememberedValue(isTabletDevice)
            return isTabletDevice
        }

        /**
         * Same pattern as computeSizeSum4, with the a0 result plus two plain terms.
         */
        @JvmStatic
        fun computeInt32SizeSum(
            minValue: Int,
            tag: Int,
            entrySize: Int
        ) = CodedOutputStream.a0(minValue) + tag + entrySize

        /**
         * point is wrapped as Dp and set under name on value, but props.properties is returned
         * instead of value. The two are the same object only when the caller passes
         * props.properties as value.
         */
        @JvmStatic
        fun inspectDpProperty(point: Float, value: ValueElementSequence, name: String, props: InspectorInfo): ValueElementSequence =
            value.set(name, Dp(point)).let {
                props.properties
            }
    }
}
