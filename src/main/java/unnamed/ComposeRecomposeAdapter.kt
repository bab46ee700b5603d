/*
 * Adapts several composable calls and one coroutine-context fold step to a single two-argument
 * function type, and the integer variant chooses the body. For the composable variants, invoke
 * treats the first argument as the Composer, casts target to the expected activity, selection
 * manager or content lambda, passes show as the boolean parameter and ignores the second argument.
 * Variant 2 works as a fold operation over CoroutineContext elements instead. Its Ref holder keeps
 * the elements that have not yet been matched, shared across calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.text.SelectionToolbarAndHandles
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags

import solvotor.pro.activity.CatchUpEpgActivity
import solvotor.pro.activity.EPGOneActivity
import solvotor.pro.activity.EPGTwoActivity
import solvotor.pro.activity.NetworkSpeedActivity
import solvotor.pro.activity.NotificationsActivity
import solvotor.pro.activity.NotificationsWebActivity
import solvotor.pro.activity.PlaylistActivity
import solvotor.pro.activity.RadioActivity
import solvotor.pro.activity.ui.theme.AppTheme

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CopyableThreadContextElement

class ComposeRecomposeAdapter(
    val target: Any?,
    val show: Boolean,
    changed: Int,
    val variant: Int, // 0=CatchUp,1=CTF,2=CoroutineCtxLambda,3=EPGOne,4=EPGTwo,5=NetworkSpeed,6=Notifications,7=NotifWeb,8=Playlist,9=Radio,10=AppTheme
) : (Any?, Any?) -> Any? {

    /**
     * Builds the fold-step form, variant 2. Here show decides whether a copyable element is copied
     * for the child when no overriding element exists for its key.
     */
    constructor(target: Ref.ObjectRef<CoroutineContext>, show: Boolean) : this(target, show, 0, 2)

    /**
     * Builds the theme form, variant 10, which the else branch handles; any variant outside 0 to 9
     * also lands there.
     */
    constructor(show: Boolean, target: ComposableLambdaImpl, changed: Int) : this(target, show, changed, 10)

    /**
     * Returns whatever the chosen branch yields; a target or argument of the wrong type fails with
     * ClassCastException at its cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            0 -> { CatchUpEpgActivity.DEFAULT_INDEX; (target as CatchUpEpgActivity).showContent(show, p1 as Composer, updateChangedFlags(7)) }
            1 -> { SelectionToolbarAndHandles(target as TextFieldSelectionManager, show, p1 as Composer, updateChangedFlags(1)) }
            2 -> {
                // Folds one context element, copying or merging thread-context elements
                target as Ref.ObjectRef<CoroutineContext>
                val mergeContext = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Elements that are not copyable are added as they are, and plus replaces any
                // element already in the accumulator under the same key.
                if (element !is CopyableThreadContextElement<*>) {
                    mergeContext + element
                } else if (target.element[element.key] == null) {
                    // No overriding element remains under this key, so the element is copied for
                    // the child only when show is true.
                    mergeContext + if (show) element.copyForChild() else element
                } else {
                    val overwriting = target.element[element.key]!!
                    // Removing the key from the shared holder marks that overriding element as
                    // used, so target ends up holding only the elements the fold never matched.
                    target.element = target.element.minusKey(element.key)
                    mergeContext + element.mergeForChild(overwriting)
                }
            }
            3 -> { EPGOneActivity.DEFAULT_INDEX; (target as EPGOneActivity).TopBar(show, p1 as Composer, updateChangedFlags(7)) }
            4 -> { target as EPGTwoActivity; EPGTwoActivity.sharedCookieManager; target.topBar(show, p1 as Composer, updateChangedFlags(7)) }
            5 -> { NetworkSpeedActivity.INITIAL_VALUE; (target as NetworkSpeedActivity).SpeedTestControls(show, p1 as Composer, updateChangedFlags(7)) }
            6 -> { NotificationsActivity.INITIAL_INDEX; (target as NotificationsActivity).emptyStateView(show, p1 as Composer, updateChangedFlags(7)) }
            7 -> { NotificationsWebActivity.defaultIndex; (target as NotificationsWebActivity).NavigationHeader(show, p1 as Composer, updateChangedFlags(7)) }
            8 -> { PlaylistActivity.DEFAULT_INDEX; (target as PlaylistActivity).drawDrawerContent(show, p1 as Composer, updateChangedFlags(7)) }
            9 -> { RadioActivity.sharedCookieManager; (target as RadioActivity).NowPlayingBar(show, p1 as Composer, updateChangedFlags(7)) }
            else -> { AppTheme(show, target as ComposableLambdaImpl, p1 as Composer, updateChangedFlags(49)) }
        }
    }
}
