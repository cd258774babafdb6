/*
 * Merges two partial results of the same Guava collection builder kind, chosen by a fixed integer,
 * in the shape a stream Collector expects of its combiner.
 */
package ir.tapsell.plus;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.ImmutableSortedMultiset;
import com.google.common.collect.Multiset;

import java.util.function.BinaryOperator;

public final class BuilderCombiner implements BinaryOperator {
    /**
     * Set once in the constructor; both arguments given to apply must be of the kind it selects,
     * or the cast in apply throws.
     */
    public final int builderType;

    public BuilderCombiner(int builderType) {
        this.builderType = builderType;
    }

    @Override
    public final Object apply(Object left, Object right) {
        // Cases 0 to 5 call combine on the left builder with the right one and return what it
        // returns; any other value treats both arguments as Multisets and delegates to a static
        // ImmutableSortedMultiset helper.
        switch (this.builderType) {
            case 0:
                return ((ImmutableRangeSet.Builder) left).combine((ImmutableRangeSet.Builder) right);
            case 1:
                return ((ImmutableList.Builder) left).combine((ImmutableList.Builder) right);
            case 2:
                return ((ImmutableSet.Builder) left).combine((ImmutableSet.Builder) right);
            case 3:
                return ((ImmutableMap.Builder) left).combine((ImmutableMap.Builder) right);
            case 4:
                return ((ImmutableListMultimap.Builder) left).combine((ImmutableListMultimap.Builder) right);
            case 5:
                return ((ImmutableSortedMap.Builder) left).combine((ImmutableSortedMap.Builder) right);
            default:
                return ImmutableSortedMultiset.f((Multiset) left, (Multiset) right);
        }
    }
}
