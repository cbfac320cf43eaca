/*
 * When run, checks the monitor once: if active, supplier.provide() runs right there, and its
 * result goes with the callback to the main looper in a ResultTask.
 */
package com.ironsource.adqualitysdk.sdk.config;

// Builds a report while the monitor is active; else waits on the monitor until it resumes.
final class SubmitTask extends Task {
    final ReportManager reportManager;
    private ReportCallback callback;
    private ReportManager.ResponseSupplier supplier;

    SubmitTask(ReportManager reportManager, ReportCallback callback, ReportManager.ResponseSupplier supplier) {
        this.reportManager = reportManager;
        this.callback = callback;
        this.supplier = supplier;
    }

    @Override
    public void execute() {
        if (this.reportManager.manager.isActive()) {
            TaskRunner.post(new ResultTask(this.supplier.provide(), this.callback));
        } else {
            // Kept as a CompletionListener until the monitor's resume() calls it.
            this.reportManager.manager.addListener(new DeferredCallback(this, this.callback, this.supplier));
        }
    }
}
