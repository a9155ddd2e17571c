/*
 * Connects a status-callback PendingResult to a task. As the result's status listener, it settles
 * the TaskSource once, with either the mapped result or the converted exception.
 */
package dalvato;

import java.util.concurrent.TimeUnit;

import api.PendingResult;
import api.Result;
import tasks.TaskSource;

import com.google.android.gms.common.api.Status;

/**
 * Completes the task when the pending result's status arrives: a success through the mapper, a
 * failure through the converter.
 */
final class ResultTaskBridge<R extends Result, T> implements PendingResult.StatusListener {
    private final PendingResult<R> pendingResult;
    private final TaskSource<T> taskSource;
    private final TaskUtils.ResultMapper<R, T> mapper;
    private final ResultConverter converter;

    ResultTaskBridge(PendingResult<R> pendingResult, TaskSource<T> taskSource, TaskUtils.ResultMapper<R, T> mapper, ResultConverter converter) {
        this.pendingResult = pendingResult;
        this.taskSource = taskSource;
        this.mapper = mapper;
        this.converter = converter;
    }

    @Override
    public void onComplete(Status status) {
        if (status.isSuccess()) {
            // The zero-millisecond await relies on the result being ready once a successful status
            // arrives; the mapper then turns that result into the task's value.
            taskSource.setResult(mapper.map(pendingResult.await(0L, TimeUnit.MILLISECONDS)));
        } else {
            // The failed status itself is converted, so the task's exception carries that status.
            taskSource.setException(converter.convert(status));
        }
    }
}
