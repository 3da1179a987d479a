// Stand-in for the app's ad service (not rebuilt here): loads and shows no ad.
package ads;

import android.app.Activity;

public class AdHelper {

    public static void load(Activity activity) {
    }

    public static void show(Activity activity) {
    }
}
