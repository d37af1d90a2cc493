package app.state;

import fs.FileRef;
import fs.FileRefs;

import io.Path;

/**
 * Creates a file reference from the string form of a path.
 */
public final class PathUtilKt {
    /**
     * The path is passed on as the string form of its File, not as the Path object itself.
     */
    public static final FileRef toOkioFile(Path path) {
        return FileRefs.of((path.toFile().toString()));
    }
}
