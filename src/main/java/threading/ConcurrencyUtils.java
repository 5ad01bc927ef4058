package threading;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.core.util.Preconditions;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * This class should hold the basic async, sync methods which won't depend on domain
 */

public abstract class ConcurrencyUtils {
    /**
     * a thread pool with the given thread name, thread priority and idle keep-alive time,
     * running at most one thread at a time
     *
     * @param name                threads name
     * @param priority            threads priority according to {@link android.os.Process#THREAD_PRIORITY_DEFAULT}
     * @param idleKeepAliveTimeMs milliseconds an idle thread is kept alive before it is removed from the pool
     * @return an instance of {@link ThreadPoolExecutor} with a maximum pool size of 1
     */
    public static ThreadPoolExecutor newNamedThreadPool(String name, int priority, int idleKeepAliveTimeMs) {

        final ThreadFactory threadFactory = new NamedThreadFactory(name, priority);

        // With core size 0, an unbounded queue and maximum 1, tasks queue in FIFO order on at most
        // one thread and are not rejected for capacity.
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(0, 1, idleKeepAliveTimeMs, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(), threadFactory);
        // This throws IllegalArgumentException unless idleKeepAliveTimeMs is greater than 0.
        threadPool.allowCoreThreadTimeOut(true);
        return threadPool;
    }

    /**
     * an executor that runs tasks by posting them to the given handler
     *
     * @param handler handler the tasks are posted to
     * @return executor backed by the handler
     */
    public static Executor handlerExecutor(Handler handler) {
        return new HandlerExecutor(handler);
    }

    /**
     * executing callable and delivering its result on the main handler
     *
     * @param executor            executor that runs the callable
     * @param callable            executable object
     * @param invocationCallbacks response consumer
     * @param <T>                 consumer return class
     */
    public static <T> void executeAsync(Executor executor, Callable<T> callable, Consumer<T> invocationCallbacks) {
        // The callback always runs on the main thread, whichever executor runs the callable.
        Handler mainHandler = MainHandlerProvider.getMainHandler();
        executor.execute(new CallbackRunnable<>(mainHandler, callable, invocationCallbacks));
    }

    /**
     * submits the callable to the executor service and waits for its result
     *
     * @param executorService executor service the callable is submitted to
     * @param callable        executable object
     * @param timeoutMs       waiting timeout
     * @param <T>             result class type
     * @return result of the callable
     * @throws InterruptedException process been interrupted or the timeout elapsed
     */
    public static <T> T submitWithTimeout(ExecutorService executorService, Callable<T> callable, int timeoutMs) throws InterruptedException {
        T result;
        try {
            Future<T> future = executorService.submit(callable);
            // On timeout the task is not cancelled and keeps running. The timeout surfaces as
            // InterruptedException("timeout"), and a failure in the callable surfaces as
            // RuntimeException.
            result = future.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw e;
        } catch (TimeoutException e) {
            throw new InterruptedException("timeout");
        }

        return result;
    }

    /**
     * Generic class to hold callback
     *
     * @param <T> consumer and return class type
     */
    public static class CallbackRunnable<T> implements Runnable {
        public Consumer<T> consumer;
        public Callable<T> callable;
        public Handler handler;

        public CallbackRunnable(Handler handler, Callable<T> callable, Consumer<T> consumer) {
            this.callable = callable;
            this.consumer = consumer;
            this.handler = handler;
        }

        @Override
        public void run() {
            T result = null;
            try {
                // Exceptions are swallowed, so the consumer receives null on failure and must
                // accept null.
                result = callable.call();
            } catch (Exception ignore) {
            }

            final T value = result;

            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    consumer.accept(value);
                }
            });
        }
    }

    /**
     * an implementation of {@link java.util.concurrent.Executor} which posts tasks
     * to the handler passed through parameter
     */
    public static class HandlerExecutor implements Executor {
        @NonNull
        public final Handler handler;

        public HandlerExecutor(@NonNull Handler handler) {
            this.handler = Preconditions.checkNotNull(handler);
        }

        @Override
        public void execute(Runnable command) {
            // post returns false when the handler's looper is quitting, so the task is rejected
            // instead of dropped. A null command throws NullPointerException.
            if (!handler.post(Preconditions.checkNotNull(command))) {
                throw new RejectedExecutionException(handler + " is shutting down");
            }
        }
    }

    public static class NamedThreadFactory implements ThreadFactory {
        public String name;
        public int priority;

        public NamedThreadFactory(String name, int priority) {
            this.name = name;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Every thread from this factory gets the same name.
            return new PriorityThread(runnable, this.name, priority);
        }

        public static class PriorityThread extends Thread {
            public final int priority;

            public PriorityThread(Runnable task, String name, int priority) {
                super(task, name);

                this.priority = priority;
            }

            @Override
            public void run() {
                // setThreadPriority applies to the calling thread, so it must run here on the new
                // thread and not in the constructor, which runs on the creating thread.
                android.os.Process.setThreadPriority(this.priority);
                super.run();
            }
        }
    }
}
