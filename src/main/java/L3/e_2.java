/*
 * Static registry that pairs each client builder with its own key in one of two API descriptors,
 * plus the "profile" and "email" scopes.
 */
package L3;

import com.google.android.gms.common.api.Scope;

public final class e_2 {
    public static final s3.a_2.g_2 a = new s3.a_2.g_2<>();
    public static final s3.a_2.g_2 b = new s3.a_2.g_2<>();
    public static final s3.a_2.a_3 c = new b_2();
    static final s3.a_2.a_3 d = new c_2();
    public static final Scope e = new Scope("profile");
    public static final Scope f = new Scope("email");
    /**
     * g and h must stay below a to d, because static fields initialize in declaration order and
     * both descriptors read those fields.
     */
    public static final s3.a_2 g = new s3.a_2<>("SignIn.API", e_2.c, e_2.a);
    public static final s3.a_2 h = new s3.a_2<>("SignIn.INTERNAL_API", e_2.d, e_2.b);
}
