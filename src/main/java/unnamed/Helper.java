package unnamed;

/** Left by the compiler before API-level calls; it does nothing. */
public final class Helper {
    private Helper() {
    }

    public static void doNothing() {
    }
}
