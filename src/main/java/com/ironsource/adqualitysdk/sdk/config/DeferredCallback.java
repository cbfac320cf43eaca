/*
 * Holds a pending report until the AvailabilityMonitor signals completion. It then unregisters
 * itself from that monitor and hands the saved callback and supplier back to ReportManager.submit,
 * which dispatches them again unless reporting has been disabled.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class DeferredCallback implements CompletionListener {
    private SubmitTask submitTask;

    private ReportCallback callback;

    private ReportManager.ResponseSupplier supplier;

    DeferredCallback(final SubmitTask submitTask, final ReportCallback callback, final ReportManager.ResponseSupplier supplier) {
        this.submitTask = submitTask;
        this.callback = callback;
        this.supplier = supplier;
    }
    @Override
    public void onComplete() {
        // Unregistering before resubmitting keeps this instance from being notified again.
        this.submitTask.reportManager.manager.removeListener(this);
        this.submitTask.reportManager.submit(this.callback, this.supplier);
    }
}
