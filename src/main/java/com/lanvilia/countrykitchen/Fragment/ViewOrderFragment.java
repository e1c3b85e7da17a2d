package com.lanvilia.countrykitchen.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanvilia.countrykitchen.Globals;
import com.lanvilia.countrykitchen.Models.OrderModels.OrderItem;
import com.lanvilia.countrykitchen.databinding.FragmentViewOrderBinding;

import java.util.List;

/**
 * Read-only list of the current order's lines, each with its name and quantity. The rows are the
 * same as LastOrderFragment's and use its adapter.
 */
public class ViewOrderFragment extends Fragment {

    private FragmentViewOrderBinding layoutViewOrder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutViewOrder = FragmentViewOrderBinding.inflate(getLayoutInflater());
        setupRecyclerView();
        return layoutViewOrder.getRoot();
    }

    /**
     * The adapter keeps a reference to the order's own list, so the view is rebuilt from the
     * current lines each time the tab is shown. A null list shows nothing.
     */
    private void setupRecyclerView() {
        List<OrderItem> orderItems = Globals.CurrentOrder != null ? Globals.CurrentOrder.getOrderItemList() : null;
        if (orderItems != null) {
            layoutViewOrder.recyclerOrderList.setHasFixedSize(true);
            layoutViewOrder.recyclerOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
            layoutViewOrder.recyclerOrderList.setAdapter(new LastOrderFragment.ViewOrdersAdapter(orderItems));
        }
    }
}
