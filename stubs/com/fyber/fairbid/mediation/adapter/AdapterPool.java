// Stand-in for the FairBid SDK (an ad service, not rebuilt here): the adapter pool, an empty type.
package com.fyber.fairbid.mediation.adapter;

public class AdapterPool {
}
