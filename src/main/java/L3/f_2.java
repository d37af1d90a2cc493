/*
 * Client interface that extends s3.a_2.f_2 with two more methods: c, which takes an M3.f_2, and p,
 * which takes no arguments.
 */
package L3;

public interface f_2 extends s3.a_2.f_2 {
    void c(M3.f_2 listener);

    void p();
}
