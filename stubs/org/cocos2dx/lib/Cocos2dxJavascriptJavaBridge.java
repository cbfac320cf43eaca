// Stand-in for the Cocos2d-x script bridge: the game's scripts are not in this project, so each
// script is written to the log, where the game's events can be read.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static int evalString(String script) {
        Log.i(TAG, "evalString: " + script);
        return 0;
    }
}
