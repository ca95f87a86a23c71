/*
 * Checks what the manifest's application class sets up in onCreate: a shared app instance, the
 * tracking context, two fields of a library singleton, and a cached font scale and density taken
 * from the current configuration. It then shows the torch callback mirroring the camera's torch
 * state into the shared enabled flag.
 */
package com.coloros.scenemode.simplemode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import app.flashlight.FlashlightTask;
import app.track.TrackReporter;
import com.coloros.shortcut.FunctionSpecManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import seedling.support.SeedlingUtils;

/** J1: the manifest starts SimplemodeApplication, whose onCreate sets up tracking, IPC, the caches and the torch callback. */
@RunWith(RobolectricTestRunner.class)
public class SimplemodeApplicationTest {
    @Test
    public void onCreateFromTheManifestInitialisesTheAppAndListensToTheTorch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SimplemodeApplication);
        assertSame(app, SimplemodeApplication.AppHelper.getINSTANCE());
        assertSame(app, TrackReporter.initContext);
        assertTrue(com.oplus.epona.c.a().d instanceof SeedlingUtils);
        assertSame(app, com.oplus.epona.c.a().j);
        // The cached values must equal the configuration exactly, hence the zero tolerance on the
        // font scale.
        assertEquals(app.getResources().getConfiguration().fontScale, SimplemodeApplication.AppHelper.getFontScale(), 0f);
        assertEquals(app.getResources().getConfiguration().densityDpi, SimplemodeApplication.AppHelper.getDensityDpi());

        // The torch callback is registered once per process: re-register it with this app, since an
        // earlier test's app in the same JVM may hold it.
        FlashlightTask.getInstance().unregisterTorchCallback(app);
        FlashlightTask.getInstance().registerTorchCallback(app);
        // A back-facing camera with a flash is added so that the torch mode can be set on camera
        // 0.
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(flash).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(cameras).addCamera("0", flash);
        // Turning the torch on sets enabled and turning it off clears it, so the callback follows
        // both directions.
        cameras.setTorchMode("0", true);
        assertTrue(FunctionSpecManager.Companion.getInstance().getEnabled());
        cameras.setTorchMode("0", false);
        assertEquals(false, FunctionSpecManager.Companion.getInstance().getEnabled());
    }
}
