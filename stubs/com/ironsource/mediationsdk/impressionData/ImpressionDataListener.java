// Stand-in for the IronSource mediation SDK (an ad service, not rebuilt here): the impression listener.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
