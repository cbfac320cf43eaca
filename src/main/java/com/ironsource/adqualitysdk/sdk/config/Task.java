/*
 * run is final and catches every Throwable from execute, logging it through ErrorReporter under
 * the subclass's simple name, so a failing ResultTask logs under "ResultTask".
 */
package com.ironsource.adqualitysdk.sdk.config;

// Base of the package's tasks: a throw while running one is reported, not passed on.
abstract class Task implements Runnable {
    public abstract void execute() throws Exception;

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable e) {
            ErrorReporter.report(getClass().getSimpleName(), "task failed", e, false);
        }
    }
}
