/*
 * Abstract base that lets subclasses be used as one-argument Kotlin functions.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class BaseFunction1 implements Function1 {
}
