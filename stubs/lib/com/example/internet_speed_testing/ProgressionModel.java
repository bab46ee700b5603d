/*
 * Stand-in for com.example.internet_speed_testing (a JitPack-only library the registry does not
 * serve): one progress report of a speed test, speeds in bytes per second.
 */
package com.example.internet_speed_testing;

public class ProgressionModel {
    private final double downloadSpeed;
    private final double uploadSpeed;

    public ProgressionModel(double downloadSpeed, double uploadSpeed) {
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
    }

    public double getDownloadSpeed() {
        return downloadSpeed;
    }

    public double getUploadSpeed() {
        return uploadSpeed;
    }
}
