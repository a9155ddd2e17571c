// Stand-in for the Play services Task (com.google.android.gms.tasks.Task).
// It completes synchronously; listeners run on the thread that completes it, or at once when added later.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<OnCompleteListener<T>> completeListeners = new ArrayList<>();
    private final List<OnSuccessListener<? super T>> successListeners = new ArrayList<>();

    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.setResult(result);
        return task;
    }

    public static <T> Task<T> forException(Exception exception) {
        Task<T> task = new Task<>();
        task.setException(exception);
        return task;
    }

    public void setResult(T result) {
        this.result = result;
        finish();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        finish();
    }

    private void finish() {
        complete = true;
        for (OnCompleteListener<T> listener : completeListeners)
            listener.onComplete(this);
        if (isSuccessful())
            for (OnSuccessListener<? super T> listener : successListeners)
                listener.onSuccess(result);
        completeListeners.clear();
        successListeners.clear();
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        // Ignores activity; the real Task removes such a listener when the activity stops.
        return addOnCompleteListener(listener);
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Runs inline; the real Task posts listeners to the main thread.
        if (complete) listener.onComplete(this);
        else completeListeners.add(listener);
        return this;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (!complete) successListeners.add(listener);
        else if (isSuccessful()) listener.onSuccess(result);
        return this;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public T getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        // Plain RuntimeException; the real Task throws RuntimeExecutionException.
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
