package com.zenrevo.ability.charge.fragment.device.history;

import binding.ItemLoadStateBinding;

import a1.w_2;
import a1.x_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Footer for the paged history list, showing a progress bar that depends on the load state.
 */
public final class LoadStateFooterAdapter extends x_2<LoadStateFooterAdapter.LoadStateViewHolder> {

    public final class LoadStateViewHolder extends RecyclerView.ViewHolder {
        private final View view;

        public LoadStateViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        public final void bind(w_2 loadState) {
            ItemLoadStateBinding binding = ItemLoadStateBinding.bind(this.view);
            View pbLoading = binding.pbLoading;
            // The bar is visible (0) only for the w_2.b_2 state and gone (8) for every other
            // state.
            pbLoading.setVisibility(loadState instanceof w_2.b_2 ? 0 : 8);
        }
    }

    @Override
    public void K(LoadStateViewHolder holder, w_2 loadState) {
        holder.bind(loadState);
    }

    @Override
    public LoadStateViewHolder L(ViewGroup parent, w_2 loadState) {
        Context context = parent.getContext();
        // Not attached here; the RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(2131558547, parent, false);
        return new LoadStateViewHolder(view);
    }
}
