// Stands in for the request bus's callback class.
package com.requests.core;

/**
 * Gets its job back on the main thread through a(job), which hands it to the one-argument hooks;
 * when the job threw, the no-argument error hooks follow. The flags are kept by the bus.
 */
public class ResponseCallback<T extends ApiResponse> {

    /** True from submit until the job is handed back. */
    public volatile boolean running, inProgress;

    /** True once a job has been handed back. */
    public volatile boolean completed;

    public void a(T job) {
        onResponse(job);
        onResult(job);
        onSuccess(job);
        if (job.clientException != null) {
            onError();
            onFailure();
            onNoResult();
        }
    }

    /** On the main thread after submit, before the job is handed back. */
    public void onStart() {
    }

    public void notifyRefresh() {
    }

    public void onRetry() {
    }

    public void onResponse(ApiResponse job) {
    }

    public void onResult(ApiResponse job) {
    }

    public void onSuccess(ApiResponse job) {
    }

    public void onError() {
    }

    public void onFailure() {
    }

    public void onNoResult() {
    }
}
