/*
 * Stand-in for the Google ad SDK's ad request, under the obfuscated name the app uses. No ad
 * network is reached here: unless a test sets fill, every load fails with a no-fill error.
 */
package c.d.a.a.a;

public final class d_2 {

    /** The no-fill error code that failed loads report. */
    public static final int NO_FILL = 3;

    /** Whether loads fill. Only a test's own call sets it. */
    public static boolean fill;

    /** The request as the loader takes it. */
    public final d_2 a = this;

    /** Builds a request. */
    public static final class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
