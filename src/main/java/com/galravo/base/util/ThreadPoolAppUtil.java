/*
 * Holds one process-wide pair of thread pools. Tasks passed to execute and to heartExecute run in
 * separate pools, so a busy pool cannot take threads from the other. Each pool keeps 4 core
 * threads, grows to 100, and ends extra idle threads after 10 seconds.
 */
package com.galravo.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolAppUtil {

  private final ExecutorService executorService;

  private final ExecutorService heartExecutorService;

  public static ThreadPoolAppUtil getInstance() {
    return ThreadPoolAppUtil.SingleHolder.INSTANCE;
  }

  private static class SingleHolder {
    private static final ThreadPoolAppUtil INSTANCE =
        new ThreadPoolAppUtil();
  }

  private ThreadPoolAppUtil() {
    // A SynchronousQueue stores no tasks, so each task needs a free or a new thread. When all 100
    // are busy, DiscardPolicy drops the task without an exception.
    executorService =
        new ThreadPoolExecutor(4, 100, 10, TimeUnit.SECONDS, new SynchronousQueue<>(), Executors
                .defaultThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());
    heartExecutorService =
            new ThreadPoolExecutor(4, 100, 10, TimeUnit.SECONDS, new SynchronousQueue<>(), Executors
                    .defaultThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());
  }

  public void execute(Runnable command) {
    executorService.execute(command);
  }
  public void heartExecute(Runnable command) {
    heartExecutorService.execute(command);
  }
}
