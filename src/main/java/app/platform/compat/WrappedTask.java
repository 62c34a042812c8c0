/*
 * Runs one of two jobs chosen by kind: kind 0 does journal maintenance on a SyncManager, and kind
 * 1 runs a wrapped Callable and turns its outcome into a result value. Any other kind, and apply
 * for every input, just return target cast to RuntimeException.
 */
package app.platform.compat;

import java.io.IOException;
import java.util.concurrent.Callable;

import app.result.Results;
import app.failure.TaskFailure;
import app.value.ValueHolder;

import io.reactivex.rxjava3.functions.Function;

public final class WrappedTask implements Callable, Function {
    public final Object target;
    public final int kind;

    public WrappedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object o) {
        return (RuntimeException) this.target;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                SyncManager syncManager = (SyncManager) this.target;
                // Trimming and rebuilding run under the manager's monitor, and a null
                // journalWriter skips both.
                synchronized (syncManager) {
                    SyncManager manager = (SyncManager) this.target;
                    if (manager.journalWriter == null) {
                        return null;
                    }
                    manager.trimToSize();
                    if (((SyncManager) this.target).journalRebuildRequired()) {
                        ((SyncManager) this.target).rebuildJournal();
                        ((SyncManager) this.target).redundantOpCount = 0;
                    }
                    return null;
                }
            case 1:
                Object result;
                try {
                    result = ((Callable) this.target).call();
                } catch (Exception e) {
                    return Results.failure(new TaskFailure(1, e));
                }
                return new ValueHolder(result);
            default:
                return (RuntimeException) this.target;
        }
    }
}
