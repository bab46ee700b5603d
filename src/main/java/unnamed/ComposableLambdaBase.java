/*
 * Abstract base that marks a subclass as a two-argument Kotlin function.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public abstract class ComposableLambdaBase implements Function2 {
}
