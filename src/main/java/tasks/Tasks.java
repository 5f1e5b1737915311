package tasks;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

import tasks.impl.CallableRunnable;
import tasks.impl.TaskImpl;
import tasks.impl.TaskUtils;
import tasks.impl.TaskUtils.WaitWaiter;
import tasks.impl.WaitCompleteListener;
import tasks.impl.WaitFailureListener;

/**
 * Helpers for {@link Task2} instances: {@link Tasks#await} and {@link Tasks#call}.
 */
public final class Tasks {
    static {
        // Created only so that TaskUtils is loaded when Tasks initializes; the instance is
        // discarded.
        new TaskUtils();
    }

    /**
     * Called by a background thread to await an incomplete Task.
     * <p>
     * Failures are wrapped in an {@link ExecutionException}. To get
     * at the root cause of a failure, you can use the following pattern:
     *
     * <pre>
     * try {
     *   Tasks.await(task);
     * } catch (ExecutionException e) {
     *   Throwable cause = e.getCause();
     * }
     * </pre>
     *
     * This method will throw an {@link IllegalStateException} if called on the main
     * thread.
     *
     * @param task the {@link Task2} to await completion on
     * @return the result of the task if successful
     * @throws ExecutionException if the task failed to complete successfully
     * @throws InterruptedException if interrupted while waiting
     */
    public static <TResult> TResult await(Task2<TResult> task)
            throws ExecutionException, InterruptedException {
        // Checked first, so even an already completed task throws on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("await must not be called on the UI thread");
        }

        // A finished task is answered directly, without registering listeners.
        if (task.isComplete()) {
            if (task.isSuccessful()) {
                return task.getResult();
            }

            throw new ExecutionException(task.getException());
        }

        WaitWaiter waiter = new WaitWaiter<TResult>();
        // The task must be a TaskImpl; any other Task2 subclass fails this cast.
        TaskImpl<TResult> taskImpl = (TaskImpl) task;
        TaskExecutor taskExecutor = TaskExecutor.INSTANCE;
        WaitFailureListener waitFailureListener = new WaitFailureListener<TResult>(taskExecutor.mainThreadExecutor, waiter);
        taskImpl.addListener(waitFailureListener);
        WaitCompleteListener waitCompleteListener = new WaitCompleteListener<TResult>(taskExecutor.mainThreadExecutor, waiter);
        taskImpl.addListener(waitCompleteListener);

        // Blocks with no timeout until a listener releases the latch; interruption throws
        // InterruptedException.
        waiter.latch.await();


        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());

    }

    public static TaskImpl call(Callable callable) {
        ThreadPoolExecutor executor = TaskExecutor.INSTANCE.executor;
        TaskCompletionSource2 source = new TaskCompletionSource2<>();
        try {
            // A rejected submission is turned into a failed task instead of being thrown to the
            // caller.
            executor.execute(new CallableRunnable(source, callable));
        } catch (Exception exception) {
            source.setException(exception);
        }

        return source.task;
    }

    public Tasks() {
    }
}
