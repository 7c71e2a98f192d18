package com.obdanor.zxing.bingoogolapple.core;

import com.google.zxing.BarcodeFormat;

/**
 * One scanned code: its text, its format and when it was scanned (ms).
 */
public class ScanRecord {

    public String text;
    public BarcodeFormat format;
    public long time;

    public ScanRecord() {
    }

    public ScanRecord(String text, BarcodeFormat format, long time) {
        this.text = text;
        this.format = format;
        this.time = time;
    }
}
