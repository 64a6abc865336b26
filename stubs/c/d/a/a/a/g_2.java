/*
 * Stand-in for the Google ad SDK's ad loader, under an obfuscated name in the style the app uses.
 * No ad network is reached here. A load answers later on the main looper, to the listener set by
 * then: loaded when d_2.fill is set, otherwise failed with d_2.NO_FILL.
 */
package c.d.a.a.a;

import android.os.Handler;
import android.os.Looper;

public final class g_2 {

    public b_2 listener;
    public boolean loaded;
    public boolean shown;

    /** Loads an ad for the request. */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = d_2.fill;
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.d();
            } else {
                listener.a(d_2.NO_FILL);
            }
        });
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void c() {
        shown = true;
    }
}
