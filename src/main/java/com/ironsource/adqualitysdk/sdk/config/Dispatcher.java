/*
 * Queues Tasks on one daemon thread, so they run one at a time in submission order and never on
 * the caller's thread.
 */
package com.ironsource.adqualitysdk.sdk.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

// Runs tasks in order on one background thread.
final class Dispatcher {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "adquality-dispatcher");
            // Daemon, so this thread, which nothing here shuts down, does not keep the JVM alive.
            thread.setDaemon(true);
            return thread;
        }
    });

    static void dispatch(Task task) {
        executor.execute(task);
    }
}
