/*
 * Function that converts a Bundle, passing the stored int as the helper's first argument. Code 0
 * calls ConnectionState.a, code 1 calls ConnectionState.c, and any other code calls
 * MediaControllerStub.w. The input must be a Bundle, or the cast throws.
 */
package androidx.media3.session;

import android.os.Bundle;

import com.google.common.base.Function;

// The field a selects which Bundle conversion apply() uses.
public final class e implements Function {
    public final int a;
    public final int b;

    public e(int value, int type) {
        super();
        this.a = type;
        this.b = value;
    }

    public final Object apply(Object bundle) {
        Object result = bundle;
        switch(this.a) {
            case 0:
                result = ConnectionState.a(this.b, ((Bundle)result));
                break;
            case 1:
                result = ConnectionState.c(this.b, ((Bundle)result));
                break;
            default:
                result = MediaControllerStub.w(this.b, ((Bundle)result));
                break;
        }

        return result;
    }
}
