package ir.tapsell.plus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the video cache library's LRU disk usage (not served by a registry): touching a
 * cached file marks it as just used, then the least recently used files of its folder are deleted
 * until the subclass accepts what is left.
 */
public abstract class Gf {
    public final ExecutorService a = Executors.newSingleThreadExecutor();

    /** Whether the folder may keep files of this total size and count. */
    protected abstract boolean accept(long totalSize, int count);

    /** Marks the file used and trims its folder, on the executor. */
    public final class a implements Callable<Void> {
        public final File file;

        public a(File file) {
            this.file = file;
        }

        @Override
        public Void call() {
            touch(file);
            return null;
        }
    }

    void touch(File file) {
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }
        File[] files = file.getParentFile() == null ? null : file.getParentFile().listFiles();
        if (files == null) {
            return;
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        list.sort(Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : list) {
            total += f.length();
        }
        int count = list.size();
        for (File f : list) {
            if (accept(total, count)) {
                break;
            }
            long length = f.length();
            if (!f.equals(file) && !f.getName().endsWith(".download") && f.delete()) {
                total -= length;
                count--;
            }
        }
    }
}
