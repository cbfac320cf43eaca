// Stand-in for the FairBid SDK (an ad service, not rebuilt here): show options, an empty type.
package com.fyber.fairbid.ads;

public class ShowOptions {
}
