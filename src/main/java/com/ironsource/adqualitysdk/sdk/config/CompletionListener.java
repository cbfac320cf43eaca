/*
 * Single callback that AvailabilityMonitor.resume calls once per held listener, on resume's
 * thread.
 */
package com.ironsource.adqualitysdk.sdk.config;

interface CompletionListener {
    void onComplete();
}
