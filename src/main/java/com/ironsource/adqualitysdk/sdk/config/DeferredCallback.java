package com.ironsource.adqualitysdk.sdk.config;

final class DeferredCallback implements CompletionListener {
    private SubmitTask outer;

    private ReportCallback callback;

    private ReportManager.ResponseSupplier supplier;

    DeferredCallback(final SubmitTask outer, final ReportCallback callback, final ReportManager.ResponseSupplier supplier) {
        this.outer = outer;
        this.callback = callback;
        this.supplier = supplier;
    }
    @Override
    public void onComplete() {
        this.outer.reportManager.manager.removeListener(this);
        this.outer.reportManager.submit(this.callback, this.supplier);
    }
}
