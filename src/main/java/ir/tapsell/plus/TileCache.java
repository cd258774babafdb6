/*
 * Keeps map tile drawables keyed by long tile index in a HashMap, with every access synchronized
 * on that map and a capacity that only increaseCapacity raises. Lookups, removals and key
 * snapshots each take the lock; a removed drawable is handed to the shared BitmapPool after the
 * lock is released. The constructor reads the initial capacity from the global tile configuration
 * and builds a listener around this cache last.
 */
package ir.tapsell.plus;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public final class TileCache {
    /**
     * increaseCapacity only ever raises this value.
     */
    public int capacity;

    public final  HashMap<Long, Drawable> tiles;

    public final TileArea primaryQueue;
    public final TileAreaGroup secondaryQueue;
    public final LongList keyList;
    public final TileCacheListener listener;

    public final ArrayList pendingTiles;

    public final ArrayList pendingRemovals;

    public TileCache() {
        // The cast assumes the configured TileConfig instance is a DefaultTileConfig.
        int i2 = ((DefaultTileConfig) TileConfig.getInstance()).cacheTileCount;
        HashMap hashMap = new HashMap();

        this.tiles = hashMap;
        this.primaryQueue = new TileArea();
        this.secondaryQueue = new TileAreaGroup();
        this.keyList = new LongList();
        this.pendingTiles = new ArrayList();
        this.pendingRemovals = new ArrayList();
        increaseCapacity(i2);
        // Built after every other field is set, so the listener receives a fully initialised
        // cache.
        this.listener = new TileCacheListener(this);
    }

    /**
     * Returns true and logs only when the request exceeds the current capacity; 200 after 300 is
     * ignored and returns false.
     */
    public final boolean increaseCapacity(int i2) {
        int i3 = this.capacity;
        if (i3 >= i2) {
            return false;
        }
        Log.i("OsmDroid", "Tile cache increased from " + i3 + " to " + i2);
        this.capacity = i2;
        return true;
    }

    public final Drawable getTile(long j) {
        Drawable drawable;
        synchronized (this.tiles) {
            drawable = (Drawable) this.tiles.get(Long.valueOf(j));
        }
        return drawable;
    }

    public final void removeTile(long j) {
        Drawable remove;
        synchronized (this.tiles) {
            remove = tiles.remove(Long.valueOf(j));
        }
        // Runs outside the lock; when the key was absent it receives null.
        BitmapPool.shared.returnDrawable(remove);
    }

    /**
     * Overwrites the caller's list with a snapshot of the keys in HashMap iteration order: room is
     * reserved for all keys, size is reset to 0 and each key appended, all under the same lock the
     * other methods take.
     */
    public final void copyKeysTo(LongList keys) {
        synchronized (this.tiles) {
            keys.ensureCapacity(this.tiles.size());
            keys.size = 0;
            for (Long l : this.tiles.keySet()) {
                long longValue = l;
                keys.ensureCapacity(keys.size + 1);
                long[] values = keys.values;
                int i2 = keys.size;
                keys.size = i2 + 1;
                values[i2] = longValue;
            }
        }
    }
}
