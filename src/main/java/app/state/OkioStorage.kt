package app.state

import androidx.datastore.core.WriteScope
import okio.FileSystem
import okio.Path
import okio.buffer
import okio.use

/**
 * Write scope that serializes a value into the file at [path] through an okio file handle.
 */
class OkioWriteScope<T>(
    fileSystem: FileSystem,
    path: Path,
    serializer: OkioSerializer<T>,
) : OkioReadScope<T>(fileSystem, path, serializer), WriteScope<T> {

    override suspend fun writeData(newData: T) {
        checkClose()
        val fileHandle = fileSystem.openReadWrite(path)
        // Both the buffered sink and the file handle are closed by use, even when writeTo throws,
        // so a failed write never leaves the file open.
        fileHandle.use { handle ->
            handle.sink().buffer().use { sink ->
                serializer.writeTo(newData, sink)
                handle.flush()
            }
        }
    }
}
