/*
 * A ContentProvider that Host registers under the authority "media", so the app's MediaStore
 * inserts land here. Each insert allots the next numbered file in a temporary directory, which is
 * made on the first insert. The returned Uri carries the file's 1-based position as its id.
 * openFile maps that id back to the file so the app can write the image, and query lists every id
 * with its display name. images() hands tests a copy of the file list. The methods that touch the
 * lists are synchronized, so the two lists stay in step.
 */
package com.zenrevo.ability.charge;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's photo gallery (MediaStore, authority "media") as the app reaches it: an image the app inserts is
 * kept as a file, in the order saved.
 */
public final class Gallery extends ContentProvider {
    /**
     * files and names run in parallel: index i belongs to id i + 1.
     */
    private final List<File> files = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private File dir;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The images saved, oldest first. */
    public synchronized List<File> images() {
        return new ArrayList<>(files);
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        try {
            // The directory is made lazily. If it cannot be made, insert returns null and nothing
            // is recorded.
            if (dir == null) dir = Files.createTempDirectory("gallery").toFile();
        } catch (IOException e) {
            return null;
        }
        String name = values == null ? null : values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        // The file name is taken before the add. The third insert gets "3.img" and id 3. The file
        // is only a path until openFile opens it with a mode that creates it.
        files.add(new File(dir, files.size() + 1 + ".img"));
        // An absent name is still given an entry, so names stays aligned with files.
        names.add(name == null ? "" : name);
        return ContentUris.withAppendedId(uri, files.size());
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode string, such as "w" or "r", is turned into ParcelFileDescriptor flags; the id
        // check happens in file.
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME});
        // The Uri, projection, selection and sort are ignored: every saved image is returned, in
        // insertion order.
        for (int i = 0; i < files.size(); i++) cursor.addRow(new Object[]{i + 1, names.get(i)});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private File file(Uri uri) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        // Ids outside 1..size, including 0 or those of images never inserted, give
        // FileNotFoundException rather than an index error.
        if (id < 1 || id > files.size()) throw new FileNotFoundException(uri.toString());
        return files.get((int) id - 1);
    }
}
