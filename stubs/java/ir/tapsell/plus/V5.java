package ir.tapsell.plus;

import java.io.File;

/**
 * Stand-in for the video cache library's configuration (not served by a registry): where the
 * cached files live, how they are named, the disk usage policy, the source-info store and the
 * header injector of the origin requests.
 */
public final class V5 {
    public final File a;
    public final da b;
    public final Gf c;
    public final P6 d;
    public final T6 e;

    public V5(File cacheRoot, da fileNameGenerator, Mn diskUsage, P6 sourceInfoStorage, T6 headerInjector) {
        this.a = cacheRoot;
        this.b = fileNameGenerator;
        this.c = diskUsage;
        this.d = sourceInfoStorage;
        this.e = headerInjector;
    }

    /** The cache file of a URL, complete or not. */
    File cacheFile(String url) {
        return new File(a, b.a(url));
    }
}
