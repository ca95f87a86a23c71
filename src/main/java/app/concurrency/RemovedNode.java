package app.concurrency;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

/**
 * Wraps a list node; toString prints it as Removed[node].
 */
public final class RemovedNode {
    public final LockFreeLinkedListNode node;

    public RemovedNode(LockFreeLinkedListNode node) {
        this.node = node;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.node + "]";
    }
}
