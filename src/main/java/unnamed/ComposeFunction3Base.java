/*
 * An abstract base with no members that marks its subclasses as three-argument Kotlin functions.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public abstract class ComposeFunction3Base implements Function3 {}
