/*
 * Tests DelayedTask's schedule and cancel under Robolectric. Each test records the tick values and
 * the threads they arrive on, then polls the main looper in real time, because the timer fires off
 * the main thread and its result is delivered through the main looper. The tests check for one
 * tick of value 0 on the main looper's thread, no tick after an early cancel, and two ticks when
 * schedule is called twice before the first tick fires.
 */
package com.meltatix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * DelayedTask's chain (Observable.timer, observeOn the rxandroid main-thread scheduler,
 * subscribe) runs on the real RxJava and RxAndroid libraries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DelayedTaskTest {

    /**
     * Plain lists are enough because ticks are added on the main looper's thread, which is the
     * thread that idles it here.
     */
    private final List<Long> ticks = new ArrayList<>();
    private final List<Thread> threads = new ArrayList<>();

    /**
     * Returns at the first tick or when the time runs out; idle() runs whatever has been posted to
     * the main looper by then.
     */
    private void waitAndRunMainLooper(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && ticks.isEmpty()) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void tickArrivesOnceOnTheMainThread() throws Exception {
        new DelayedTask().schedule(20, tick -> {
            ticks.add(tick);
            threads.add(Thread.currentThread());
        });

        waitAndRunMainLooper(2000);

        assertEquals(1, ticks.size());
        // Observable.timer emits the single value 0L.
        assertEquals(0L, (long) ticks.get(0));
        // Compared by reference with the main looper's thread.
        assertTrue(threads.get(0) == Looper.getMainLooper().getThread());
    }

    @Test
    public void cancelBeforeTheDelayStopsTheTick() throws Exception {
        DelayedTask task = new DelayedTask();
        task.schedule(50, ticks::add);
        // Cancelled right after scheduling, well before the 50 ms delay; the 300 ms wait below is
        // long enough that a missed cancel would show up as a tick.
        task.cancel();

        waitAndRunMainLooper(300);

        assertTrue(ticks.isEmpty());
    }

    @Test
    public void aSecondScheduleStillTicksAfterTheFirstEnds() throws Exception {
        DelayedTask task = new DelayedTask();
        task.schedule(20, ticks::add);
        // A second schedule on the same task, 200 ms; the test expects both ticks, at 20 ms and at
        // 200 ms.
        task.schedule(200, ticks::add);

        long end = System.currentTimeMillis() + 2000;
        // Unlike waitAndRunMainLooper, keeps polling until two ticks arrive or 2 s pass.
        while (System.currentTimeMillis() < end && ticks.size() < 2) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, ticks.size());
    }
}
