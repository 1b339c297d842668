// Backend stand-in: files kept under the data folder by key (uploads, objects, the APK).
package stand.backend;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class FileStore {
    private final File root;

    FileStore(File root) {
        this.root = root;
    }

    /** The file a key maps to; keys are '/'-separated and may not climb out of the store. */
    public File file(String key) {
        File f = root;
        for (String segment : key.split("/")) {
            if (segment.isEmpty() || segment.equals(".")) {
                continue;
            }
            if (segment.equals("..")) {
                throw new IllegalArgumentException("bad key " + key);
            }
            f = new File(f, segment);
        }
        return f;
    }

    public void put(String key, byte[] data) throws IOException {
        File f = file(key);
        File parent = f.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        Files.write(f.toPath(), data);
    }

    /** The stored bytes, or null when nothing is stored under key. */
    public byte[] get(String key) {
        File f = file(key);
        try {
            return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public boolean exists(String key) {
        return file(key).isFile();
    }

    public boolean delete(String key) {
        return file(key).delete();
    }

    /** Keys stored under a prefix folder, e.g. "oss/bucket". */
    public List<String> keys(String prefix) {
        List<String> keys = new ArrayList<>();
        collect(file(prefix), prefix.endsWith("/") || prefix.isEmpty() ? prefix : prefix + "/", keys);
        return keys;
    }

    private void collect(File dir, String prefix, List<String> into) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File c : children) {
            if (c.isDirectory()) {
                collect(c, prefix + c.getName() + "/", into);
            } else {
                into.add(prefix + c.getName());
            }
        }
    }

    void clear() {
        deleteTree(root);
        root.mkdirs();
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }
}
