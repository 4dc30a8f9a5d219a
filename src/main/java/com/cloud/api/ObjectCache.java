package com.cloud.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps one serializable object in a file.
 */
class ObjectCache {

    /** The object kept in the file, or null when nothing is kept there yet. */
    static Object load(String path) throws IOException, ClassNotFoundException {
        if (!new File(path).exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            return in.readObject();
        }
    }

    /** Failures are only printed: the object stays in memory. */
    static void save(String path, Object object) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
