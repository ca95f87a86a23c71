/*
 * Extends an in-memory matrix cursor so callers can attach a Bundle through the public mExtras
 * field.
 */
package ui.provider;

import android.database.MatrixCursor;
import android.os.Bundle;

/**
 * A simple {@link MatrixCursor} with extras support.
 */
public final class ExtrasMatrixCursor extends MatrixCursor {
    public static final String[] COLUMNS = new String[] { "col" };
    public Bundle mExtras;

    public ExtrasMatrixCursor(String[] columnNames) {
        super(columnNames);
    }

    @Override
    public Bundle getExtras() {
        // Returns null until a caller assigns mExtras.
        return mExtras;
    }
}
