/*
 * Stand-in for com.example.internet_speed_testing (a JitPack-only library the registry does not
 * serve). Measures a real transfer on a background thread: it downloads fileSizeInBytes from the
 * download URL, then uploads as many bytes to the upload URL, and reports the speeds measured so
 * far (bytes per second) to the listener, from that thread, as the bytes move. It runs repeatTime
 * rounds, repeatInterval ms apart, and starts over after the last one while repeatWholeProcess is
 * set. A failed transfer ends the test.
 */
package com.example.internet_speed_testing;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class InternetSpeedBuilder {
    private static final long REPORT_EVERY_MS = 200L;

    private long fileSizeInBytes = 1_000_000L;
    private String downloadUrl;
    private String uploadUrl;
    private long repeatInterval;
    private boolean repeatWholeProcess;
    private long repeatTime = 1L;
    private OnEventInternetSpeedListener listener;
    private double downloadSpeed;
    private double uploadSpeed;

    public InternetSpeedBuilder() {
    }

    /** Reports come from the worker thread, so the activity is not needed. */
    public InternetSpeedBuilder(Activity activity) {
    }

    public InternetSpeedBuilder setFileSizeInBytes(long fileSizeInBytes) {
        this.fileSizeInBytes = fileSizeInBytes;
        return this;
    }

    public InternetSpeedBuilder setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public InternetSpeedBuilder setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
        return this;
    }

    public InternetSpeedBuilder setRepeatInterval(long repeatInterval) {
        this.repeatInterval = repeatInterval;
        return this;
    }

    public InternetSpeedBuilder setRepeatWholeProcess(boolean repeatWholeProcess) {
        this.repeatWholeProcess = repeatWholeProcess;
        return this;
    }

    public InternetSpeedBuilder setRepeatTime(long repeatTime) {
        this.repeatTime = repeatTime;
        return this;
    }

    public InternetSpeedBuilder setOnEventInternetSpeedListener(OnEventInternetSpeedListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        new Thread(() -> {
            try {
                do {
                    for (long round = 0; round < Math.max(1L, repeatTime); round++) {
                        if (round > 0) {
                            Thread.sleep(repeatInterval);
                        }
                        if (downloadUrl != null) {
                            download();
                        }
                        if (uploadUrl != null) {
                            upload();
                        }
                    }
                } while (repeatWholeProcess);
            } catch (IOException | InterruptedException e) {
                Log.w("InternetSpeedBuilder", "speed test stopped", e);
            }
        }, "InternetSpeedBuilder").start();
    }

    private void download() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
        connection.setRequestProperty("Range", "bytes=0-" + (fileSizeInBytes - 1));
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[16 * 1024];
            long start = System.nanoTime();
            long lastReport = 0L;
            long total = 0L;
            for (int n; total < fileSizeInBytes && (n = in.read(buffer)) > 0; ) {
                total += n;
                long elapsedMs = (System.nanoTime() - start) / 1_000_000L;
                if (elapsedMs - lastReport >= REPORT_EVERY_MS || total >= fileSizeInBytes) {
                    lastReport = elapsedMs;
                    downloadSpeed = total * 1000.0 / Math.max(1L, elapsedMs);
                    report();
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private void upload() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uploadUrl).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setFixedLengthStreamingMode(fileSizeInBytes);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        try {
            byte[] buffer = new byte[16 * 1024];
            long start = System.nanoTime();
            long lastReport = 0L;
            try (OutputStream out = connection.getOutputStream()) {
                for (long total = 0L; total < fileSizeInBytes; ) {
                    int n = (int) Math.min(buffer.length, fileSizeInBytes - total);
                    out.write(buffer, 0, n);
                    total += n;
                    long elapsedMs = (System.nanoTime() - start) / 1_000_000L;
                    if (elapsedMs - lastReport >= REPORT_EVERY_MS || total >= fileSizeInBytes) {
                        lastReport = elapsedMs;
                        uploadSpeed = total * 1000.0 / Math.max(1L, elapsedMs);
                        report();
                    }
                }
            }
            connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    private void report() {
        if (listener != null) {
            listener.onProgress(new ProgressionModel(downloadSpeed, uploadSpeed));
        }
    }

    public interface OnEventInternetSpeedListener {
        void onProgress(ProgressionModel progressionModel);
    }
}
