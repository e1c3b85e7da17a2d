package com.lanvilia.countrykitchen.utils;

import android.app.DatePickerDialog;
import android.content.Context;

import com.lanvilia.countrykitchen.Globals;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers on the device clock and a date picker dialog. Date strings are date-only,
 * "dd/MM/yyyy" (Globals.DATE_ONLY_FORMAT), the same form as Globals.dateToStringInDateOnly.
 */
public class DateAndTimePicker {

    private static final String TAG = "DateAndTimePicker";

    private final Context context;
    private OnDateSelectListener onDateSelectListener;

    public DateAndTimePicker(Context context) {
        this.context = context;
    }

    /**
     * Receives the date chosen in the picker, as "dd/MM/yyyy".
     */
    public interface OnDateSelectListener {
        void onDateSelected(String selectedDate);
    }

    /**
     * The listener is read when the user picks a date, so it may be set after the picker is
     * shown.
     */
    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    /**
     * The device's current date and time.
     */
    public Date getCurrentDateTime() {
        return Calendar.getInstance().getTime();
    }

    /**
     * Today as "dd/MM/yyyy".
     */
    public String getCurrentDate() {
        return Globals.DATE_ONLY_FORMAT.format(getCurrentDateTime());
    }

    /**
     * Parses a "dd/MM/yyyy" string to local midnight of that day. null, empty or unparseable text
     * gives null.
     */
    public Date convertStringToDate(String date) {
        Date result = null;
        if (date != null && (!date.isEmpty())) {
            try {
                result = Globals.DATE_ONLY_FORMAT.parse(date);
            } catch (ParseException ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, "convertStringToDate()", ex.getMessage());
            }
        }
        return result;
    }

    /**
     * Adds the given number of days to a "dd/MM/yyyy" date and returns it in the same form. An
     * unparseable date gives "".
     */
    public String incrementDateInDateFormat(int days, String date) {
        Date parsedDate = convertStringToDate(date);
        if (parsedDate == null)
            return "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsedDate);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return Globals.DATE_ONLY_FORMAT.format(calendar.getTime());
    }

    /**
     * Shows a date picker that starts at selectedDate and does not allow days before minDate.
     * Both are "dd/MM/yyyy"; an unparseable selectedDate starts the picker at minDate, or at today.
     * The chosen date goes to the OnDateSelectListener as "dd/MM/yyyy".
     */
    public void datePickerWithSetMinDate(String minDate, String selectedDate) {
        try {
            Date min = convertStringToDate(minDate);
            Date selected = convertStringToDate(selectedDate);
            Calendar calendar = Calendar.getInstance();
            if (selected != null)
                calendar.setTime(selected);
            else if (min != null)
                calendar.setTime(min);

            DatePickerDialog datePickerDialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(year, month, dayOfMonth);
                if (onDateSelectListener != null)
                    onDateSelectListener.onDateSelected(Globals.DATE_ONLY_FORMAT.format(chosen.getTime()));
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            if (min != null)
                datePickerDialog.getDatePicker().setMinDate(min.getTime());
            datePickerDialog.show();
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, "datePickerWithSetMinDate()", ex.getMessage());
        }
    }
}
