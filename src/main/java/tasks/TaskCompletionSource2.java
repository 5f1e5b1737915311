/*
 * Completes its TaskImpl at most once, under the task's lock. The first call to setResult or
 * setException stores its value, wakes the threads waiting on the lock and notifies the listeners.
 * Later calls change nothing.
 */
package tasks;

import tasks.impl.TaskImpl;

public final class TaskCompletionSource2<TResult> {

    public final TaskImpl<TResult> task = new TaskImpl<>();

    public final void setException(Exception exception) {
        synchronized (task.lock) {
            if (!task.complete) {
                task.complete = true;
                task.exception = exception;
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }

    public final void setResult(TResult taskResult) {
        synchronized (task.lock) {
            if (!task.complete) {
                task.complete = true;
                task.result = taskResult;
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }
}
