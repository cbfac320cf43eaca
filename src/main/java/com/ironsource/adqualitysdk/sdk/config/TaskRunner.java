/*
 * post queues the task on the main thread's looper, where tasks run later in posting order.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.os.Handler;
import android.os.Looper;

// Runs tasks on the main looper.
final class TaskRunner {
    static void post(Task task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
