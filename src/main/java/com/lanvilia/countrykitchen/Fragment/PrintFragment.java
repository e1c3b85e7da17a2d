/*
 * Shows a summary of the current global order and prints it as a docket or delivery note on a
 * Bluetooth label printer. A docket or delivery-note tap saves the order and calls findBT. findBT
 * makes sure Bluetooth is on, using onActivityResult when it is not, then calls pairBT. pairBT
 * picks the bonded device whose name equals Globals.printerPort and runs sendData off the UI
 * thread. sendData gathers names, messages and totals for Print4Inch, which builds CPCL text,
 * starts the order upload, writes the label (plus the signature for a delivery note) and closes
 * the connection. The fields sendImage, match, deviceMAC and connection carry state between these
 * steps.
 */
package com.lanvilia.countrykitchen.Fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lanvilia.countrykitchen.FoodManDBFlow;
import com.lanvilia.countrykitchen.Globals;
import com.lanvilia.countrykitchen.Models.CustomerModels.Customer;
import com.lanvilia.countrykitchen.Models.GlobalMessageModel.GlobalMessageModel;
import com.lanvilia.countrykitchen.R;
import com.lanvilia.countrykitchen.activities.AddOrder;
import com.lanvilia.countrykitchen.activities.SettingsActivity;
import com.lanvilia.countrykitchen.databinding.FragmentPrintBinding;
import com.lanvilia.countrykitchen.listeners.OnConfirmClickListener;
import com.zebra.sdk.comm.BluetoothConnection;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.graphics.internal.ZebraImageAndroid;
import com.zebra.sdk.printer.ZebraPrinter;
import com.zebra.sdk.printer.ZebraPrinterFactory;
import com.zebra.sdk.printer.ZebraPrinterLanguageUnknownException;

