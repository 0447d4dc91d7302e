/*
 * Makes random UUID strings without hyphens, 32 hex characters, and runs tasks on a shared cached
 * thread pool that reuses idle threads and creates new ones when none is free.
 */
package com.telrenix.szwb.education.utils;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Request ids and background work.
 */
public class StaticUtil {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static void startTask(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
