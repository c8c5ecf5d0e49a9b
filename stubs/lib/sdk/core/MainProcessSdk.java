// Stand-in for the app's main-process SDK module (lib.sdk.core, no public library): the app calls init once,
// in its main process only. What the module set up is not known; this stand-in does nothing.
package lib.sdk.core;

import android.content.Context;

public class MainProcessSdk {
    public static void init(Context context) {
    }
}
