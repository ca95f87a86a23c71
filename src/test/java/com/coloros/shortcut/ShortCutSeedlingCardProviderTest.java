/*
 * Tests the seedling card provider through ContentResolver.call on its authority, then reads what
 * it pushed from SeedlingTool.updates, a list of (card, data) pairs. A card is created and shown,
 * and its data must list the added cards and the torch state. Routing the flashlight code twice
 * through SeedingRouterActivity must switch a fake back camera's torch on and then off. Each time,
 * the latest update for CARD must mirror that state.
 */
package com.coloros.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import app.flashlight.FlashlightTask;
import com.oplus.pantanal.seedling.bean.SeedlingCard;
import com.oplus.pantanal.seedling.util.SeedlingTool;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class ShortCutSeedlingCardProviderTest {
    private static final String AUTHORITY = "content://com.coloros.scenemode.seedling.shortcut";
    /**
     * The card id is passed as the call argument, and lastData matches it exactly against each
     * update's card id.
     */
    private static final String CARD = "536878349&7&0";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The torch task and its flag live for the whole process; start each test with no callback and the torch off.
        FlashlightTask.getInstance().unregisterTorchCallback(app);
        FunctionSpecManager.InstanceHolder.INSTANCE.getInstance().setEnabled(false);
    }

    /**
     * Calls the provider method with CARD as its argument, then returns the newest data pushed for
     * that card. The result is null if nothing was pushed for it.
     */
    private JSONObject host(String method) throws Exception {
        app.getContentResolver().call(android.net.Uri.parse(AUTHORITY), method, CARD, null);
        return lastData();
    }

    /**
     * The loop keeps overwriting data, so the last matching update wins. For example, updates for
     * CARD after onCardCreate and again after onShow give the onShow data.
     */
    private JSONObject lastData() {
        JSONObject data = null;
        for (kotlin.Pair<SeedlingCard, JSONObject> update : SeedlingTool.updates) {
            if (update.getFirst().getCardId().equals(CARD)) data = update.getSecond();
        }
        return data;
    }

    /**
     * Code "4" is the flashlight route. Each call builds a fresh activity, so two calls toggle the
     * torch on and then off.
     */
    private void routeFlashlight() {
        Intent intent = new Intent(app, SeedingRouterActivity.class).putExtra("cardCode", "4");
        Robolectric.buildActivity(SeedingRouterActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shownCardHoldsTheAddedCardsAndTheTorchState() throws Exception {
        host("onCardCreate");
        JSONObject data = host("onShow");

        JSONArray cards = data.getJSONArray("cards");
        assertEquals(4, cards.length());
        assertEquals("1", cards.getJSONObject(0).get("cardCode"));
        assertEquals("4", cards.getJSONObject(3).get("cardCode"));
        assertFalse(data.getBoolean("flashlight"));
    }

    @Test
    public void flashlightCardTurnsTheTorchOnThenOffAndRefreshesTheCard() throws Exception {
        CameraManager cameras = app.getSystemService(CameraManager.class);
        // A back-facing camera "0" with a flash is registered so the torch has a device to switch.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(back);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(cameras).addCamera("0", back);
        // The card is created first, so lastData can find the refresh pushed for it after each
        // route.
        host("onCardCreate");

        routeFlashlight();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertTrue(lastData().getBoolean("flashlight"));

        routeFlashlight();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertFalse(lastData().getBoolean("flashlight"));
    }
}
