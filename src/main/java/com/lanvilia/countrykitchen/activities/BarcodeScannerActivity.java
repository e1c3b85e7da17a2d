package com.lanvilia.countrykitchen.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lanvilia.countrykitchen.R;

/**
 * Scans one barcode with the camera and returns its text to the caller as RESULT_OK with the
 * String extra "result". Leaving with Back returns RESULT_CANCELED.
 */
public class BarcodeScannerActivity extends AppCompatActivity {

    private DecoratedBarcodeView barcodeScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_scanner);
        barcodeScannerView = findViewById(R.id.barcodeScannerView);
        barcodeScannerView.decodeSingle(barcodeResult -> {
            setResult(RESULT_OK, new Intent().putExtra("result", barcodeResult.getText()));
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        barcodeScannerView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeScannerView.pause();
    }
}
