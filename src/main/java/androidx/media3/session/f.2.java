/*
 * Function that converts a Bundle, passing the stored int as the helper's first argument. Code 0
 * uses ConnectionState.b and any other code uses MediaControllerStub.z.
 */
package androidx.media3.session;

import android.os.Bundle;

import com.google.common.base.Function;

// The field a selects which Bundle conversion apply() uses.
public final class f implements Function {
    public final int a;
    public final int b;

    public f(int value, int type) {
        super();
        this.a = type;
        this.b = value;
    }

    public final Object apply(Object bundle) {
        // Starts as the input; the switch replaces it with the helper's converted value, which is
        // returned unchanged.
        Object result = bundle;
        switch(this.a) {
            case 0:
                result = ConnectionState.b(this.b, ((Bundle)result));
                break;
            default:
                result = MediaControllerStub.z(this.b, ((Bundle)result));
                break;
        }

        return result;
    }
}
