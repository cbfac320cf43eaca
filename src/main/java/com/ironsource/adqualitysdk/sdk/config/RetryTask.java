package com.ironsource.adqualitysdk.sdk.config;

final class RetryTask extends Task {
    private ActionTask outer;

    RetryTask(ActionTask outer) {
        this.outer = outer;
    }

    @Override
    public void execute() {
        this.outer.monitor.setActive(false);
        this.outer.monitor.pause();
    }
}
