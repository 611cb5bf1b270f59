package com.lorvatec.activity;

/**
 * The scanner under the name the Kotlin home page starts.
 */
public class CaptureActivity extends CommonScanActivity {
}
