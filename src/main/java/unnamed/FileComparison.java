/*
 * Function that applies whatever Comparator it receives to the two stored files in
 * first-then-second order and returns the int result boxed as an Integer.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;
import java.util.function.Function;

public final class FileComparison implements Function {
   public final File first;
   public final File second;

   public FileComparison(File first, File second) {
      this.first = first;
      this.second = second;
   }

   public final Object apply(Object comparator) {
      File first = this.first;
      File second = this.second;
      return ((Comparator)comparator).compare(first, second);
   }
}
