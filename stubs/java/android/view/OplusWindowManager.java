// Stand-in for the vendor window manager (android.view.OplusWindowManager): records the forced densities it is given.
package android.view;

import android.os.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class OplusWindowManager {
    public static final List<int[]> forcedDensities = new ArrayList<>();

    public void setForcedDisplayDensityForUser(int displayId, int density, int userId) throws RemoteException {
        forcedDensities.add(new int[] {displayId, density, userId});
    }
}
