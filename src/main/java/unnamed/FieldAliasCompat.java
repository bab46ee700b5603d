/*
 * Returns an empty list for whatever strategy and field are passed; neither argument is read.
 */
package unnamed;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

public abstract class FieldAliasCompat {
    public static List noAliases(FieldNamingStrategy strategy, Field field) {
        return Collections.emptyList();
    }
}
