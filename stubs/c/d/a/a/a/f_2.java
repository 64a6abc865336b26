/*
 * Stand-in for the Google ad SDK's banner view, under the obfuscated name the app uses. No ad
 * network is reached here: it loads through g_2 and shows nothing.
 */
package c.d.a.a.a;

import android.content.Context;
import android.view.View;

public class f_2 extends View {

    public final g_2 loader = new g_2();

    public f_2(Context context) {
        super(context);
    }

    public void setAdSize(e_2 adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(b_2 listener) {
        loader.listener = listener;
    }

    /** Loads a banner for the request. */
    public void a(d_2 request) {
        loader.a(request.a);
    }
}
