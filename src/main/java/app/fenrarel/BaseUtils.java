package app.fenrarel;

/**
 * Base of the package's static helpers; EqualityUtils adds the null-safe equality.
 */
public class BaseUtils {
}
