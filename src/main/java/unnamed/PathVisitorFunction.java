/*
 * Adapts a SimplePathVisitor to an IO function of a path and an IOException, passing both on to
 * one of the visitor's static helpers.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Path;

import org.apache.commons.io.file.SimplePathVisitor;
import org.apache.commons.io.function.IOBiFunction;

public final class PathVisitorFunction implements IOBiFunction {
    public final SimplePathVisitor visitor;
    public final int kind;

    public PathVisitorFunction(SimplePathVisitor visitor, int kind) {
        this.kind = kind;
        this.visitor = visitor;
    }

    @Override
    public final Object a(Object path, IOException exception) throws IOException {
        // Kind 0 selects b and any other kind selects a; an IOException thrown by either one
        // propagates to the caller.
        switch (kind) {
            case 0:
                return SimplePathVisitor.b(visitor, (Path) path, exception);
            default:
                return SimplePathVisitor.a(visitor, (Path) path, exception);
        }
    }
}
