/*
 * Produces the Bundle for a saved-state registry, delegating by mode to one of four sources fixed
 * at construction. Modes 0 to 2 hand the target to a ComponentActivity, Compose saveable-registry
 * or FragmentManager routine. Any other mode builds the bundle from a SavedStateHandleImpl. It
 * first passes current flow values and nested provider bundles to the handle's a method, then
 * turns the handle's map field a into key-value pairs.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.ui.platform.DisposableSaveableStateRegistry_androidKt;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.internal.SavedStateHandleImpl;
import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SavedStateBundleProvider implements SavedStateRegistry.SavedStateProvider {
   public final int mode;
   public final Object target;


   /**
    * The target must be of the type the chosen mode casts to, for example a FragmentManager for
    * mode 2, or a() throws ClassCastException.
    */
   public SavedStateBundleProvider(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public Bundle a() {
      Bundle bundle;
      switch(this.mode) {
      case 0:
         bundle = ComponentActivity.c((FragmentActivity)this.target);
         break;
      case 1:
         bundle = DisposableSaveableStateRegistry_androidKt.a((SaveableStateRegistry)this.target);
         break;
      case 2:
         bundle = ((FragmentManager)this.target).V();
         break;
      default:
         SavedStateHandleImpl handle = (SavedStateHandleImpl)this.target;
         // Flows are read first, then nested providers, and only afterwards the map in field a. So
         // the bundle is built after both rounds of handle.a calls have run.
         Iterator iterator = MapsKt.k(handle.d).entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry flowEntry = (Map.Entry)iterator.next();
            String flowKey = (String)flowEntry.getKey();
            Object flowValue = ((MutableStateFlow)flowEntry.getValue()).getValue();
            handle.a(flowKey, flowValue);
         }

         iterator = MapsKt.k(handle.b).entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry providerEntry = (Map.Entry)iterator.next();
            String providerKey = (String)providerEntry.getKey();
            Bundle providerBundle = ((SavedStateRegistry.SavedStateProvider)providerEntry.getValue()).a();
            handle.a(providerKey, providerBundle);
         }

         LinkedHashMap regular = handle.a;
         Pair[] pairs;
         // An empty map yields a zero-length array, so BundleKt.a is still called, just with no
         // pairs.
         if(regular.isEmpty()) {
            pairs = new Pair[0];
         } else {
            ArrayList pairList = new ArrayList(regular.size());
            Iterator entries = regular.entrySet().iterator();

            while(entries.hasNext()) {
               Map.Entry entry = (Map.Entry)entries.next();
               String key = (String)entry.getKey();
               Object value = entry.getValue();
               pairList.add(new Pair(key, value));
            }

            pairs = (Pair[])pairList.toArray(new Pair[0]);
         }

         bundle = BundleKt.a((Pair[])Arrays.copyOf(pairs, pairs.length));
      }

      return bundle;
   }
}
