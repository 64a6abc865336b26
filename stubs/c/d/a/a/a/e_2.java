/*
 * Stand-in for the Google ad SDK's banner size, under the obfuscated name the app uses.
 */
package c.d.a.a.a;

public final class e_2 {

    /** The standard 320x50 banner. */
    public static final e_2 a = new e_2();

    private e_2() {
    }
}
