/*
 * Defines three distinct coroutine Symbol markers for the registered, completed and cancelled
 * states.
 */
package app.state;

import kotlinx.coroutines.internal.Symbol;

public final class StateSymbols {
    public static final Symbol STATE_REG = new Symbol("STATE_REG");
    public static final Symbol STATE_COMPLETED = new Symbol("STATE_COMPLETED");
    public static final Symbol STATE_CANCELLED = new Symbol("STATE_CANCELLED");
}
