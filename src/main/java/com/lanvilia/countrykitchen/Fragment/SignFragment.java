package com.lanvilia.countrykitchen.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lanvilia.countrykitchen.Globals;
import com.lanvilia.countrykitchen.Models.CustomerModels.Customer;
import com.lanvilia.countrykitchen.databinding.FragmentSignatureBinding;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Signature tab of the order screen. The customer signs on a pad and the signer's name is typed
 * below it. Nothing reaches Globals.CurrentOrder until AddOrder calls SaveSign, which it does when
 * the user leaves this tab and before the order is validated for saving.
 */
public class SignFragment extends Fragment {

    private final String TAG = "SignFragment";
    private FragmentSignatureBinding layoutSign;
    private SignaturePad signaturePad;
    /**
     * Set by the clear button. With no new strokes, SaveSign then removes the stored signature.
     */
    private boolean isSignatureCleared = false;
    /**
     * Kept until a signer name is saved, so an error sent while the view is being rebuilt (AddOrder
     * refreshes this tab and then calls showErrorMessage at once) still appears on the new view.
     */
    private String pendingErrorMessage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutSign = FragmentSignatureBinding.inflate(getLayoutInflater());
        signaturePad = new SignaturePad(getActivity());
        layoutSign.signature.addView(signaturePad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        isSignatureCleared = false;
        initViews();
        return layoutSign.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // SaveSign and makeViewEnabled do nothing while there is no view.
        layoutSign = null;
        signaturePad = null;
    }

