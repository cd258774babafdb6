/*
 * An androidx Predicate whose test takes one of two paths, fixed by which constructor built it.
 */
package ir.tapsell.plus;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class CombinedPredicate implements Predicate {
    public final int kind;
    public final Object operand;
    public final Predicate predicate;

    /**
     * Sets kind 0: test passes the Class, the predicate and the tested object to a static
     * IntentSanitizer.Builder helper.
     */
    public CombinedPredicate(Class type, Predicate predicate) {
        this.kind = 0;
        this.operand = type;
        this.predicate = predicate;
    }

    /**
     * Sets kind 1: the second predicate goes into operand, and test passes both predicates and the
     * object to a static Predicate helper.
     */
    public CombinedPredicate(Predicate predicate, Predicate other) {
        this.kind = 1;
        this.predicate = predicate;
        this.operand = other;
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return IntentSanitizer.Builder.e((Class) this.operand, this.predicate, obj);
            default:
                return Predicate.e(this.predicate, (Predicate) this.operand, obj);
        }
    }
}
