// Stand-in for the Play services Task (com.google.android.gms.tasks.Task), obfuscated as s2.g_2.
// It completes synchronously; listeners run on the thread that completes it, or at once when added later.
package s2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class g_2<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<c_2<T>> completeListeners = new ArrayList<>();
    private final List<e_2<? super T>> successListeners = new ArrayList<>();

    public static <T> g_2<T> forResult(T result) {
        g_2<T> task = new g_2<>();
        task.setResult(result);
        return task;
    }

    public static <T> g_2<T> forException(Exception exception) {
        g_2<T> task = new g_2<>();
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
        for (c_2<T> listener : completeListeners)
            listener.a(this);
        if (m())
            for (e_2<? super T> listener : successListeners)
                listener.b(result);
        completeListeners.clear();
        successListeners.clear();
    }

    // addOnCompleteListener(Activity, OnCompleteListener)
    public g_2<T> b(Activity activity, c_2<T> listener) {
        return d(listener);
    }

    // addOnCompleteListener(OnCompleteListener)
    public g_2<T> d(c_2<T> listener) {
        if (complete) listener.a(this);
        else completeListeners.add(listener);
        return this;
    }

    // addOnSuccessListener(OnSuccessListener)
    public g_2<T> h(e_2<? super T> listener) {
        if (!complete) successListeners.add(listener);
        else if (m()) listener.b(result);
        return this;
    }

    // isSuccessful
    public boolean m() {
        return complete && exception == null;
    }

    // getResult
    public T j() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    // getException
    public Exception i() {
        return exception;
    }
}
