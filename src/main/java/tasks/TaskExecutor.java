/*
 * Holds the executors that tasks run on: a background ThreadPoolExecutor with an unbounded queue,
 * sized by the constants in TaskExecutors, and the main-thread executor taken from
 * TaskExecutors.INSTANCE. INSTANCE is the shared copy.
 */
package tasks;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import tasks.impl.TaskExecutors;
import tasks.impl.TaskExecutors.MainThreadExecutor;

public final class TaskExecutor {
    public final ThreadPoolExecutor executor;
    public final MainThreadExecutor mainThreadExecutor;

    public static final TaskExecutor INSTANCE = new TaskExecutor();

    public TaskExecutor() {
        // Because the LinkedBlockingQueue has no bound, ThreadPoolExecutor queues work instead of
        // starting threads beyond CORE_POOL_SIZE.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(TaskExecutors.CORE_POOL_SIZE, TaskExecutors.MAX_POOL_SIZE,
                1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Core threads also end after one second idle, so a pool with no work holds no threads.
        executor.allowCoreThreadTimeOut(true);
        this.executor = executor;
        this.mainThreadExecutor = TaskExecutors.INSTANCE.mainThreadExecutor;
    }
}
