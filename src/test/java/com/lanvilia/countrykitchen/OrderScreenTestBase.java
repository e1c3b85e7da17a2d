package com.lanvilia.countrykitchen;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lanvilia.countrykitchen.Models.CustomerModels.Customer;
import com.lanvilia.countrykitchen.activities.AddOrder;
import com.lanvilia.countrykitchen.activities.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives AddOrder's tabs as the driver does: customer, cart, signature, print, view, last order. */
public abstract class OrderScreenTestBase extends JobTestBase {
    protected static final int CUSTOMER = 0, CART = 1, SIGN = 2, PRINT = 3, VIEW = 4, LAST = 5;

    /** The home screen tile (menuAddordr / menuAddCredit) opens a new order screen. */
    protected static AddOrder openNew(MainActivity main, int tile) {
        main.findViewById(tile).performClick();
        return next(main, AddOrder.class);
    }

    /** Types part of the name in the customer field and taps the one suggestion left. */
    protected static void pickCustomer(AddOrder order, String typed) {
        AutoCompleteTextView name = order.findViewById(R.id.customer_name_ac);
        idleFor(400); // the field takes the focus and opens its list 300 ms after the tab shows
        name.requestFocus();
        name.setText(typed);
        waitFor("the customer suggestions", () -> name.getAdapter().getCount() == 1
                && ((Customer) name.getAdapter().getItem(0)).getName().toLowerCase().contains(typed.toLowerCase()));
        // On a phone the list opens as the driver types. Here no window is ever shown (the widget
        // opens its list only on a shown window), so it is opened as the widget would open it.
        if (!name.isPopupShowing()) name.showDropDown();
        idleFor(100);
        name.setListSelection(0);
        name.performCompletion();
        idle();
    }

    protected static void tab(AddOrder order, int position) {
        TabLayout tabs = order.findViewById(R.id.tabs);
        tabs.getTabAt(position).view.performClick();
        // leaving the signature tab saves the signature 500 ms later
        idleFor(600);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Chooses the product in the cart's spinner. */
    protected static void chooseProduct(AddOrder order, String name) {
        Spinner spinner = order.findViewById(R.id.productSpinner);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (name.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no product " + name + " in the spinner");
    }

    /** Types the quantity and taps Add. */
    protected static void add(AddOrder order, String quantity) {
        type(order, R.id.quantityEdit, quantity);
        click(order, R.id.orderAdd);
    }

    /** Draws a stroke on the signature pad and types the signer's name. */
    protected static void sign(AddOrder order, String signer) {
        View pad = ((android.view.ViewGroup) order.findViewById(R.id.signature)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 150, 30, 0));
        if (signer != null) type(order, R.id.customerName, signer);
    }

    /** Taps the save button and answers YES; AddOrder validates and saves 500 ms later. */
    protected static void save(AddOrder order) {
        order.findViewById(R.id.editFab).performClick();
        idleFor(600);
        AlertDialog dialog = latestDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(600);
    }

    /** The message of the dialog on screen, or null. */
    protected static String dialogMessage() {
        AlertDialog dialog = latestDialog();
        if (dialog == null) return null;
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    protected static void answer(int button) {
        latestDialog().getButton(button).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A new order for the customer with one line, on the cart tab, not saved yet. */
    protected static AddOrder orderWithOneLine(MainActivity main, int tile, String customer, String product, String quantity) {
        AddOrder order = openNew(main, tile);
        pickCustomer(order, customer);
        tab(order, CART);
        chooseProduct(order, product);
        add(order, quantity);
        return order;
    }

    /** The texts of the given views in each row the list shows, joined by " | ". */
    protected static List<String> rows(RecyclerView list, int... ids) {
        idleFor(50);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            for (int id : ids) texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}
