package app.concurrency;

import g3.F_2;

public abstract class AbstractMapper {
    public abstract Object apply(Object obj);

    /**
     * Final, so every subclass prints its simple class name, "@", then F_2.c(this).
     */
    @Override
    public final String toString() {
        return getClass().getSimpleName() + "@" + F_2.c(this);
    }
}
