/*
 * Supplies the footer row of a paged list, showing a progress bar while a page loads.
 * LoadStateAdapter calls onCreateViewHolder to inflate the row and onBindViewHolder with the
 * current LoadState, and the holder toggles the bar. By default LoadStateAdapter shows the row
 * only for Loading and Error, so an Error row appears with the bar gone.
 */
package com.zenrevo.ability.charge.fragment.device.history;

import binding.ItemLoadStateBinding;

import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadStateFooterAdapter extends LoadStateAdapter<LoadStateFooterAdapter.LoadStateViewHolder> {

    public final class LoadStateViewHolder extends RecyclerView.ViewHolder {
        private final View view;

        public LoadStateViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        public final void bind(LoadState loadState) {
            // The binding is taken from the stored view on each bind rather than kept in a field.
            ItemLoadStateBinding binding = ItemLoadStateBinding.bind(this.view);
            View pbLoading = binding.pbLoading;
            // The bar is visible (0) only for the Loading state and gone (8) for every other
            // state.
            pbLoading.setVisibility(loadState instanceof LoadState.Loading ? 0 : 8);
        }
    }

    @Override
    public void onBindViewHolder(LoadStateViewHolder holder, LoadState loadState) {
        holder.bind(loadState);
    }

    @Override
    public LoadStateViewHolder onCreateViewHolder(ViewGroup parent, LoadState loadState) {
        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView adds the footer row itself.
        View view = LayoutInflater.from(context).inflate(2131558547, parent, false);
        return new LoadStateViewHolder(view);
    }
}
