/*
 * Runs one of several deferred actions on a single captured target, chosen by mode. Modes 0 to 28
 * each have their own branch, and any other value, negative ones included, falls to the last
 * branch. Each branch casts target to the type it needs. It then returns a computed value, returns
 * the target itself, or performs a side effect and returns Unit. A target of the wrong type for
 * its mode throws ClassCastException at the cast, so mode and target must be paired correctly.
 */
package unnamed

import android.os.Bundle
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.Scrollable2DNode
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.saveable.SaveableStateRegistryWrapper
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.DrawModifierNodeKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.core.os.BundleKt
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.ViewModelStoreOwner
import androidx.room.RoomDatabase
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import androidx.window.SafeWindowExtensionsProvider
import androidx.window.reflection.ReflectionUtils

import solvotor.pro.activity.CatchUpActivity
import solvotor.pro.activity.CatchUpEpgActivity
import solvotor.pro.activity.CatchUpLiveActivity
import solvotor.pro.activity.DownloadActivity
import solvotor.pro.activity.EPGOneActivity
import solvotor.pro.activity.GalleryActivity
import solvotor.pro.activity.MultipleScreenActivity
import solvotor.pro.activity.NotificationsWebActivity
import solvotor.pro.data.database.AppDatabase
import solvotor.pro.data.repository.LiveChannelRepository

import java.lang.reflect.Modifier

import kotlin.reflect.KType

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ContextAwareKt
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt

class DeferredAction2(
    val target: Any?,
    val mode: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val density = target as Density
                return density.L0(125)
            }

            1 -> {
                val dataProvider = target as TextContextMenuDataProvider
                return dataProvider.N()
            }

            // Modes 2 and 3 do no work: they hand back the target unchanged, so invoking the
            // action just yields the captured value.
            2 -> {
                val annotated = target as AnnotatedString
                return annotated
            }

            3 -> {
                val rect = target as Rect
                return rect
            }

            // Modes 4, 5, 6, 11, 12, 13, 20 and 21 each only finish the captured activity and
            // return Unit.
            4 -> {
                val activity = target as CatchUpActivity
                activity.finish()
                return Unit
            }

            5 -> {
                val activity = target as CatchUpEpgActivity
                activity.finish()
                return Unit
            }

            6 -> {
                val activity = target as CatchUpLiveActivity
                activity.finish()
                return Unit
            }

            7 -> {
                val legacy = target as LegacyTextFieldState
                return legacy.d()
            }

            8 -> {
                val orientation = target as Orientation
                // The scroller position starts at 0f for the given orientation.
                return TextFieldScrollerPosition(orientation, 0f)
            }

            9 -> {
                val roomDb: RoomDatabase = target as AppDatabase
                // Reading writableDatabase from the object returned by h() may open the database
                // and can throw; any Throwable is swallowed, so this mode returns Unit whether or
                // not the open succeeded.
                try {
                    roomDb.h().writableDatabase
                } catch (ignored: Throwable) {
                }
                return Unit
            }

            10 -> {
                val session = target as TextContextMenuSession
                session.close()
                return Unit
            }

            11 -> {
                val activity = target as DownloadActivity
                activity.finish()
                return Unit
            }

            12 -> {
                val activity = target as EPGOneActivity
                activity.finish()
                return Unit
            }

            13 -> {
                val activity = target as GalleryActivity
                activity.finish()
                return Unit
            }

            14 -> {
                val scope = target as CoroutineScope
                return SuspendAnimationKt.i(scope.getCoroutineContext())
            }

            15 -> {
                val impl = target as InputMethodManagerImpl
                // The manager is looked up by the "input_method" service name on the context of
                // impl.a; a null result would make the cast throw.
                return impl.a.getContext().getSystemService("input_method") as InputMethodManager
            }

            16 -> {
                val animator = target as LazyLayoutItemAnimator
                // j is passed on only when it is non-null; with null this mode does nothing.
                animator.j?.let { DrawModifierNodeKt.a(it) }
                return Unit
            }

            17 -> {
                val state = target as LazyListState
                return state.j().e()
            }

            18 -> {
                val request = target as LegacyTextInputMethodRequest
                // The false argument is BaseInputConnection's fullEditor flag, so the connection
                // around request.s is not a full editor.
                return BaseInputConnection(request.s, false)
            }

            19 -> {
                val repository = target as LiveChannelRepository
                // Returns whatever the DAO query returns; nothing is cached here.
                return repository.liveChannelDao.getAllLiveChannels()
            }

            20 -> {
                val activity = target as MultipleScreenActivity
                activity.finish()
                return Unit
            }

            21 -> {
                val activity = target as NotificationsWebActivity
                activity.finish()
                return Unit
            }

            22 -> {
                val serializer = target as PolymorphicSerializer<*>
                val descriptors = emptyArray<SerialDescriptor>()
                // The descriptor gets the fixed serial name "kotlinx.serialization.Polymorphic",
                // OPEN polymorphic kind and no type-parameter descriptors. Its building block is a
                // MultiModeLambda in mode 28 holding the serializer, and the result then goes
                // through ContextAwareKt.a with serializer.a.
                val builder = MultiModeLambda(serializer, 28)
                return ContextAwareKt.a(
                    SerialDescriptorsKt.c(
                        "kotlinx.serialization.Polymorphic",
                        PolymorphicKind.OPEN,
                        *descriptors,
                        builder
                    ),
                    serializer.a
                )
            }

            23 -> {
                val provider = target as SafeWindowExtensionsProvider
                val loader = provider.a
                // Loading either class through the provider's loader, or looking up
                // getWindowExtensions, can throw ClassNotFoundException or NoSuchMethodException;
                // neither is caught here, so both reach the caller.
                val windowExtensionsProviderClass = loader.loadClass(
                    "androidx.window.extensions.WindowExtensionsProvider"
                )
                val getWindowExtensions = windowExtensionsProviderClass.getDeclaredMethod("getWindowExtensions")
                val windowExtensionsClass = loader.loadClass("androidx.window.extensions.WindowExtensions")
                // Because of &&, the public-modifier check runs only if ReflectionUtils.a first
                // returns true for the method and the WindowExtensions class.
                return ReflectionUtils.a(getWindowExtensions, windowExtensionsClass) &&
                        Modifier.isPublic(getWindowExtensions.modifiers)
            }

            24 -> {
                val wrapper = target as SaveableStateRegistryWrapper
                // Returns null both when z is null and when the bundle is still empty after it.b
                // has run, so a Bundle comes back only if it holds at least one entry.
                return wrapper.z?.let {
                    val bundle: Bundle = BundleKt.a()
                    it.b(bundle)
                    if (bundle.isEmpty) null else bundle
                }
            }

            25 -> {
                val owner = target as ViewModelStoreOwner
                return SavedStateHandleSupport.c(owner)
            }

            26 -> {
                val owner = target as SavedStateRegistryOwner
                // The Recreator is built from the same owner whose lifecycle it observes.
                owner.getLifecycle().addObserver(Recreator(owner))
                return Unit
            }

            27 -> {
                val node = target as Scrollable2DNode
                return node.isAttached
            }

            28 -> {
                val sed = target as SerialDescriptorImpl
                return PluginGeneratedSerialDescriptorKt.a(sed, sed.i)
            }

            else -> {
                // The fallback expects a non-empty ArrayList whose first element is a KType; an
                // empty list throws IndexOutOfBoundsException.
                val list = target as ArrayList<*>
                return (list[0] as KType).c()
            }
        }
    }
}
