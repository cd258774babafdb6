package ir.tapsell.plus;

/**
 * Stateless combiner. The target is reused when given, so the caller's object is changed in place.
 */
public final class RangeCopier implements Combiner {
    @Override
    public final Region merge(Region source, Region target) {
        // If the caller left the target null, allocate a fresh one.
        if (target == null) target = new Region();

        // Empty source range — clear target and return.
        if (source.size() == 0) {
            // Only rowCount is reset. Values and bounds from earlier use stay in the target.
            target.rowCount = 0;
            return target;
        }

        // Copy the source values with the start moved back by one and the end set past the source's extent.
        int rowMax = source.startRow - 1;
        int colMax = source.startColumn - 1;
        // With startRow 3 and rowCount 4, the start is 2 and the end is 4 + 2 + 1 = 7.
        target.set(source.values, rowMax,colMax, source.rowCount+rowMax+1, source.columnCount+colMax+1);

        return target;
    }

}
