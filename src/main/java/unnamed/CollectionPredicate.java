/*
 * One-argument predicate over a stored collection: kinds 0 and 1 test whether the element is in
 * the collection, and any other kind treats the element as a list and keeps only its members that
 * are also in the collection.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CollectionPredicate implements Function1 {
   public final int kind;
   public final Collection collection;

   public CollectionPredicate(int kind, Collection collection) {
      this.kind = kind;
      this.collection = collection;
   }

   public final Object invoke(Object element) {
      boolean result;
      switch (this.kind) {
         case 0:
            result = this.collection.contains(element);
            break;
         case 1:
            // static read that forces class initialization
            int ignored = PersistentVectorBuilder.$stable;
            result = this.collection.contains(element);
            break;
         default:
            // retainAll changes the passed list and returns true only if it removed something, so
            // here the result means "list was changed", not "element was contained".
            result = ((List)element).retainAll(this.collection);
      }

      return result;
   }
}
