// Stand-in for the FairBid SDK (an ad service, not rebuilt here): an adapter's configuration, an empty type.
package com.fyber.fairbid.mediation.adapter;

public class AdapterConfiguration {
}
