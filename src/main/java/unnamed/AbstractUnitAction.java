/*
 * Abstract base for zero-argument Kotlin functions; it adds no members.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public abstract class AbstractUnitAction implements Function0 {}