import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public class PrintFragment extends Fragment {

    /**
     * View binding created in onCreateView; every method that touches the buttons or shows a
     * bottom message needs it to exist.
     */
    private FragmentPrintBinding layoutPrint;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Opened by Print4Inch for one print job and set back to null by closeBT, which runs in
     * Print4Inch's finally block and in onDestroy.
     */
    private Connection connection;
    /**
     * sb holds the main label and sbPrint the signature footer label; Print4Inch creates fresh
     * builders for each job, so nothing carries over between prints.
     */
    private SpannableStringBuilder sb, sbPrint;
    private final String TAG = "PrintFragment";
    /**
     * Bluetooth address of the matched printer, written by pairBT just before sendData runs and
     * read when Print4Inch opens the connection.
     */
    private String deviceMAC;
    /**
     * sendImage is set by the tapped button, false for a docket and true for a delivery note, and
     * decides whether the signature block is printed. match becomes true in pairBT and is never
     * set back to false in this code.
     */
    private boolean sendImage=false, match=false;


    /**
     * Toggles the three output buttons between white enabled text and grey disabled text. pairBT
     * disables them while a job runs, and the print callbacks re-enable them on success or on any
     * print error. Enabling leaves the delivery-note button untouched when the order has no
     * signature, so it keeps whatever state initViews gave it. Any failure, including a detached
     * fragment with no activity, is only logged.
     */
    public void makeViewEnabled(boolean isEnable){
        try{
            if(isEnable){
                if(Globals.CurrentOrder.getSignBase64()!=null){
                    layoutPrint.deliveryNote.setEnabled(true);
                    layoutPrint.deliveryNote.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), android.R.color.white));
                }

                layoutPrint.email.setEnabled(true);
                layoutPrint.email.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), android.R.color.white));

                layoutPrint.docket.setEnabled(true);
                layoutPrint.docket.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), android.R.color.white));
            }
            else
            {
                layoutPrint.docket.setEnabled(false);
                layoutPrint.docket.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), android.R.color.darker_gray));

                layoutPrint.deliveryNote.setEnabled(false);
                layoutPrint.deliveryNote.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.darker_gray));

                layoutPrint.email.setEnabled(false);
                layoutPrint.email.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.darker_gray));
            }
        } catch (
                Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "DisableView"), ex.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run after the binding exists because it writes straight into the bound
        // views.
        layoutPrint = FragmentPrintBinding.inflate(getLayoutInflater());
        initViews();

        layoutPrint.docket.setOnClickListener(new View.OnClickListener()  {
            public void onClick(View v) {
                // A docket prints without the signature, and its label ends with a separator line
                // instead of leaving room for a footer.
                sendImage=false;
                try {
                    // The modified date is stamped before saving, and findBT runs only when
                    // saveOrder(true) returns true, so a failed save prints nothing.
                    Globals.CurrentOrder.setModifiedDateDate(Globals.currentDateTime());
                    if (Globals.saveOrder(true))
                        findBT();
                } catch (Exception ex) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "docket click"), ex.getMessage());
                }
            }
        });

        layoutPrint.deliveryNote.setOnClickListener(new View.OnClickListener()  {
            public void onClick(View v) {
                // A delivery note needs a signature that is not blank. Without one, a dialog is
                // shown whose Yes action casts the activity to AddOrder to jump to the signature
                // page, so this path only works inside that activity.
                if(Globals.CurrentOrder.getSignBase64()!=null && !Globals.CurrentOrder.getSignBase64().trim().isEmpty()) {
                    sendImage = true;
                    try {
                        Globals.CurrentOrder.setModifiedDateDate(Globals.currentDateTime());
                        if (Globals.saveOrder(true))
                            findBT();
                    } catch (Exception ex) {
                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "deliveryNote click"), ex.getMessage());
                    }
                }
                else {
                    Globals.showMessageDialog(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.msg_add_customer_signature), false, new OnConfirmClickListener() {
                        @Override
                        public void onYesClicked() {
                            ((AddOrder) Objects.requireNonNull(getActivity())).openAndSetErrorAtSignFragment();
                        }
                        @Override
                        public void onCancelClicked() {}
                    });
                }
            }
        });

        layoutPrint.email.setOnClickListener(new View.OnClickListener()  {
            public void onClick(View v) {
                try {
                    // Nothing is sent from here. The order is only marked for email with its
                    // send-mail flag set, the button is disabled and a queued message is shown.
                    Globals.CurrentOrder.setOrderToCustomer(Globals.OrderToCustomer.EMAIL.getValue());
                    Globals.CurrentOrder.setSendMail(true);
                    layoutPrint.email.setEnabled(false);
                    Globals.setProgressBarStatusAtBottom(getActivity(), layoutPrint.getRoot(), getResources().getString(R.string.msg_email_docket_has_been_queued), false, false, Globals.MessageType.GenericError, true, null);
                } catch (Exception ex) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "email click"), ex.getMessage());
                }
            }
        });

        return layoutPrint.getRoot();
    }

    /**
     * Sets the headings from the order type. CREDIT gets refund wording, ORDER gets an
     * order-number heading, and every other type falls through to the credit-number heading. Each
     * time the view is built, the order is reset to PRINT with sendMail false, so an earlier email
     * choice is cleared.
     */
    private void initViews(){
        if (Globals.CurrentOrder.getOrderType() == Globals.OrderType.CREDIT.getValue()) {
            layoutPrint.tvTitleQtyDelivered.setText("QTY Refunded");
            layoutPrint.tvTitleOrderTotal.setText("Credit Total");
        }
        else {
            layoutPrint.tvTitleQtyDelivered.setText("QTY Delivered");
            layoutPrint.tvTitleOrderTotal.setText("Order Total");
        }
        if (Globals.CurrentOrder.getOrderType() == Globals.OrderType.ORDER.getValue()) {
            layoutPrint.tvTitleOrderCreditNo.setText("Order No:");
        }
        else {
            layoutPrint.tvTitleOrderCreditNo.setText("Credit No:");
        }
        Globals.CurrentOrder.setOrderToCustomer(Globals.OrderToCustomer.PRINT.getValue());
        Globals.CurrentOrder.setSendMail(false);

        // Values are filled in only for an order that already has a number; otherwise the labels
        // keep their layout defaults.
        if(Globals.CurrentOrder.getOrderNo()!=null) {
            try {
                layoutPrint.customerName.setText(Globals.CurrentCustomer.getName());
                layoutPrint.orderTotal.setText(String.format("%s%s", Globals.CurrencySymbol, Globals.getTwoDigitDisplayValueFromFloat(Globals.CurrentOrder.getOrderTotal())));
                if(Globals.CurrentOrder.getSignBase64()!=null) {
                    layoutPrint.deliveryNote.setEnabled(true);
                    layoutPrint.deliveryNote.setBackgroundResource(R.drawable.button_background_blue);
                }
                else{
                    layoutPrint.deliveryNote.setEnabled(false);
                    layoutPrint.deliveryNote.setBackgroundResource(R.drawable.button_disabled_background);
                }
                // Sums the item quantities, e.g. items of 3 and 2 show 5.
                int totalQty = 0;
                for (int i = 0; i < Globals.CurrentOrder.getOrderItemList().size(); i++) {
                    totalQty += Globals.CurrentOrder.getOrderItemList().get(i).getQuantity();
                }
                layoutPrint.qtyDelivered.setText(String.format("%d", totalQty));
                layoutPrint.tvOrderNo.setText(String.format("%s", Globals.CurrentOrder.getOrderNo()));
                layoutPrint.printDate.setText(Globals.cDateTimeToString(Globals.CurrentOrder.getCreatedDateDate()));
                // Button state follows the global edit mode, which Print4Inch sets to true after a
                // successful upload.
                makeViewEnabled(Globals.EditMode);
            } catch (Exception ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "error"), ex.getMessage());
            }
        }
    }

    /**
     * Setting the field to null after closing makes a second call a no-op, so the finally block in
     * Print4Inch and onDestroy can both call it.
     */
    void closeBT()
    {
        try
        {
            if(connection!=null) {
                connection.close();
                connection=null;
            }
        }
        catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "closeBT"), ex.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            closeBT();
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onDestroy"), ex.getMessage());
        }
    }

    /**
     * Runs on a background thread started by pairBT. The customer name from the database lookup by
     * account ref wins over the name stored on the order. Each message is used only when it is
     * enabled and not null; otherwise it stays empty, and Print4Inch skips empty messages. The
     * weight is always passed as 0, so no weight line is printed from here.
     */
    void sendData() {
        if(match) {
            try {
                String customerName = Globals.CurrentOrder.getCustomerName();
                String customerMessage = "";
                Customer customer = FoodManDBFlow.getCustomerByAccountRef(Globals.CurrentOrder.getCustomerAccountRef());
                if (customer != null) {
                    if (customer.isMessageEnabled() && customer.getMessage() != null) {
                        customerMessage = customer.getMessage();
                    }
                    customerName = customer.getName();
                }

                String companyMessage = "";
                GlobalMessageModel globalMessage = FoodManDBFlow.getGlobalMessageDB();
                if ((globalMessage != null) && (globalMessage.isEnabled() && globalMessage.getValue() != null)) {
                    companyMessage = globalMessage.getValue();
                }

                int totalQty = 0;
                for (int i = 0; i < Globals.CurrentOrder.getOrderItemList().size(); i++) {
                    // Each item has its own try, so a failing item is logged and only its quantity
                    // is left out of the total.
                    try {
                        totalQty += Globals.CurrentOrder.getOrderItemList().get(i).getQuantity();
                    }
                    catch (Exception ex){
                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s %s", "getOrderItemList()", Globals.CurrentOrder.getOrderItemList()), ex.getMessage());
                    }
                }

                Print4Inch(customerName, customerMessage, companyMessage, 0, totalQty);
            } catch (Exception ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "sendData"), ex.getMessage());
            }
        }
        else
        {
            // Shown when no bonded device has matched the configured printer name.
            Globals.setProgressBarStatusAtBottom(getActivity(), layoutPrint.getRoot(), getResources().getString(R.string.msg_printer_not_connected), false, false, Globals.MessageType.GenericError, true, null);
        }
    }

    /**
     * A null default adapter means the device has no Bluetooth. If Bluetooth is off, the system
     * enable request goes out with request code 0 and onActivityResult continues the flow;
     * otherwise pairing starts at once.
     */
    void findBT()
    {
        try
        {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if(mBluetoothAdapter==null) {
                Globals.setProgressBarStatusAtBottom(getActivity(), layoutPrint.getRoot(), getResources().getString(R.string.msg_bluetooth_adapter_not_available), false, false, Globals.MessageType.GenericError, true, null);
                return;
            }
            if(!mBluetoothAdapter.isEnabled())
            {
                Intent enableBluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBluetoothIntent, 0);
            }
            else {
                pairBT();
            }
        }
        catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "findBT"), ex.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is Activity.RESULT_CANCELED, so any other result for request 0 means
        // Bluetooth was switched on and pairing can go on. A cancel shows the enable-Bluetooth
        // message.
        if(resultCode!=0)
        {
            if(requestCode==0)
            {
                try {
                    pairBT();
                } catch (Exception ex) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", resultCode), ex.getMessage());
                }
            }
        }
        else {
            Globals.setProgressBarStatusAtBottom(getActivity(), layoutPrint.getRoot(), getResources().getString(R.string.msg_pls_enable_bluetooth), false, false, Globals.MessageType.GenericError, true, null);
        }
    }

    /**
     * Runs on the background thread from sendData, so all dialog and view work is posted to the UI
     * thread. It builds one CPCL label in sb, using cusPos as the running y coordinate in dots,
     * and prefixes the header only at the end because the header carries the total label height.
     * After printing or failing, the finally block always closes the connection.
     */
    public void Print4Inch(String customer, String message, String companyMessage, int weight, int totalQty) {
        try {
            Objects.requireNonNull(getActivity()).runOnUiThread(() -> Globals.showMessageDialog(getActivity(), getResources().getString(R.string.please_wait)));
            sb = new SpannableStringBuilder();
            String header;
            if (Globals.CurrentOrder.getOrderType() == Globals.OrderType.CREDIT.getValue()) {
                header = "CREDIT NOTE";
            } else {
                header = "DELIVERY DOCKET";
            }
            // Each "T" line is a CPCL text command taking font 7, size 0, an x and a y position
            // and the text. The fixed header rows sit 30 dots apart from y 10 to 130.
            sb.append(String.format(Locale.getDefault(), "T %d %d %d %d %s No: %s\r\n", 7, 0, 35, 10, header, Globals.CurrentOrder.getOrderNo()));
            sb.append(String.format(Locale.getDefault(), "T %d %d %d %d Example Foods Ltd\r\n", 7, 0, 35, 40));
            sb.append(String.format(Locale.getDefault(), "T %d %d %d %d 1 Example Road, Exampletown. AB1 2CD,\r\n", 7, 0, 35, 70));
            sb.append(String.format(Locale.getDefault(), "T %d %d %d %d T: 000 0000 0000   E: info@shop.example\r\n", 7, 0, 35, 100));
            sb.append(String.format(Locale.getDefault(), "T %d %d %d %d Company No: XX000000   Vat No: GB 000 0000 00\r\n", 7, 0, 35, 130));

            // maxLen is the character width used to wrap the customer line and both message
            // blocks. The customer line starts at y 175, below the fixed header.
            short maxLen = 60;
            int cusPos = 175;
            try {
                // Long names are cut into 60-character rows 30 dots apart. For example, a
                // 70-character name gives an 80-character "CUSTOMER: ..." text: 60 characters
                // print at y 175, the trimmed remaining 20 at 205, and cusPos ends at 205.
                if (customer.length() <= maxLen) {
                    sb.append(String.format(Locale.getDefault(), "T %d %d %d %d CUSTOMER: %s\r\n", 7, 0, 35, cusPos, customer));
                } else {
                    String custPart, rem;
                    rem = String.format("CUSTOMER: %s", customer);
                    while (rem.length() > maxLen) {
                        custPart = rem.substring(0, maxLen);
                        rem = rem.substring(maxLen).trim();
                        sb.append(String.format(Locale.getDefault(), "T %d %d %d %d %s\r\n", 7, 0, 35, cusPos, custPart));
                        cusPos += 30;
                    }
                    custPart = rem;
                    sb.append(String.format(Locale.getDefault(), "T %d %d %d %d %s\r\n", 7, 0, 35, cusPos, custPart));
                }
            } catch (Exception ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", maxLen), ex.getMessage());
            }
            // After a one-row customer line this puts the date at 220; after the two-row example
            // it goes to 250.
            cusPos += 45;

            String date = Globals.cDateTimeToDDMMYYYYString(new Date());
            sb.append(String.format(Locale.getDefault(), "T %d %d %d %d Date: %s\r\n", 7, 0, 35, cusPos, date));
            cusPos += 45;

            // Only ORDER prints "Sales:"; every other order type prints "Credits:".
            if(Globals.CurrentOrder.getOrderType() == Globals.OrderType.ORDER.getValue()) {
                sb.append(String.format("T %d %d %d %d Sales: \r\n", 7, 0, 35, cusPos));
            }
            else{
                sb.append(String.format("T %d %d %d %d Credits: \r\n", 7, 0, 35, cusPos));
            }
            cusPos += 30;
            // The column header row places Qty, Product, Unit and Line at x 35, 90, 630 and 705;
            // the item rows below reuse the same x positions.
            sb.append(String.format(Locale.getDefault(), "T %d %d %d %d %s\r\n", 7, 0, 35, cusPos, "Qty"));
            sb.append(String.format(Locale.getDefault(), "T %d %d %d %d %s\r\n", 7, 0, 90, cusPos, "Product"));
            sb.append(String.format(Locale.getDefault(), "T %d %d %d %d %s\r\n", 7, 0, 630, cusPos, "Unit"));
            sb.append(String.format(Locale.getDefault(), "T %d %d %d %d %s\r\n", 7, 0, 705, cusPos, "Line"));

            cusPos += 45;
            for (int i = 0; i < Globals.CurrentOrder.getOrderItemList().size(); i++) {
                sb.append(String.format(Locale.getDefault(), "T %d %d %d %d %d\r\n", 7, 0, 35, cusPos, Globals.CurrentOrder.getOrderItemList().get(i).getQuantity()));
                // Product names wrap at 43 characters so they stay left of the Unit column at x
                // 630.
                short maxLenProd = 43;
                String prodName = Globals.CurrentOrder.getOrderItemList().get(i).getName();
                // a wrapped product name moves down line by line; the prices stay on its first line
                int prodPos = cusPos;
                if (prodName.length() <= maxLenProd) {
                    sb.append(String.format(Locale.getDefault(), "T %d %d %d %d %s\r\n", 7, 0, 90, cusPos, prodName));
                } else {
                    String prodPart;
                    try {
                        while (prodName.length() > maxLenProd) {
                            prodPart = prodName.substring(0, maxLenProd);
                            prodName = prodName.substring(maxLenProd).trim();
                            sb.append(String.format(Locale.getDefault(), "T %d %d %d %d %s\r\n", 7, 0, 90, prodPos, prodPart));
                            prodPos += 30;
                        }
                        prodPart = prodName;
                        sb.append(String.format(Locale.getDefault(), "T %d %d %d %d %s\r\n", 7, 0, 90, prodPos, prodPart));
                    }
                    catch (Exception ex) {
                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "prodName.length() > maxLenProd"), ex.getMessage());
                    }
                }
                sb.append(String.format(Locale.getDefault(), "T %d %d %d %d %s\r\n", 7, 0, 630, cusPos, Globals.getTwoDigitDisplayValueFromFloat(Globals.CurrentOrder.getOrderItemList().get(i).getUnitPrice())));
                sb.append(String.format(Locale.getDefault(), "T %d %d %d %d %s\r\n", 7, 0, 705, cusPos, Globals.getTwoDigitDisplayValueFromFloat(Globals.CurrentOrder.getOrderItemList().get(i).getNetPrice())));
                // The next item starts one row below the product's last line. For example, a
                // 90-character name starting at y 400 prints parts of 43, 43 and 4 characters at
                // 400, 430 and 460, so the next item starts at 490.
                cusPos = prodPos + 30;
            }

            cusPos += 30;
            // The totals block is indented to x 150. Only the label wording differs between the
            // ORDER and other branches below, and the weight line appears only when weight is
            // above 0.
            sb.append(String.format(Locale.getDefault(), "T %d %d 150 %d Total Price      : %s\r\n", 7, 0, cusPos, Globals.getTwoDigitDisplayValueFromFloat(Globals.CurrentOrder.getOrderTotal())));

            if (Globals.CurrentOrder.getOrderType() == Globals.OrderType.ORDER.getValue()) {
                cusPos += 30;
                try {
                    sb.append(String.format(Locale.getDefault(), "T %d %d 150 %d Units Sold       : %d\r\n", 7, 0, cusPos, totalQty));
                    if (weight > 0) {
                        cusPos += 30;
                        sb.append(String.format(Locale.getDefault(), "T %d %d 150 %d Total Weight: %d gms\r\n", 7, 0, cusPos, weight));
                    }
                } catch (Exception ex) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "if getOrderType == ORDER.getValue()"), ex.getMessage());
                }
            } else {
                cusPos += 30;
                try {
                    sb.append(String.format(Locale.getDefault(), "T %d %d 150 %d Units Credited   : %d\r\n", 7, 0, cusPos, totalQty));
                    if (weight > 0) {
                        cusPos += 30;
                        sb.append(String.format(Locale.getDefault(), "T %d %d 150 %d Total Weight: %d gms\r\n", 7, 0, cusPos, weight));
                    }
                } catch (Exception ex) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "else getOrderType == ORDER.getValue()"), ex.getMessage());
                }
            }

            // The customer message gets 75 extra dots of gap in total before it starts. CRLF pairs
            // become spaces so the message wraps through the same 60-character loop as the
            // customer name.
            cusPos += 30;
            if (!message.isEmpty()) {

                cusPos += 30;
                String customerMessage = message;
                try {
                    customerMessage = customerMessage.replace("\r\n", " ");
                    cusPos += 15;
                    if (customerMessage.length() <= maxLen) {
                        sb.append(String.format(Locale.getDefault(), "T %d %d %d %d %s\r\n", 7, 0, 35, cusPos, customerMessage));
                    } else {
                        String custPart;
                        while (customerMessage.length() > maxLen) {
                            custPart = customerMessage.substring(0, maxLen);
                            customerMessage = customerMessage.substring(maxLen).trim();
                            sb.append(String.format(Locale.getDefault(), "T %d %d %d %d %s\r\n", 7, 0, 35, cusPos, custPart));
                            cusPos += 30;
                        }
                        custPart = customerMessage;
                        sb.append(String.format(Locale.getDefault(), "T %d %d %d %d %s\r\n", 7, 0, 35, cusPos, custPart));
                    }
                } catch (Exception ex) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", customerMessage), ex.getMessage());
                }
                cusPos += 30;
            }

            // The company message is handled like the customer message but starts 45 dots further
            // down. When it wraps, its last row is followed by an extra blank line.
            if (!companyMessage.isEmpty()) {
                String companyMessagePart = companyMessage;
                try {
                    companyMessagePart = companyMessagePart.replace("\r\n", " ");
                    cusPos += 45;
                    if (companyMessagePart.length() <= maxLen) {
                        sb.append(String.format(Locale.getDefault(), "T %d %d %s %d %s\r\n", 7, 0, 35, cusPos, companyMessagePart));
                    } else {
                        String custPart;
                        while (companyMessagePart.length() > maxLen) {
                            custPart = companyMessagePart.substring(0, maxLen);
                            companyMessagePart = companyMessagePart.substring(maxLen).trim();
                            sb.append(String.format(Locale.getDefault(), "T %d %d %d %d %s\r\n", 7, 0, 35, cusPos, custPart));
                            cusPos += 30;
                        }
                        custPart = companyMessagePart;
                        sb.append(String.format(Locale.getDefault(), "T %d %d %d %d %s\r\n\r\n", 7, 0, 35, cusPos, custPart));
                    }
                } catch (Exception ex) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", companyMessagePart), ex.getMessage());
                }
                cusPos += 30;
            }

            // A docket ends with a separator and 90 more dots of blank feed. A delivery note ends
            // only 30 dots lower because the signature and its footer label follow.
            if(!sendImage) {
                cusPos += 30;
                sb.append(String.format(Locale.getDefault(), "T %d %d %d %d %s\r\n", 7, 0, 35, cusPos, "================================================================"));
                cusPos += 90;
            }
            else {
                cusPos += 30;
            }
            // The blank text line marks the final y. The header inserted at index 0 then uses
            // cusPos as the label height, so it must be built after every row is added.
            sb.append(String.format(Locale.getDefault(), "T %d %d %d %d %s\r\n\r\n", 7, 0, 35, cusPos, ""));
            sb.append(String.format("PRINT\r\n\r\n"));
            sb.insert(0, String.format(Locale.getDefault(), "! 0 200 200 %d 1\r\n", cusPos));

            // Opens the connection to the address stored by pairBT. A failure here throws
            // ConnectionException and skips both the upload and the writes below.
            connection = new BluetoothConnection(deviceMAC);
            connection.open();

            try {
                // The order upload starts from the UI thread and, when online, runs on the
                // AsyncTask pool alongside the printing below; the writes do not wait for it. Its
                // callback closes the wait dialog and, on success, re-enables the buttons and sets
                // edit mode. Offline, the dialog is only dismissed.
                getActivity().runOnUiThread(() -> {
                    if (Globals.isConnectingToInternet(getActivity())) {
                        AsyncTask.execute(() -> Globals.sendOrders(getActivity(), (isSuccess, errorMessage, isAlreadyInvoiced) ->
                                getActivity().runOnUiThread(() -> {
                                    Globals.dismissDialog();
                                    if (isSuccess) {
                                        makeViewEnabled(true);
                                        Globals.EditMode = true;
                                        Globals.setProgressBarStatusAtBottom(getActivity(), layoutPrint.getRoot(),
                                                getResources().getString(R.string.msg_print_done), false, false, Globals.MessageType.ERROR, true, null);
                                    } else {
                                        // An upload error containing the chain-validation text is
                                        // treated as a wrong device clock and gets a date message
                                        // instead of the raw error.
                                        if (errorMessage.toLowerCase().contains(Globals.EXCEPTION_CHAIN_VALIDATION_FAILED.toLowerCase())) {
                                            Globals.setProgressBarStatusAtBottom(getActivity(), layoutPrint.getRoot(), "Your device date is incorrect. Please change your device date to the current date and try again.", false, false, Globals.MessageType.GenericError, true, null);
                                        } else {
                                            Globals.setProgressBarStatusAtBottom(getActivity(), layoutPrint.getRoot(), errorMessage, false, false, Globals.MessageType.GenericError, true, null);
                                        }
                                    }
                                })));
                    } else {
                        Globals.dismissDialog();
                    }
                });
            }
            catch (Exception ex) {
                Globals.dismissDialog();
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Print3Inch"), ex.getMessage());
            }

            // The label is sent as bytes in the platform default charset.
            connection.write(sb.toString().getBytes());
            if (sendImage) {
                // The printer's control language is queried first; when it is not CPCL, a fixed
                // command string is written before the image.
                if(!ZebraPrinterFactory.getInstance(connection).getPrinterControlLanguage().toString().equals("CPCL")) {
                    connection.write("^XA^POI^PW400^MNN^LL250^LH0,0\r\n^XZ".getBytes());
                }
                ZebraPrinter printer = ZebraPrinterFactory.getInstance(connection);
                if(Globals.CurrentOrder.getSignBase64()!=null) {
                    // The signature is decoded from base64, cropped to its inked area and shrunk
                    // to a quarter in each direction, then printed at x 100, y 0. For example, an
                    // 800 by 400 crop prints as 200 by 100.
                    Bitmap signatureImage = Globals.getBitmapFromBase64String(Globals.CurrentOrder.getSignBase64());
                    signatureImage = TrimBitmap(signatureImage);
                    Bitmap scaledImage = Bitmap.createScaledBitmap(signatureImage, signatureImage.getWidth() / 4, signatureImage.getHeight() / 4, false);
                    printer.printImage(new ZebraImageAndroid(scaledImage), 100, 0, signatureImage.getWidth() / 4, signatureImage.getHeight() / 4, false);

                    // The signed-by text goes out as a second CPCL label after the image, with
                    // position as its own y counter starting at 30.
                    sbPrint= new SpannableStringBuilder();

                    if (sendImage) {
                        int position = 30;
                        try {
                            // A null signer becomes an empty name, so "Signed By:" still prints.
                            // Up to 50 characters go on one row. A longer name is split into
                            // 50-character chunks at x 162, and the first chunk shares the label's
                            // row at y 30. For example, 120 characters print chunks of 50, 50 and
                            // 20 at 30, 60 and 90, leaving position at 120.
                            String signBy = Globals.CurrentOrder.getSignBy();
                            if (signBy == null)
                                signBy = "";
                            if(signBy.length()<=50){
                                sbPrint.append(String.format(Locale.getDefault(), "T %d %d %d %d Signed By: %s\r\n", 7, 0, 35, position, signBy));
                                position+=30;
                            }
                            else{
                                try {
                                    String custPart;
                                    sbPrint.append(String.format(Locale.getDefault(), "T %d %d %d %d Signed By: \r\n", 7, 0, 35, position));
                                    while (signBy.length() > 50) {
                                        custPart = signBy.substring(0, 50);
                                        signBy = signBy.substring(50).trim();
                                        sbPrint.append(String.format(Locale.getDefault(), "T %d %d %d %d %s\r\n", 7, 0, 162, position, custPart));
                                        position += 30;
                                    }
                                    custPart = signBy;
                                    sbPrint.append(String.format(Locale.getDefault(), "T %d %d %d %d %s\r\n", 7, 0, 162, position, custPart));
                                    position+=30;
                                } catch (Exception ex) {
                                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "signBy.length() else"), ex.getMessage());
                                }
                            }
                        } catch (Exception ex) {
                            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("signBy.length() outer catch %s", "ex : "), ex.getMessage());
                        }

                        // The footer label ends with a separator and 90 dots of feed, and its
                        // header height is position after those rows have been added.
                        sbPrint.append(String.format(Locale.getDefault(), "T %d %d %d %d %s\r\n", 7, 0, 35, position, "================================================================"));
                        position+=90;

                        sbPrint.append(String.format(Locale.getDefault(), "T %d %d %d %d %s\r\n\r\n", 7, 0, 35, position, ""));
                        sbPrint.append("PRINT\r\n\r\n");
                        sbPrint.insert(0, String.format(Locale.getDefault(), "! 0 200 200 %d 1\r\n", position));

                        connection.write(sbPrint.toString().getBytes());
                    }
                }
            }
        } catch (ConnectionException ce) {
            // Connection failures, an unknown printer language and any other exception are all
            // reported the same way on the UI thread: the buttons are re-enabled, the message is
            // shown and the wait dialog is closed.
            Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                makeViewEnabled(true);
                Globals.setProgressBarStatusAtBottom(getActivity(), layoutPrint.getRoot(), ce.getMessage(), false, false, Globals.MessageType.GenericError, true, null);
                Globals.dismissDialog();
            });
            ce.printStackTrace();
        } catch (ZebraPrinterLanguageUnknownException e) {
            e.printStackTrace();
            getActivity().runOnUiThread(() -> {
                makeViewEnabled(true);
                Globals.setProgressBarStatusAtBottom(getActivity(), layoutPrint.getRoot(), e.getMessage(), false, false, Globals.MessageType.GenericError, true, null);
                Globals.dismissDialog();
            });
        } catch (Exception e) {
            e.printStackTrace();
            Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                makeViewEnabled(true);
                Globals.setProgressBarStatusAtBottom(getActivity(), layoutPrint.getRoot(), e.getMessage(), false, false, Globals.MessageType.GenericError, true, null);
                Globals.dismissDialog();
            });
        } finally {
            // Runs after success as well as failure, so each job opens and closes its own
            // connection.
            closeBT();
        }
    }

    void pairBT() {
        try {
            // Matches bonded devices by exact name against Globals.printerPort. The first match
            // stores the address, disables the buttons and starts sendData on the AsyncTask pool.
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    try {
                        // With no printer name configured, the first device already triggers the
                        // settings prompt and the loop stops, so the prompt appears only once.
                        if (Globals.printerPort != null && !Globals.printerPort.equals("")) {
                            if (device.getName().equals(Globals.printerPort)) {
                                match = true;
                                deviceMAC = device.getAddress();
                                Globals.setProgressBarStatusAtBottom(getActivity(), layoutPrint.getRoot(), getResources().getString(R.string.msg_ready_to_print), false, false, Globals.MessageType.GenericError, true, null);
                                makeViewEnabled(false);
                                AsyncTask.execute(this::sendData);
                                break;
                            }
                        } else {
                            Globals.showMessageDialog(getActivity(), getResources().getString(R.string.print),
                                    Objects.requireNonNull(getActivity()).getResources().getString(R.string.pls_add_printer_name),
                                    true,
                                    new OnConfirmClickListener() {
                                        @Override
                                        public void onYesClicked() {
                                            Intent intent = new Intent(getActivity(), SettingsActivity.class);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onCancelClicked() {

                                        }
                                    });
                            break;
                        }
                    } catch (Exception ex) {
                        // A device whose lookup throws, such as one with a null name, is logged
                        // and the loop moves on to the next device.
                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "pairBT"), ex.getMessage());
                    }
                }
                // An empty printer name was already answered by the prompt in the loop.
                if(!match && Globals.printerPort != null && !Globals.printerPort.equals("")) {
                    Globals.showMessageDialog(getActivity(), getResources().getString(R.string.print),
                            getResources().getString(R.string.pls_add_printer_name),
                            true,
                            new OnConfirmClickListener() {
                                @Override
                                public void onYesClicked() {
                                    Intent intent = new Intent(getActivity(), SettingsActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancelClicked() {

                                }
                            });
                }
            } else {
                // With no bonded devices at all, the same prompt is shown, but both of its buttons
                // do nothing.
                Globals.showMessageDialog(getActivity(), getResources().getString(R.string.print),
                        getResources().getString(R.string.pls_add_printer_name),
                        true,
                        new OnConfirmClickListener() {
                            @Override
                            public void onYesClicked() {
                            }

                            @Override
                            public void onCancelClicked() {
                            }
                        });
            }
        }catch(Exception ex){
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "pairBT"), ex.getMessage());
        }
    }

    /**
     * Crops a bitmap to the smallest box holding every pixel that is not exactly opaque white. It
     * returns null for null input or on any failure. Print4Inch uses it to drop the blank margins
     * around a signature before scaling.
     */
    public Bitmap TrimBitmap(Bitmap bmp) {
        if(bmp!=null){
            try {
                int imgHeight = bmp.getHeight();
                int imgWidth = bmp.getWidth();

                // margins to cut away on each side: crop to the box around the non-white pixels
                int top = imgHeight;
                // right and bottom are measured inward from the far edges, and every margin starts
                // at the full size, so the first inked pixel sets all four.
                int bottom = top;
                int left = imgWidth;
                int right = left;

                // Scans every pixel. For example, in a 100 by 50 image with ink from x 10 to 89
                // and y 5 to 44, the margins become left 10, right 10, top 5 and bottom 5.
                for (int x = 0; x < imgWidth; x++) {
                    for (int y = 0; y < imgHeight; y++) {
                        if (bmp.getPixel(x, y) != Color.WHITE) {
                            if (x < left) {
                                left = x;
                            }
                            if (imgWidth - x - 1 < right) {
                                right = imgWidth - x - 1;
                            }
                            if (y < top) {
                                top = y;
                            }
                            if (imgHeight - y - 1 < bottom) {
                                bottom = imgHeight - y - 1;
                            }
                        }
                    }
                }
                // The example above crops to 80 by 40. An all-white image leaves every margin at
                // full size and gives a negative width, so createBitmap throws, the exception is
                // logged and null is returned.
                return Bitmap.createBitmap(bmp, left, top, imgWidth - left - right, imgHeight - top - bottom);
            } catch (Exception ex) {
                Globals.logFile("TrimBitmap", Globals.MessageType.ERROR, "", ex.getMessage());
            }
        }
        return null;
    }
}
