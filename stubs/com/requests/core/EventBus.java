// Stands in for the request bus (App sets EventBus.a = new EventBus()).
package com.requests.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs each job's execute() on a worker thread and hands the job, with anything it threw in
 * clientException, to its callback on the main thread. A job stays pending until then; a job
 * submitted under a tag that is already pending is not run.
 */
public class EventBus {

    public static EventBus a;

    public static synchronized EventBus getInstance() {
        if (a == null) {
            a = new EventBus();
        }
        return a;
    }

    public static EventBus getDefault() {
        return getInstance();
    }

    private final Executor executor = Executors.newCachedThreadPool(runnable -> {
        final Thread thread = new Thread(runnable, "EventBus");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final List<Object[]> pending = new ArrayList<>();

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void execute(final ApiResponse job, final ResponseCallback callback) {
        final Object[] entry = {job, callback};
        synchronized (pending) {
            if (isPending(job.anyTag())) {
                return;
            }
            pending.add(entry);
        }
        if (callback != null) {
            callback.running = callback.inProgress = true;
            mainHandler.post(() -> {
                callback.onStart();
                callback.notifyRefresh();
            });
        }
        executor.execute(() -> {
            try {
                job.execute();
            } catch (Throwable throwable) {
                job.clientException = throwable;
            }
            mainHandler.post(() -> {
                synchronized (pending) {
                    pending.remove(entry);
                }
                if (callback != null) {
                    callback.running = callback.inProgress = false;
                    callback.completed = true;
                    callback.a(job);
                }
            });
        });
    }

    public void submit(ApiResponse job, ResponseCallback<?> callback) {
        execute(job, callback);
    }

    public void send(ApiResponse job, ResponseCallback<?> callback) {
        execute(job, callback);
    }

    public boolean isPending(ResponseCallback<?> callback) {
        synchronized (pending) {
            for (Object[] entry : pending) {
                if (callback != null && entry[1] == callback) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isRunning(ResponseCallback<?> callback) {
        return isPending(callback);
    }

    public boolean isListenerPending(ResponseCallback<?> callback) {
        return isPending(callback);
    }

    public boolean isListenerRunning(ResponseCallback<?> callback) {
        return isPending(callback);
    }

    public boolean hasPendingRequest(ResponseCallback<?> callback) {
        return isPending(callback);
    }

    public boolean isPending(String tag) {
        synchronized (pending) {
            for (Object[] entry : pending) {
                if (((ApiResponse) entry[0]).hasTag(tag)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isRunning(String tag) {
        return isPending(tag);
    }

    public boolean isRequestPending(String tag) {
        return isPending(tag);
    }

    public boolean isTagPending(String tag) {
        return isPending(tag);
    }
}
