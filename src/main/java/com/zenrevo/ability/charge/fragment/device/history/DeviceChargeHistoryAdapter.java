/*
 * Shows paged charge records as list rows and opens a charge-finish screen when a row is tapped.
 * PagingDataAdapter supplies the records. onCreateViewHolder inflates a row and gives it the
 * adapter's device list, and onBindViewHolder passes the record at that position to the holder's
 * bind. bind fills each text view and shows "-" for empty strings, -1 markers and unknown start
 * types. It reads the adapter's shared date and number formats. The click listener set in bind
 * navigates with the record's values and the device matched by device number, and it logs instead
 * of throwing if navigation fails.
 */
package com.zenrevo.ability.charge.fragment.device.history;

import binding.ItemChargeRecordBinding;

import kotlin.NoWhenBranchMatchedException;

import androidx.navigation.Navigation;
import androidx.navigation.NavController;

import androidx.paging.PagingDataAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevo.ability.charge.data.model.AbbChargeRecord;
import com.zenrevo.ability.charge.data.model.AbbChargeRecordStartType;
import com.zenrevo.ability.charge.data.model.AbbDevice;
import com.zenrevo.ability.charge.data.model.AbbDeviceFault;
import com.zenrevo.ability.charge.fragment.device.charge.DeviceChargeDestination;

import kotlin.jvm.internal.Intrinsics;

import app.util.Logger;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * adapter class for device charge history list
 */
public final class DeviceChargeHistoryAdapter extends PagingDataAdapter<AbbChargeRecord, DeviceChargeHistoryAdapter.ChargeRecordViewHolder> {
    /**
     * Devices searched by device number on each bind; the same list instance goes to every view
     * holder, so later changes to it show on the next bind.
     */
    private final List<AbbDevice> devices;
    /**
     * Formats start and end times, which bind multiplies by 1000 from seconds into milliseconds;
     * uses the device's default locale.
     */
    private final SimpleDateFormat dateFormat;
    /**
     * Always three decimals for energy, e.g. 12.5 becomes "12.500" and 0 becomes "0.000".
     */
    private final DecimalFormat decimalFormat;

    public DeviceChargeHistoryAdapter(List<AbbDevice> devices, DiffUtil.ItemCallback<AbbChargeRecord> diffCallback) {
        // The callback is how PagingDataAdapter tells changed, moved and unchanged items apart
        // when new data arrives.
        super(diffCallback);
        this.devices = devices;
        this.dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        this.decimalFormat = new DecimalFormat("0.000");
    }

    /**
     * inner class for charge record view holder
     */
    public final class ChargeRecordViewHolder extends RecyclerView.ViewHolder {
        private final List<AbbDevice> devices;

        public ChargeRecordViewHolder(List<AbbDevice> devices, View itemView) {
            super(itemView);
            this.devices = devices;
        }

        /**
         * Fills every text view of the row from one record and sets its click listener; the
         * binding is taken from itemView on each call, so a recycled row has each field
         * overwritten.
         */
        public final void bind(AbbChargeRecord record) {
            // Paging hands null for a placeholder item not yet loaded; bind then returns before
            // any view or listener is touched.
            if (record == null) {
                return;
            }

            // Linear search for the first device whose device number equals the record's; it stays
            // null when nothing matches or the list is empty.
            AbbDevice device = null;
            Iterator<AbbDevice> it = this.devices.iterator();
            while (true) {
                if (it.hasNext()) {
                    AbbDevice element = it.next();
                    if (Intrinsics.areEqual(element.getDeviceNumber(), record.getDeviceNumber())) {
                        device = element;
                        break;
                    }
                } else {
                    break;
                }
            }
            // Copied into a variable that is never reassigned so the click lambda can capture it,
            // since device itself is reassigned in the loop.
            AbbDevice abbDevice = device;

            ItemChargeRecordBinding binding = ItemChargeRecordBinding.bind(this.itemView);

            TextView txtOrderId = binding.txtOrderId;
            String str = record.getOrderNumber();
            if (str.length() == 0) {
                str = "-";
            }
            txtOrderId.setText(str);

            TextView txtDeviceId = binding.txtDeviceId;
            txtDeviceId.setText(record.getDeviceNumber());

            TextView txtDuration = binding.txtDuration;
            // -1 marks an unknown duration; otherwise the seconds go through formatDuration, e.g.
            // 3725 gives "1h2min".
            txtDuration.setText(record.getDuration() == -1 ? "-" : formatDuration(record.getDuration()));

            TextView txtEnergy = binding.txtEnergy;
            // While isCharging is 1 a string resource replaces the energy value; otherwise ec is
            // printed with three decimals and a " kWh" suffix.
            txtEnergy.setText(
                record.isCharging() == 1
                    ? itemView.getContext().getString(2132017596)
                    : DeviceChargeHistoryAdapter.this.decimalFormat.format(record.getEc()) + " kWh"
            );

            TextView txtStartType = binding.txtStartType;
            AbbChargeRecordStartType startType = record.getStartType();
            String startTypeString;
            // Each named start type maps to its own string resource and NULL and UNKNOWN show "-";
            // any other constant throws NoWhenBranchMatchedException, so a new
            // AbbChargeRecordStartType constant needs a case here.
            switch (startType) {
                case APP -> {
                    startTypeString = itemView.getContext().getString(2132017323);
                }
                case WECHAT_MP -> {
                    startTypeString = itemView.getContext().getString(2132017329);
                }
                case BLE -> {
                    startTypeString = itemView.getContext().getString(2132017324);
                }
                case CARD -> {
                    startTypeString = itemView.getContext().getString(2132017325);
                }
                case FREE_VENDING -> {
                    startTypeString = itemView.getContext().getString(2132017326);
                }
                case NEARBY_AUTH -> {
                    startTypeString = itemView.getContext().getString(2132017327);
                }
                case RESERVED -> {
                    startTypeString = itemView.getContext().getString(2132017328);
                }
                case NULL, UNKNOWN -> {
                    startTypeString = "-";
                }
                default -> throw new NoWhenBranchMatchedException();
            }
            txtStartType.setText(startTypeString);

            TextView txtStartUser = binding.txtStartUser;
            String str2 = record.getStartUser();
            if (str2.length() == 0) {
                str2 = "-";
            }
            txtStartUser.setText(str2);

            // -1 means an unknown start; otherwise the value is multiplied by 1000 into the
            // milliseconds that SimpleDateFormat formats.
            String formattedStartTime = record.getStartTime() == -1 ? "-" : DeviceChargeHistoryAdapter.this.dateFormat.format(record.getStartTime() * 1000);
            // A charging record shows a string resource as its end even when endTime is -1;
            // otherwise -1 gives "-".
            String formattedEndTime = record.isCharging() == 1
                    ? itemView.getContext().getString(2132017597)
                    : record.getEndTime() == -1 ? "-" : DeviceChargeHistoryAdapter.this.dateFormat.format(record.getEndTime() * 1000);
            TextView txtDateTime = binding.txtDateTime;
            // If either end is "-" the whole range is "-", so a known start with an unknown end
            // shows no half range; otherwise the two are joined as start-end.
            txtDateTime.setText(
                Intrinsics.areEqual(formattedStartTime, "-") || Intrinsics.areEqual(formattedEndTime, "-")
                    ? "-"
                    : formattedStartTime + "-" + formattedEndTime
            );

            // The listener captures this bind's record and matched device; rebinding a recycled
            // row replaces it with one for the new record.
            binding.itemContainer.setOnClickListener(v -> handleItemClick(this, abbDevice, record, DeviceChargeHistoryAdapter.this, v));
        }

