/*
 * Reads the available processor count once, at class initialization.
 */
package app.concurrency;

public final class ProcessorInfo {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
}
