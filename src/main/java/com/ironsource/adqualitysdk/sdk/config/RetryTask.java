/*
 * Posted by ActionTask when the monitor is unavailable; it marks the monitor inactive and then
 * pauses it.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class RetryTask extends Task {
    private ActionTask actionTask;

    RetryTask(ActionTask actionTask) {
        this.actionTask = actionTask;
    }

    @Override
    public void execute() {
        this.actionTask.monitor.setActive(false);
        this.actionTask.monitor.pause();
    }
}