        /**
         * Builds the navigation action from the record and navigates from the row's view; any
         * exception, e.g. Navigation.findNavController finding no controller for the view, is
         * logged under the adapter's class name.
         */
        private static final void handleItemClick(
            ChargeRecordViewHolder holder,
            AbbDevice device,
            AbbChargeRecord record,
            DeviceChargeHistoryAdapter adapter,
            View view
        ) {
            try {
                NavController navController = Navigation.findNavController(holder.itemView);
                DeviceChargeHistoryFragmentDirections.Companion companion = DeviceChargeHistoryFragmentDirections.Companion;
                DeviceChargeDestination deviceChargeDestination = DeviceChargeDestination.HISTORY;
                boolean isCharging = record.isCharging() == 1;
                String orderNumber = record.getOrderNumber();
                float ec = record.getEc();
                // Times are sent in milliseconds like the row text and keep -1 as the unknown
                // marker; duration is sent in seconds.
                long startTime = record.getStartTime() == -1 ? -1 : record.getStartTime() * 1000;
                long endTime = record.getEndTime() == -1 ? -1 : record.getEndTime() * 1000;
                long duration = record.getDuration() == -1 ? -1 : record.getDuration();
                // Only the first element of the start type's value array is sent; an empty array
                // would throw, and the catch below logs it.
                Integer[] value = record.getStartType().getValue();
                String startUser = record.getStartUser();
                // History sends no faults, so the action gets an empty array.
                List<AbbDeviceFault> faults = kotlin.collections.CollectionsKt.emptyList();

                // The four boolean flags are positional, so check actionToDeviceChargeFinish's
                // parameter order before changing any of them.
                var navDirections = companion.actionToDeviceChargeFinish(
                    deviceChargeDestination,
                    device,
                    false,
                    false,
                    isCharging,
                    true,
                    orderNumber,
                    ec,
                    startTime,
                    endTime,
                    duration,
                    value[0],
                    startUser,
                    "",
                    faults.toArray(new AbbDeviceFault[0])
                );

                navController.navigate(navDirections);
            } catch (Exception e) {
                Logger.INSTANCE.error(adapter.getClass().getSimpleName(), "onClick error: ", e);
            }
        }

        /**
         * Splits seconds into whole hours and the minutes left over, dropping spare seconds and
         * omitting hours when zero: 3725 gives "1h2min", 1500 gives "25min", 59 gives "0min".
         */
        private String formatDuration(long duration) {
            long hours = TimeUnit.SECONDS.toHours(duration);
            String minuteString = String.valueOf(TimeUnit.SECONDS.toMinutes(duration) % 60);
            return (hours != 0L ? hours + "h" : "") + minuteString + "min";
        }
    }

    @Override
    public void onBindViewHolder(ChargeRecordViewHolder holder, int position) {
        // getItem may be null for a placeholder; the call also reports the accessed position to
        // paging, which triggers loading further pages.
        AbbChargeRecord record = getItem(position);
        holder.bind(record);
    }

    @Override
    public ChargeRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        List<AbbDevice> list = this.devices;
        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params resolve against it.
        View inflate = LayoutInflater.from(context).inflate(2131558546, parent, false);
        return new ChargeRecordViewHolder(list, inflate);
    }
}
