// Stand-in for the FairBid SDK (an ad service, not rebuilt here): the mediation manager, with its placements handler.
package com.fyber.fairbid.mediation;

import com.fyber.fairbid.sdk.placements.PlacementsHandler;

public class MediationManager {
    public static final Companion Companion = new Companion();
    private static MediationManager instance;
    private final PlacementsHandler placementsHandler = new PlacementsHandler();

    public PlacementsHandler getPlacementsHandler() {
        return placementsHandler;
    }

    public static final class Companion {
        public MediationManager getInstance() {
            if (instance == null) {
                instance = new MediationManager();
            }
            return instance;
        }
    }
}