    private void initViews() {
        try {
            // Any order type other than ORDER is labelled as a credit.
            if (Globals.CurrentOrder.getOrderType() == Globals.OrderType.ORDER.getValue()) {
                layoutSign.tvTitleOrderCreditNo.setText("Order No:");
            } else {
                layoutSign.tvTitleOrderCreditNo.setText("Credit No:");
            }
            layoutSign.tvOrderNo.setText(String.format("%s", Globals.CurrentOrder.getOrderNo()));
            layoutSign.totalOrder.setText(String.format("%s%s", Globals.CurrencySymbol,
                    Globals.getTwoDigitDisplayValueFromFloat(Globals.CurrentOrder.getOrderTotal())));

            // Order has no address field, so the address is only shown, from the current customer.
            layoutSign.customerAddress.setText(getCustomerAddress(Globals.CurrentCustomer));
            layoutSign.customerAddress.setKeyListener(null);
            layoutSign.customerAddress.setFocusable(false);

            if (Globals.CurrentOrder.getSignBy() != null)
                layoutSign.customerName.setText(Globals.CurrentOrder.getSignBy());

            // A signature already on the order is shown on the pad. New strokes are drawn over it.
            if (Globals.CurrentOrder.getSignBase64() != null && !Globals.CurrentOrder.getSignBase64().trim().isEmpty())
                signaturePad.setStoredSignature(Globals.getBitmapFromBase64String(Globals.CurrentOrder.getSignBase64()));

            layoutSign.clear.setOnClickListener(v -> {
                signaturePad.clear();
                isSignatureCleared = true;
                Globals.IsOrderModified = true;
            });

            makeViewEnabled(Globals.EditMode);

            if (pendingErrorMessage != null) {
                layoutSign.customerName.setError(pendingErrorMessage);
                layoutSign.customerName.requestFocus();
            }
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "initViews"), ex.getMessage());
        }
    }

    /**
     * The non-blank lines Address1 to Address4, one per line. A null customer gives "".
     */
    private String getCustomerAddress(Customer customer) {
        List<String> lines = new ArrayList<>();
        if (customer != null) {
            for (String line : new String[]{customer.getAddress1(), customer.getAddress2(), customer.getAddress3(), customer.getAddress4()}) {
                if (line != null && !line.trim().isEmpty())
                    lines.add(line.trim());
            }
        }
        return TextUtils.join("\n", lines);
    }

    /**
     * Writes the pad and the signer name to Globals.CurrentOrder. Strokes drawn on this visit
     * replace the signature with the pad's picture as Base64 PNG, named "<orderNo>.png" like the
     * file saveOrder writes to SignDetail. A cleared pad with no new strokes removes the
     * signature. A blank name is stored as null. IsOrderModified is set only when something changed.
     */
    public void SaveSign() {
        try {
            if (layoutSign == null || signaturePad == null || Globals.CurrentOrder == null)
                return;
            boolean isChanged = false;
            if (signaturePad.hasStrokes()) {
                Bitmap bitmap = signaturePad.getSignatureBitmap();
                if (bitmap != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    Globals.CurrentOrder.setSignBase64(Base64.encodeToString(out.toByteArray(), Base64.DEFAULT));
                    Globals.CurrentOrder.setSignatureFileName(String.format("%s%s", getOrderNoForSignature(), ".png"));
                    isChanged = true;
                }
            } else if (isSignatureCleared && Globals.CurrentOrder.getSignBase64() != null) {
                Globals.CurrentOrder.setSignBase64(null);
                Globals.CurrentOrder.setSignatureFileName(null);
                isChanged = true;
            }

            String signBy = layoutSign.customerName.getText() != null ? layoutSign.customerName.getText().toString().trim() : "";
            if (signBy.isEmpty())
                signBy = null;
            if (!Objects.equals(signBy, Globals.CurrentOrder.getSignBy())) {
                Globals.CurrentOrder.setSignBy(signBy);
                isChanged = true;
            }
            if (signBy != null)
                pendingErrorMessage = null;

            if (isChanged)
                Globals.IsOrderModified = true;
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "SaveSign"), ex.getMessage());
        }
    }

    /**
     * A new order has no number until saveOrder assigns one, so the number it will assign is used.
     */
    private String getOrderNoForSignature() {
        String orderNo = Globals.CurrentOrder.getOrderNo();
        if (orderNo == null || orderNo.isEmpty()) {
            if (Globals.CurrentOrder.getOrderType() == Globals.OrderType.ORDER.getValue())
                orderNo = Globals.formatOrderNo("O");
            else
                orderNo = Globals.formatOrderNo("C");
        }
        return orderNo;
    }

    /**
     * Shows the message as the error of the signer name field.
     */
    public void showErrorMessage(String msg) {
        pendingErrorMessage = msg;
        try {
            if (layoutSign != null) {
                layoutSign.customerName.setError(msg);
                layoutSign.customerName.requestFocus();
            }
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "showErrorMessage"), ex.getMessage());
        }
    }

    /**
     * Enables or disables the pad, the clear button and the signer name.
     */
    public void makeViewEnabled(boolean isEnable) {
        try {
            if (layoutSign == null)
                return;
            signaturePad.setEnabled(isEnable);
            layoutSign.clear.setEnabled(isEnable);
            layoutSign.customerName.setEnabled(isEnable);
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "DisableView"), ex.getMessage());
        }
    }

    /**
     * Records finger strokes in black on a white background. A stored signature, if set, is drawn
     * under the strokes, scaled to fit. Touches are ignored while disabled.
     */
    static class SignaturePad extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF storedSignatureRect = new RectF();
        private Bitmap storedSignature;
        private boolean hasStrokes = false;

        SignaturePad(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            setBackgroundColor(Color.WHITE);
            // Inside a ScrollView the host may be measured without a height limit, so the pad
            // keeps a usable minimum.
            setMinimumHeight((int) (200 * density));
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(3 * density);
        }

        void setStoredSignature(Bitmap bitmap) {
            storedSignature = bitmap;
            invalidate();
        }

        void clear() {
            storedSignature = null;
            path.reset();
            hasStrokes = false;
            invalidate();
        }

        boolean hasStrokes() {
            return hasStrokes;
        }

        /**
         * The pad as shown, at its own size. null before it has been laid out.
         */
        Bitmap getSignatureBitmap() {
            if (getWidth() <= 0 || getHeight() <= 0)
                return null;
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            draw(new Canvas(bitmap));
            return bitmap;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (storedSignature != null && storedSignature.getWidth() > 0 && storedSignature.getHeight() > 0) {
                float scale = Math.min((float) getWidth() / storedSignature.getWidth(), (float) getHeight() / storedSignature.getHeight());
                storedSignatureRect.set(0, 0, storedSignature.getWidth() * scale, storedSignature.getHeight() * scale);
                canvas.drawBitmap(storedSignature, null, storedSignatureRect, null);
            }
            canvas.drawPath(path, paint);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!isEnabled())
                return false;
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Keeps the surrounding ScrollView from taking the stroke as a scroll.
                    if (getParent() != null)
                        getParent().requestDisallowInterceptTouchEvent(true);
                    path.moveTo(x, y);
                    hasStrokes = true;
                    // Marked at once, as the cart buttons do, so leaving by Back still offers to
                    // save.
                    Globals.IsOrderModified = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    for (int i = 0; i < event.getHistorySize(); i++)
                        path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                    path.lineTo(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    path.lineTo(x, y);
                    break;
                default:
                    return false;
            }
            invalidate();
            return true;
        }
    }
}
