/*
 * Posted by ActionTask when the monitor reports availability; it marks the monitor active and then
 * resumes it.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class ConnectTask extends Task {
    private ActionTask actionTask;

    ConnectTask(ActionTask actionTask) {
        this.actionTask = actionTask;
    }

    @Override
    public void execute() {
        this.actionTask.monitor.setActive(true);
        this.actionTask.monitor.resume();
    }
}
