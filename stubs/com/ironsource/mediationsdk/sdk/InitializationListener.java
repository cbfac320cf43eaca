// Stand-in for the IronSource mediation SDK (an ad service, not rebuilt here): the listener of the SDK's start.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
