/*
 * Lists the names and quantities of the order items that FoodManDBFlow.lastOrderMaxDate returns
 * for the current order's type, customer account reference and order number. onCreateView inflates
 * the layout and calls setupRecyclerView, which binds that list to a RecyclerView through the
 * nested ViewOrdersAdapter. The query runs once, when the view is created, and all three values
 * are read from Globals.CurrentOrder.
 */
package com.lanvilia.countrykitchen.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilia.countrykitchen.FoodManDBFlow;
import com.lanvilia.countrykitchen.Globals;
import com.lanvilia.countrykitchen.Models.OrderModels.OrderItem;
import com.lanvilia.countrykitchen.databinding.FragmentLastOrderBinding;
import com.lanvilia.countrykitchen.databinding.ItemViewOrderBinding;

import java.util.List;

public class LastOrderFragment extends Fragment {

    private FragmentLastOrderBinding layoutLastOrder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutLastOrder = FragmentLastOrderBinding.inflate(getLayoutInflater());
        setupRecyclerView();
        return layoutLastOrder.getRoot();

    }

    private void setupRecyclerView() {
        // A null result leaves the RecyclerView with no layout manager or adapter, so nothing is
        // shown. An empty list gets an adapter with zero rows.
        List<OrderItem> orderItems = FoodManDBFlow.lastOrderMaxDate(Globals.CurrentOrder.getOrderType(), Globals.CurrentOrder.getCustomerAccountRef(), Globals.CurrentOrder.getOrderNo());
        if (orderItems != null) {
            // Declares that item changes do not alter the RecyclerView's own size.
            layoutLastOrder.recyclerOrderList.setHasFixedSize(true);
            layoutLastOrder.recyclerOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
            ViewOrdersAdapter viewOrdersAdapter = new ViewOrdersAdapter(orderItems);
            layoutLastOrder.recyclerOrderList.setAdapter(viewOrdersAdapter);
        }

    }

    /**
     * Keeps the list reference it is given and reads it directly for the count and each row, so
     * the list must not be null.
     */
    static class ViewOrdersAdapter extends RecyclerView.Adapter<ViewOrdersAdapter.MyViewHolder> {
        List<OrderItem> orderItemList;

        public ViewOrdersAdapter(List<OrderItem> orderItemList) {
            this.orderItemList = orderItemList;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(ItemViewOrderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewOrdersAdapter.MyViewHolder holder, int position) {
            try {
                holder.itemOrder.vieworderName.setText(orderItemList.get(position).getName());
                holder.itemOrder.vieworderQuantity.setText(String.valueOf(orderItemList.get(position).getQuantity()));
            } catch (Exception ex) {
                Globals.logFile("ViewOrdersAdapter.onBindViewHolder()", Globals.MessageType.ERROR, String.format("%s", "No Parameter"), ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return orderItemList.size();
        }

        /**
         * Keeps the row binding so onBindViewHolder can set the name and quantity views without
         * looking them up.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {
            private final ItemViewOrderBinding itemOrder;

            public MyViewHolder(ItemViewOrderBinding itemOrder) {
                super(itemOrder.getRoot());
                this.itemOrder = itemOrder;
            }
        }

    }
}
