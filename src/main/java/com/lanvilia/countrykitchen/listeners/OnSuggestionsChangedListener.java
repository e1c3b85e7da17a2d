package com.lanvilia.countrykitchen.listeners;

/**
 * Told when an autocomplete adapter has published a new list of suggestions.
 */
public interface OnSuggestionsChangedListener {

    void onSuggestionsChanged();
}
