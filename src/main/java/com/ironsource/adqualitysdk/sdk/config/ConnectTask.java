package com.ironsource.adqualitysdk.sdk.config;

final class ConnectTask extends Task {
    private ActionTask outer;

    ConnectTask(ActionTask outer) {
        this.outer = outer;
    }

    @Override
    public void execute() {
        this.outer.monitor.setActive(true);
        this.outer.monitor.resume();
    }
}
