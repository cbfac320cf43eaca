// Stand-in for the FairBid SDK (an ad service, not rebuilt here): the placements handler, an empty type.
package com.fyber.fairbid.sdk.placements;

public class PlacementsHandler {
}
