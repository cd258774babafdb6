/*
 * Holds a rectangle as four long edges with value equality, plus static helpers that rotate a
 * point about a centre given the cosine and sine of the angle.
 */
package ir.tapsell.plus;

public final class LongRect {
    public long left;
    public long top;
    public long right;
    public long bottom;

    public LongRect() {
    }

    /**
     * Returns the rotated x of point (j, j2) about centre (j3, j4), rounded; a quarter turn (cos
     * 0, sin 1) takes (10, 0) about the origin to x 0.
     */
    public static long rotateX(long j, long j2, long j3, long j4, double d, double d2) {
        return j3 + Math.round(((j - j3) * d) - ((j2 - j4) * d2));
    }

    /**
     * Companion of rotateX for y; the same quarter turn gives 10, so (10, 0) maps to (0, 10).
     */
    public static long rotateY(long j, long j2, long j3, long j4, double d, double d2) {
        return j4 + Math.round(((j2 - j4) * d) + ((j - j3) * d2));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && LongRect.class == obj.getClass()) {
            LongRect longRect = (LongRect) obj;
            if (this.left == longRect.left && this.top == longRect.top && this.right == longRect.right && this.bottom == longRect.bottom) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the edges with multiplier 31 in long arithmetic, wrapping on overflow, then takes
        // the remainder by Integer.MAX_VALUE before narrowing; a negative sum gives a negative
        // hash.
        return (int) (((((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom) % 2147483647L);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RectL(");
        sb.append(this.left);
        sb.append(", ");
        sb.append(this.top);
        sb.append(" - ");
        sb.append(this.right);
        sb.append(", ");
        return StringUtil.appendTail(sb, this.bottom, ")");
    }

    /**
     * Like the no-argument constructor, leaves every edge at zero.
     */
    public LongRect(int i) {
    }
}
