/*
 * Stand-in for the Google ad SDK's interstitial ad, under the obfuscated name the app uses. No ad
 * network is reached here: it loads and shows through its loader a_5.
 */
package c.d.a.a.a;

import android.content.Context;

public final class i {

    public final g_2 a_5 = new g_2();

    public i(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(b_2 listener) {
        a_5.listener = listener;
    }
}
