/*
 * Declares a two-argument merge that folds a pair of MergeItem values into one.
 */
package ir.tapsell.plus;

public interface Combiner {
    MergeItem merge(MergeItem first, MergeItem second);
}
