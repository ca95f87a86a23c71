/*
 * Defers one of three calls behind a single Runnable, chosen by kind when it runs: 0 sets a
 * COUIButton's text with a buffer type, 1 calls the private query$lambda$7 of
 * QueryInterceptorDatabase through LibraryLambdasKt.callPrivate, and any other kind completes a
 * SettableFuture with the future from WorkerUpdater.updateWorkImpl. The three Object fields hold
 * that case's arguments and are cast only in run.
 */
package app.button.layout;

import android.widget.TextView;

import androidx.room.QueryInterceptorDatabase;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.utils.futures.SettableFuture;

import com.garberex.appcompat.button.COUIButton;

public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;
    public final Object target;

    public DispatchRunnable(Object target, Object first, int kind, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Casts happen here, not in the constructor, so a field whose type doesn't match its kind
        // fails with ClassCastException only when the task runs.
        switch (this.kind) {
            case 0:
                COUIButton.a((COUIButton) this.target, (CharSequence) this.first, (TextView.BufferType) this.second);
                return;
            case 1:
                LibraryLambdasKt.callPrivate(QueryInterceptorDatabase.class, "query$lambda$7", null, (QueryInterceptorDatabase) this.target, (String) this.first, (Object[]) this.second);
                return;
            // Every kind other than 0 and 1 lands here, so a wrong kind runs the work-update path.
            default:
                ((SettableFuture) this.target).setFuture(WorkerUpdater.updateWorkImpl((WorkManagerImpl) this.first, (WorkRequest) this.second));
                return;
        }
    }
}
