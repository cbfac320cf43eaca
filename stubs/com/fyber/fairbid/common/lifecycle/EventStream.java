// Stand-in for the FairBid SDK (an ad service, not rebuilt here): an event stream, an empty type.
package com.fyber.fairbid.common.lifecycle;

public class EventStream {
}
