package app.concurrency;

import kotlinx.coroutines.DebugStringsKt;

public abstract class AbstractMapper {
    public abstract Object apply(Object obj);

    /**
     * Final, so every subclass prints its simple class name, "@", then its hex address.
     */
    @Override
    public final String toString() {
        return getClass().getSimpleName() + "@" + DebugStringsKt.getHexAddress(this);
    }
}
