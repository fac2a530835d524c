/*
 * Robolectric tests drive MainActivity through RunApp: granting the camera, feeding eleven seconds
 * of synthetic pulse frames, then checking the shown text, the saved readings and the list order.
 * Each test gets a fresh activity.
 */
package com.yg.heartratemonitor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup resumes the activity before any grant, so the first onResume only requests the
     * permission.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

    @Test
    public void measuresShowsAndSavesTheRateOnce() {
        MainActivity activity = RunApp.allowCamera(controller).get();
        RunApp.feed(activity.camera, 72);
        // This feed arrives after measuring stopped, so it must leave the text and the single
        // saved row unchanged.
        RunApp.feed(activity.camera, 120);
        assertEquals("72 bpm", activity.rateText.getText().toString());
        ArrayList<ListModel> readings = new DataBase(activity).getAllData();
        assertEquals(1, readings.size());
        assertEquals("72", readings.get(0).getBpmValue());
        assertEquals("Normal", readings.get(0).getStatus());
        // Expects day/month/year, two spaces, then zero-padded hours, minutes and seconds.
        assertTrue(readings.get(0).getDateAndTime().matches("\\d\\d/\\d\\d/\\d{4}  \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void listsReadingsNewestFirst() {
        MainActivity activity = RunApp.allowCamera(controller).get();
        assertEquals(0, activity.historyList.getAdapter().getCount());
        RunApp.feed(activity.camera, 48);
        // A pause and resume reopens the camera and turns measuring back on for the second feed.
        controller.pause().resume();
        RunApp.feed(activity.camera, 120);
        ListAdapter rows = activity.historyList.getAdapter();
        assertEquals(2, rows.getCount());
        // The newest reading comes first, 120 is above 100 and so High, and 48 is below 60 and so
        // Low.
        assertTrue(rows.getItem(0).toString().startsWith("120 bpm  High  "));
        assertTrue(rows.getItem(1).toString().startsWith("48 bpm  Low  "));
    }

    @Test
    public void framesWithoutDataGiveNoReading() {
        MainActivity activity = RunApp.allowCamera(controller).get();
        // Pulse 0 sends null frames, which decode to red 0 and are all skipped.
        RunApp.feed(activity.camera, 0);
        assertEquals("Place your fingertip on the camera", activity.rateText.getText().toString());
        assertTrue(new DataBase(activity).getAllData().isEmpty());
    }

    @Test
    public void withoutPermissionOpensNoCameraAndRequestsIt() {
        assertNull(controller.get().camera);
        assertArrayEquals(new String[]{android.Manifest.permission.CAMERA},
                shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions);
    }
}
