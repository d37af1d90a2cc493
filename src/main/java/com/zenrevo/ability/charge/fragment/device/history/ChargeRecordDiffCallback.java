package com.zenrevo.ability.charge.fragment.device.history;

import androidx.recyclerview.widget.DiffUtil;

import com.zenrevo.ability.charge.data.model.AbbChargeRecord;

import kotlin.jvm.internal.Intrinsics;

public final class ChargeRecordDiffCallback extends DiffUtil.ItemCallback<AbbChargeRecord> {
    /**
     * Single shared instance; the constructor is private.
     */
    public static final ChargeRecordDiffCallback INSTANCE = new ChargeRecordDiffCallback();

    private ChargeRecordDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(AbbChargeRecord oldItem, AbbChargeRecord newItem) {
        // Contents compare the records by equality.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(AbbChargeRecord oldItem, AbbChargeRecord newItem) {
        // Items compare the records by equality, so an equal copy counts as the same item.
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
