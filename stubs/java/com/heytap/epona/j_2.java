// Stand-in for the heytap Epona SDK's call dispatcher: runs at most 64 async calls, queues the rest.
package com.heytap.epona;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class j_2 {
    public final ExecutorService a = Executors.newCachedThreadPool();
    public final ArrayDeque<Runnable> b = new ArrayDeque<>();
    public final ArrayDeque<Runnable> c = new ArrayDeque<>();

    /** A call finished: it leaves the running queue and waiting calls take the free places. */
    public synchronized void a(Runnable call, boolean signalled) {
        c.remove(call);
        while (c.size() < 64 && !b.isEmpty()) {
            Runnable next = b.poll();
            c.add(next);
            a.execute(next);
        }
    }
}
