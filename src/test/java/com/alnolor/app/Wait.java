package com.alnolor.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * Answers from Volley's and the executor's threads reach the main looper only when the test idles
 * it (Robolectric's PAUSED looper): let the looper's clock run as long as the test sleeps, check,
 * until the deadline.
 */
public final class Wait {
    public interface Condition {
        boolean ok() throws Exception;
    }

    private Wait() {
    }

    public static void until(String what, long timeoutMillis, Condition condition) throws Exception {
        long deadline = System.nanoTime() + timeoutMillis * 1000000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            if (condition.ok()) {
                return;
            }
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out after " + timeoutMillis + " ms waiting for " + what);
            }
            Thread.sleep(10);
        }
    }
}
