package com.lanvilia.countrykitchen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilia.countrykitchen.R;

/**
 * Reads one product code and returns it to the caller as RESULT_OK with the String extra
 * "result". The code comes from a hand-held scanner in keyboard-wedge mode, which types it into
 * the field and presses Enter, or is typed by the user, who then taps the button. Leaving with
 * Back returns RESULT_CANCELED.
 */
public class BarcodeScannerActivity extends AppCompatActivity {

    private static final String EXTRA_RESULT = "result";

    private EditText barcodeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_scanner);
        barcodeInput = findViewById(R.id.barcodeInput);
        Button btnDone = findViewById(R.id.btnDone);

        btnDone.setOnClickListener(v -> returnResult());
        // A wedge scanner ends the code with Enter, which arrives either as the IME action or as
        // a hardware key event.
        barcodeInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                returnResult();
                return true;
            }
            return false;
        });
        barcodeInput.requestFocus();
    }

    /**
     * An empty field returns nothing and keeps the screen open.
     */
    private void returnResult() {
        String code = barcodeInput.getText() != null ? barcodeInput.getText().toString().trim() : "";
        if (code.isEmpty())
            return;
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, code);
        setResult(RESULT_OK, data);
        finish();
    }
}
