/*
 * Abstract base that subclasses extend to act as a java.util.function.Consumer.
 */
package unnamed;

import java.util.function.Consumer;

public abstract class ConsumerBase implements Consumer {
}
