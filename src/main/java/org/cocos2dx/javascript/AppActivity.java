/*
 * Keeps a static handle to the running activity and a flag that only setIsShowIAP raises, with
 * nothing in this class lowering it. Every onResume asks IronSourceMng whether to reload ads.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. It starts Firebase and the IronSource ads once the engine is up, and
 * retries the ad loads on resume when the last load found no network.
 */
public class AppActivity extends Cocos2dxActivity {

    public static AppActivity inst;
    private static boolean isShowIAP = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate and before the IronSource setup, which receives this activity.
        inst = this;

        Firebase.initializeFirebase();
        IronSourceMng.getInst().initIronSource(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSourceMng.getInst().checkLoadAdAgainWhenNetworkEnable();
    }

    public static void setIsShowIAP(){
        isShowIAP = true;
    }
}
