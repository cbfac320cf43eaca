// Stand-in for the FairBid SDK (an ad service, not rebuilt here): a network adapter, an empty type.
package com.fyber.fairbid.mediation.abstr;

public class NetworkAdapter {
}
