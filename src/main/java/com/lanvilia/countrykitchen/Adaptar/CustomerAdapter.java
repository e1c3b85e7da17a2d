/*
 * Backs a type-ahead list of customers whose names contain the typed text. The constructor keeps a
 * private copy of every customer given to it, so each search runs over that full set rather than
 * over the adapter's current contents. The filter builds matches on a worker pass and then, on
 * publish, swaps them into the adapter and tells the optional listener. getView draws each entry
 * as its name, and getFilter hands out the one shared filter.
 */
package com.lanvilia.countrykitchen.Adaptar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.lanvilia.countrykitchen.Models.CustomerModels.Customer;
import com.lanvilia.countrykitchen.R;
import com.lanvilia.countrykitchen.listeners.OnSuggestionsChangedListener;

import java.util.ArrayList;
import java.util.List;

public class CustomerAdapter extends ArrayAdapter<Customer> {
    private final Filter         myFilter;
    /**
     * Full search set, filled once in the constructor and never changed by filtering, so narrowing
     * a search and then widening it still finds earlier misses.
     */
    private final List<Customer>             allCustomers;
    private final OnSuggestionsChangedListener onSuggestionsChangedListener;

    public CustomerAdapter(Activity activity, List<Customer> list, OnSuggestionsChangedListener onSuggestionsChangedListener) {
        super(activity, android.R.layout.simple_spinner_dropdown_item, list);
        allCustomers = new ArrayList<>();
        myFilter = new Filter() {
            // Gives the customer's name as the text for a picked result.
            public String convertResultToString(Object obj) {
                return ((Customer) obj).getName();
            }

            public Filter.FilterResults performFiltering(CharSequence charSequence) {
                // A null query yields empty results with count 0, so publishResults leaves the
                // list alone.
                if (charSequence != null) {
                    List<Customer> suggestions = new ArrayList<>();
                    if (allCustomers.size() > 0) {
                        for (Customer customer : allCustomers) {
                            // Both sides are lowercased before the substring test, so "an" matches
                            // "Ana" and "Dan".
                            if ((customer.getName()).toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                suggestions.add(customer);
                            }
                        }
                    }
                    Filter.FilterResults filterResults = new Filter.FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                }
                return new Filter.FilterResults();
            }

            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                ArrayList arrayList = (ArrayList) filterResults.values;
                // When nothing matches, the adapter keeps its previous suggestions instead of
                // going empty.
                if (filterResults.count > 0) {
                    CustomerAdapter.this.clear();
                    CustomerAdapter.this.addAll(arrayList);
                    CustomerAdapter.this.notifyDataSetChanged();

                    // The listener is told only after the new rows are in place and the change is
                    // announced.
                    if (onSuggestionsChangedListener != null) {
                        onSuggestionsChangedListener.onSuggestionsChanged();
                    }
                }
            }
        };

        // Copies the starting list after the filter exists.
        allCustomers.addAll(list);
        this.onSuggestionsChangedListener = onSuggestionsChangedListener;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        Customer item = getItem(i);
        if (view == null) {
            // Reuses a recycled row when one is passed in, and inflates only when there is none.
            view = LayoutInflater.from(getContext()).inflate(R.layout.hint_completion_layout, viewGroup, false);
        }
        TextView textView = view.findViewById(R.id.text1);
        if (item != null) {
            textView.setText(item.getName());
        }
        return view;
    }

    public Filter getFilter() {

        return myFilter;
    }
}
