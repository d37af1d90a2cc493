package com.zenrevo.ability.charge.fragment.device.history;

import androidx.recyclerview.widget.DiffUtil;

import com.zenrevo.ability.charge.data.model.AbbChargeRecord;

import e6.r_2;

public final class ChargeRecordDiffCallback extends DiffUtil.ItemCallback<AbbChargeRecord> {
    /**
     * Single shared instance; the constructor is private.
     */
    public static final ChargeRecordDiffCallback INSTANCE = new ChargeRecordDiffCallback();

    private ChargeRecordDiffCallback() {
    }

    @Override
    public boolean a(AbbChargeRecord oldItem, AbbChargeRecord newItem) {
        // a compares the records by equality.
        return r_2.b(oldItem, newItem);
    }

    @Override
    public boolean b(AbbChargeRecord oldItem, AbbChargeRecord newItem) {
        // b requires the very same instance, so an equal copy counts as different.
        return oldItem == newItem;
    }
}
