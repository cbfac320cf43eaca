/*
 * Tracks network availability and holds CompletionListeners until resume() calls them. The
 * constructor seeds active from ConnectivityManager and registers a connectivity receiver whose
 * intents go to the Dispatcher thread as ActionTasks. SubmitTask reads isActive() there and parks
 * a listener when it is false.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

// Watches connectivity broadcasts. While inactive, listeners wait; resume() calls them back.
public final class AvailabilityMonitor {
    static final String TAG = "AvailabilityMonitor";
    private final Context context;
    private final List<CompletionListener> listeners = new ArrayList<>();
    /**
     * Volatile because setActive may run on any thread while SubmitTask reads the value on the
     * Dispatcher thread.
     */
    private volatile boolean active;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // onReceive itself runs on the main thread; the work goes to the Dispatcher's single
            // thread, in order with its other tasks.
            Dispatcher.dispatch(new ActionTask(AvailabilityMonitor.this, intent, context));
        }
    };

    AvailabilityMonitor(Context context) {
        this.context = context;
        this.active = isAvailable(context);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    boolean isAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        // No ConnectivityManager or no active network counts as unavailable.
        return network != null && network.isConnected();
    }

    void setActive(boolean active) {
        this.active = active;
    }

    boolean isActive() {
        return active;
    }

    synchronized void addListener(CompletionListener listener) {
        listeners.add(listener);
    }

    synchronized void removeListener(CompletionListener listener) {
        listeners.remove(listener);
    }

    void resume() {
        List<CompletionListener> waiting;
        synchronized (this) {
            // Copied under the lock and called outside it, so a listener may add or remove
            // listeners without a ConcurrentModificationException; resume itself removes none.
            waiting = new ArrayList<>(listeners);
        }
        for (CompletionListener listener : waiting) {
            listener.onComplete();
        }
    }

    void pause() {
        Logger.info(TAG, "paused");
    }

    synchronized void shutdown() {
        context.unregisterReceiver(receiver);
        listeners.clear();
    }
}
