package app.state;

import java.nio.file.Path;

/**
 * Creates a file reference from the string form of a path.
 */
public final class PathUtilKt {
    /**
     * The path is passed on as the string form of its File, not as the Path object itself.
     */
    public static final okio.Path toOkioFile(Path path) {
        return okio.Path.get((path.toFile().toString()));
    }
}
