package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

/**
 * Process-wide queue of activity results (ActivityResultEvent) for the fragments of the return
 * screens. postQueue may be called from any thread; the event is added on the main thread, in
 * the order posted. Nothing in the app takes events from the queue yet (the fragments receive
 * their own results through FragmentActivity), so it keeps only the latest MAX_EVENTS events.
 */
public class ActivityResultBus {

    private static final int MAX_EVENTS = 10;

    private static ActivityResultBus instance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<Object> mQueue = new ArrayDeque<>();

    public static synchronized ActivityResultBus getInstance() {
        if (instance == null) {
            instance = new ActivityResultBus();
        }
        return instance;
    }

    public void postQueue(final Object event) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mQueue.size() == MAX_EVENTS) {
                    mQueue.removeFirst();
                }
                mQueue.addLast(event);
            }
        });
    }
}
