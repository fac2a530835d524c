/*
 * Estimates a heart rate from the camera preview while the flash torch lights a fingertip.
 * onResume opens the camera and routes each preview frame to onPreviewFrame, which adds the
 * frame's average red to a running mean and counts a beat each time the red rises above that mean.
 * Ten seconds after the first usable frame, the beats give a rate that is classified, saved with a
 * timestamp, shown, and added to the history list. The counters are shared across frames:
 * startOver clears them, and measuring stays false after a result until the next resume.
 */
package com.yg.heartratemonitor;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

// Measures the rate from the red of the camera's frames under a fingertip, saves it and lists all.
public class MainActivity extends Activity implements Camera.PreviewCallback {
    /**
     * Length of one measurement window, counted from the first frame whose red average is nonzero.
     */
    private static final long MEASURE_MILLIS = 10000;

    TextView rateText;
    ListView historyList;
    Camera camera;
    private DataBase dataBase;
    private boolean measuring;
    private long startTime, firstBeatTime, lastBeatTime, redSum;
    private int frames, beats;
    private boolean aboveAverage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBase = new DataBase(this);
        rateText = new TextView(this);
        rateText.setText("Place your fingertip on the camera");
        historyList = new ListView(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(rateText);
        layout.addView(historyList);
        setContentView(layout);
        showHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without the grant, the camera stays null and the method returns after asking. Measuring
        // starts on a later resume once the permission is granted.
        if (checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 1);
            return;
        }
        camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
        try {
            // The preview needs a target, and a bare SurfaceTexture supplies one without putting
            // the image on screen.
            camera.setPreviewTexture(new SurfaceTexture(0));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
        measuring = true;
        startOver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // Nulling the field after release lets repeated pauses skip the release.
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!measuring)
            return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        int red = ImageProcessing.decodeYUV420SPtoRedAvg(data, size.width, size.height);
        // Frames that decode to 0, such as null data, neither start the window nor count as
        // frames.
        if (red == 0)
            return;
        long now = SystemClock.elapsedRealtime();
        if (frames == 0)
            startTime = now;
        frames++;
        redSum += red;
        // The mean already includes this frame, and the double cast keeps the fraction. For
        // example, red 150 after a sum of 1400 over 10 frames is above 140.
        boolean above = red > (double) redSum / frames;
        // Only the rise from below to above the mean counts, so a run of bright frames is one
        // beat.
        if (above && !aboveAverage) {
            if (beats == 0)
                firstBeatTime = now;
            lastBeatTime = now;
            beats++;
        }
        aboveAverage = above;
        if (now - startTime < MEASURE_MILLIS)
            return;
        // An interval needs two beats, so the window restarts with cleared counters and measuring
        // left on.
        if (beats < 2) {
            startOver();
            return;
        }
        // Rate is beat intervals over the first-to-last span. For example, 12 beats over 9000 ms
        // give 11 * 60000 / 9000 = 73.3, which rounds to 73.
        int bpm = (int) Math.round((beats - 1) * 60000.0 / (lastBeatTime - firstBeatTime));
        // Below 60 is Low, above 100 is High, and 60 to 100 inclusive is Normal.
        String status = bpm < 60 ? "Low" : bpm > 100 ? "High" : "Normal";
        dataBase.insertBpm(String.valueOf(bpm), status, new DateAndTime().DateNTime());
        rateText.setText(bpm + " bpm");
        showHistory();
        // Later frames are ignored until onResume sets this again.
        measuring = false;
    }

    private void startOver() {
        frames = 0;
        beats = 0;
        redSum = 0;
        aboveAverage = false;
    }

    /**
     * Rebuilds the whole list from every stored reading, in the order getAllData returns them,
     * formatted as "72 bpm  Normal  <date>".
     */
    private void showHistory() {
        ArrayList<String> rows = new ArrayList<String>();
        for (ListModel reading : dataBase.getAllData()) {
            rows.add(reading.getBpmValue() + " bpm  " + reading.getStatus() + "  " + reading.getDateAndTime());
        }
        historyList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }
}
