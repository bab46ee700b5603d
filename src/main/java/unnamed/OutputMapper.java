/*
 * Function whose stored id picks one of the mappings for ids 0 through 28 or the default. Id 0
 * returns the length of a byte order mark's y array. Id 1 builds an IOException whose message
 * starts with "Broken output stream: ". Ids 2 and 3 build a Guava immutable list or set from its
 * builder, and id 4 returns a file filter after a null check. Ids 5 and above cast the input to
 * DynamicScheme, then either return null or throw NullPointerException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.io.IOException;
import java.util.Objects;
import java.util.function.Function;

import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.output.BrokenOutputStream;

public final class OutputMapper implements Function {
   public final int id;

   public OutputMapper(int id) {
      this.id = id;
   }

   /**
    * The input's runtime type must match the id; a mismatched input fails its cast with
    * ClassCastException before any other work.
    */
   public final Object apply(Object input) {
      switch (this.id) {
         case 0:
            // Only the array's length is used, autoboxed to Integer.
            return ((ByteOrderMark)input).y.length;
         case 1:
            // static read that forces class initialization
            int ignored = BrokenOutputStream.y;
            // The exception is returned, not thrown, so the caller decides whether to throw it.
            return new IOException(ComposeHelpers2.concat("Broken output stream: ", (String)input));
         case 2:
            // Each call builds a new immutable list from the builder's current contents; the
            // builder can still be added to afterwards.
            return ((ImmutableList.Builder)input).build();
         case 3:
            return ((com.google.common.collect.ImmutableSet.Builder)input).build();
         case 4:
            IOFileFilter filter = (IOFileFilter)input;
            // A null filter throws NullPointerException here; otherwise the same object is
            // returned.
            Objects.requireNonNull(filter);
            return (IOFileFilter) filter;
         case 5:
            ((DynamicScheme)input).getClass();
            return null;
         case 6:
            ((DynamicScheme)input).getClass();
            // throw null raises NullPointerException, so ids 6, 8, 10, 12, 14, 16, 18, 19, 21, 22,
            // 24, 26 and the default never return a value.
            throw null;
         case 7:
            ((DynamicScheme)input).getClass();
            return null;
         case 8:
            ((DynamicScheme)input).getClass();
            throw null;
         case 9:
            ((DynamicScheme)input).getClass();
            return null;
         case 10: {
            DynamicScheme scheme = (DynamicScheme)input;
            throw null;
         }
         case 11:
            ((DynamicScheme)input).getClass();
            return null;
         case 12: {
            DynamicScheme scheme = (DynamicScheme)input;
            throw null;
         }
         case 13:
            ((DynamicScheme)input).getClass();
            return null;
         case 14: {
            DynamicScheme scheme = (DynamicScheme)input;
            throw null;
         }
         case 15:
            ((DynamicScheme)input).getClass();
            return null;
         case 16: {
            DynamicScheme scheme = (DynamicScheme)input;
            throw null;
         }
         case 17:
            ((DynamicScheme)input).getClass();
            return null;
         case 18: {
            DynamicScheme scheme = (DynamicScheme)input;
            throw null;
         }
         case 19: {
            DynamicScheme scheme = (DynamicScheme)input;
            throw null;
         }
         case 20:
            ((DynamicScheme)input).getClass();
            return null;
         case 21: {
            DynamicScheme scheme = (DynamicScheme)input;
            throw null;
         }
         case 22: {
            DynamicScheme scheme = (DynamicScheme)input;
            throw null;
         }
         case 23:
            ((DynamicScheme)input).getClass();
            return null;
         case 24:
            ((DynamicScheme)input).getClass();
            throw null;
         case 25:
            ((DynamicScheme)input).getClass();
            return null;
         case 26: {
            DynamicScheme scheme = (DynamicScheme)input;
            throw null;
         }
         case 27:
            ((DynamicScheme)input).getClass();
            return null;
         case 28:
            ((DynamicScheme)input).getClass();
            return null;
         default: {
            // Any id outside 0 to 28, negatives included, lands here.
            DynamicScheme scheme = (DynamicScheme)input;
            throw null;
         }
      }
   }
}
