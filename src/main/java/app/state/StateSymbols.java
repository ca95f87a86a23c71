package app.state;

import app.internal.Symbol;

/**
 * Shared state markers, each created once when the class is first loaded.
 */
public final class StateSymbols {
    public static final Symbol STATE_REG = new Symbol("STATE_REG", 3);
    public static final Symbol STATE_COMPLETED = new Symbol("STATE_COMPLETED", 3);
    public static final Symbol STATE_CANCELLED = new Symbol("STATE_CANCELLED", 3);
}
