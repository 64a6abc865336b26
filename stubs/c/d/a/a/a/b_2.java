/*
 * Stand-in for the Google ad SDK's ad listener, under the obfuscated name the app uses. No ad
 * network is reached here. Every callback does nothing until the app overrides it.
 */
package c.d.a.a.a;

public abstract class b_2 {

    /** Closed. */
    public void a() {
    }

    /** Failed to load, with an error code. */
    public void a(int errorCode) {
    }

    /** Left the application. */
    public void c() {
    }

    /** Loaded. */
    public void d() {
    }

    /** Opened. */
    public void e() {
    }
}
