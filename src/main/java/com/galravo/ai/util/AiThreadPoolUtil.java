/*
 * Gives the app one shared thread pool for slow work. The pool is created lazily, the first time
 * getInstance loads the holder class. It keeps two threads and grows to 100. It has no waiting
 * queue, so once all 100 threads are busy any further task is silently dropped.
 */
package com.galravo.ai.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池执行者  Util
 * <pre>
 *     desc  : 全局维护一个线程池来处理项目中的比较耗时的操作。
 * </pre>
 */
public class AiThreadPoolUtil {

    /**
     * The JVM initialises this nested class only on first access, so the singleton is built lazily
     * and thread-safely without locking.
     */
    private static class SingleHolder {
        private static final AiThreadPoolUtil INSTANCE = new AiThreadPoolUtil();
    }

    private AiThreadPoolUtil() {
    }

    public static AiThreadPoolUtil getInstance() {
        return SingleHolder.INSTANCE;
    }

    private ExecutorService executorService = new ThreadPoolExecutor(2, 100,
            10L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
            Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());


    /**
     * Returns without error even when the task is discarded because the pool is full.
     */
    public void execute(Runnable runnable) {
        executorService.execute(runnable);
    }

}
