/*
 * Client builder registered under the "SignIn.INTERNAL_API" entry in e_2. It expects its options
 * argument to be a d_2.
 */
package L3;

import android.content.Context;
import android.os.Looper;

final class c_2 extends s3.a_2.a_3 {
    @Override
    public final s3.a_2.f_2 a(Context context, Looper looper, u3.d_2 settings, Object options, s3.g_2.a_2 callbacks, s3.g_2.b_2 failureListener) {
        d_2 typedOptions = (d_2) options;
        int value = M3.a_2.M;
        throw null;
    }
}
