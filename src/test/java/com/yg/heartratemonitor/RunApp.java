package com.yg.heartratemonitor;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.widget.ListAdapter;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

// The app's start: Robolectric hosts MainActivity, a person allows the camera, and the shadow
// camera plays a fingertip beating at each pulse of -Dpulse (72 when none is given).
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    /**
     * At 30 frames a second a pulse of 72 repeats every 25 frames, about 833 ms.
     */
    static final int FRAMES_PER_SECOND = 30;

    @Test
    public void run() {
        ActivityController<MainActivity> controller = allowCamera(Robolectric.buildActivity(MainActivity.class).setup());
        MainActivity activity = controller.get();
        // Comma-separated pulses are measured one after another.
        for (String pulse : System.getProperty("pulse", "72").split(",")) {
            feed(activity.camera, Integer.parseInt(pulse.trim()));
            System.out.println("pulse " + pulse.trim() + ": " + activity.rateText.getText());
            ListAdapter rows = activity.historyList.getAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                System.out.println("    " + rows.getItem(i));
            }
            // Needed because measuring stops after one reading; the resume starts the next window.
            controller.pause().resume();
        }
    }

    // Taps Allow on the permission request; the screen then comes to the front again.
    static ActivityController<MainActivity> allowCamera(ActivityController<MainActivity> controller) {
        shadowOf(controller.get().getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // Resuming reruns onResume, which now passes the permission check and opens the camera.
        return controller.pause().resume();
    }

    // 11 seconds of YUV420SP frames whose red beats at pulse a minute; pulse 0 gives null frames.
    static void feed(Camera camera, int pulse) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int lumaSize = size.width * size.height;
        // Eleven seconds outlasts MEASURE_MILLIS, so exactly one window completes.
        for (int i = 0; i < 11 * FRAMES_PER_SECOND; i++) {
            byte[] frame = null;
            if (pulse > 0) {
                frame = new byte[lumaSize * 3 / 2];
                // One sine cycle takes 1800 / pulse frames, so pulse cycles fit in a minute.
                double beat = Math.sin(2 * Math.PI * pulse * i / (60.0 * FRAMES_PER_SECOND));
                // Luma swings from 88 to 168 around 128.
                Arrays.fill(frame, 0, lumaSize, (byte) (128 + 40 * beat));
                // Chroma of 128 zeroes the V term, so red follows luma alone.
                Arrays.fill(frame, lumaSize, frame.length, (byte) 128);
            }
            shadowOf(camera).invokePreviewCallback(frame);
            // Without advancing the clock every frame would share one time and the window would
            // never end.
            ShadowSystemClock.advanceBy(Duration.ofNanos(1_000_000_000L / FRAMES_PER_SECOND));
        }
    }
}
