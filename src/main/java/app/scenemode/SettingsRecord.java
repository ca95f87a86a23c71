/*
 * Holds one mutable static int, powerPercentCurr, for process-wide access.
 */
package app.scenemode;

public final class SettingsRecord {
    public static int powerPercentCurr;
}
