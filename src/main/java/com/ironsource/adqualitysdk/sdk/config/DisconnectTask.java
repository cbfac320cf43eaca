package com.ironsource.adqualitysdk.sdk.config;

final class DisconnectTask extends Task {
    private ActionTask outer;

    DisconnectTask(ActionTask outer) {
        this.outer = outer;
    }

    @Override
    public void execute() {
        this.outer.monitor.pause();
        this.outer.monitor.setActive(false);
    }
}
