package app.concurrency;

import app.concurrency.l_2;

/**
 * Wraps an l_2 node; toString prints it as Removed[node].
 */
public final class RemovedNode {
    public final l_2 node;

    public RemovedNode(l_2 node) {
        this.node = node;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.node + "]";
    }
}
