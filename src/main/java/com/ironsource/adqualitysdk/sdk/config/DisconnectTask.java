/*
 * Posted by ActionTask when the intent carries a true flag; it pauses the monitor first and only
 * then marks it inactive.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class DisconnectTask extends Task {
    private ActionTask actionTask;

    DisconnectTask(ActionTask actionTask) {
        this.actionTask = actionTask;
    }

    @Override
    public void execute() {
        this.actionTask.monitor.pause();
        this.actionTask.monitor.setActive(false);
    }
}
