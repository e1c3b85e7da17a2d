/*
 * Shows a dialog that asks for a PIN before a master reset goes ahead. onCreateView inflates the
 * layout and routes the reset, cancel and close-icon clicks to onClick. Only a matching PIN
 * dismisses the dialog and calls the listener that was passed to the constructor. Both callbacks
 * catch any exception and log it through Globals.logFile instead of letting it escape.
 */
package com.lanvilia.countrykitchen.Fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.lanvilia.countrykitchen.Globals;
import com.lanvilia.countrykitchen.R;
import com.lanvilia.countrykitchen.databinding.DialogConfirmMasterResetBinding;
import com.lanvilia.countrykitchen.listeners.OnConfirmClickListener;

import java.util.Objects;

public class MasterResetConfirmDialog extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "MasterResetConfirmDialog";
    private DialogConfirmMasterResetBinding layoutMasterReset;
    /**
     * Set only by the one-argument constructor, so it is null when the framework rebuilds the
     * dialog through the empty constructor.
     */
    private OnConfirmClickListener onConfirmClickListener;

    /** Used by the framework when it recreates the dialog, which then has no listener. */
    public MasterResetConfirmDialog() {
    }

    public MasterResetConfirmDialog(OnConfirmClickListener dialogClickListener) {
        this.onConfirmClickListener = dialogClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            layoutMasterReset = DialogConfirmMasterResetBinding.inflate(getLayoutInflater());
            // A recreated dialog could not reset anything, so it closes and the user opens it again.
            if (onConfirmClickListener == null) dismiss();
            // Clearing the window background lets the layout's own shape show without the default
            // dialog frame. requestFeature has to run before the dialog's content is set, which is
            // why it happens here in onCreateView.
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }

            layoutMasterReset.btnReset.setOnClickListener(this);
            layoutMasterReset.btnCancel.setOnClickListener(this);
            layoutMasterReset.ivCancel.setOnClickListener(this);
        } catch (Exception e) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, "onCreateView()", e.getLocalizedMessage());
        }
        return layoutMasterReset.getRoot();
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btn_reset:
                    // The text is compared exactly with a fixed PIN, with no trimming, so leading
                    // or trailing spaces fail. Dismissal comes first, so the reset starts with the
                    // dialog already closing.
                    if (Objects.requireNonNull(layoutMasterReset.edtPin.getText()).toString().equals("3927")) {
                        dismiss();
                        onConfirmClickListener.onYesClicked();
                    } else {
                        // A wrong PIN keeps the dialog open, marks the field with an error and
                        // puts focus back on it for another try.
                        layoutMasterReset.edtPin.setError("Incorrect PIN!");
                        layoutMasterReset.edtPin.requestFocus();
                    }
                    break;
                // The close icon and the cancel button share this branch: they close the dialog
                // without calling the listener.
                case R.id.iv_cancel:
                case R.id.btn_cancel:
                    dismiss();
                    break;
            }
        } catch (Exception e) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, "onClick()", e.getLocalizedMessage());
        }
    }
}
