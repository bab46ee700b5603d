package unnamed;

import java.nio.file.Path;
import java.util.function.Function;

public final class PathConverter implements Function {
    public final int mode;

    public PathConverter(int mode) {
        this.mode = mode;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Mode 0 gives the path's string form. Every other value gives a File.
        switch (this.mode) {
            case 0:
                return ((Path) obj).toString();
            default:
                // toFile throws UnsupportedOperationException for paths that are not on the
                // default file system.
                return ((Path) obj).toFile();
        }
    }
}
