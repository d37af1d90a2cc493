/*
 * Client builder registered under the "SignIn.API" entry in e_2. It casts its options to a_2 and
 * returns a new M3.a_2 built from the given arguments.
 */
package L3;

import android.content.Context;
import android.os.Looper;

final class b_2 extends s3.a_2.a_3 {
    @Override
    public final s3.a_2.f_2 a(Context context, Looper looper, u3.d_2 settings, Object options, s3.g_2.a_2 callbacks, s3.g_2.b_2 failureListener) {
        a_2 typedOptions = (a_2) options;
        return new M3.a_2(context, looper, true, settings, M3.a_2.j0(settings), callbacks, failureListener);
    }
}
