/*
 * Builds function references on FunctionRefBase, either from an owner object or from an explicit
 * class, with or without a bound receiver.
 */
package ir.tapsell.plus;

public class FunctionRef extends FunctionRefBase {
    public FunctionRef(int i, DeclarationOwner owner, String str, String str2) {
        // The owner must be a ClassBackedOwner or the cast throws; the last argument is 0 for a
        // ClassTypeOwner and 1 otherwise.
        super(i, CallableRefBase.NO_RECEIVER, ((ClassBackedOwner) owner).getJavaClass(), str, str2, owner instanceof ClassTypeOwner ? 0 : 1);
    }

    public FunctionRef(int i, Class cls, String str, String str2, int i2) {
        super(i, CallableRefBase.NO_RECEIVER, cls, str, str2, i2);
    }

    public FunctionRef(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }
}
