/*
 * Lists charging schedules, one row per schedule, each labelled with its start and end moments as
 * "yyyy/MM/dd HH:mm - yyyy/MM/dd HH:mm". The list is handed in through setSchedules and turned
 * into an array for an ArrayAdapter when the view is created. Each row's text is rebuilt in
 * getView from the schedule's separate date and time parts.
 */
package app.settings.network;

import com.zenrevo.ability.charge.R;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.ListPanelBinding;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import java.util.List;
import java.util.Locale;

public final class ChargingScheduleListFragment extends Fragment {
    /**
     * Starts empty, so a view created before setSchedules shows no rows instead of failing.
     */
    private List<AbbChargingScheduleV2> schedules = CollectionsKt.emptyList();
    private final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm", Locale.US);

    public ChargingScheduleListFragment() {
        super(R.layout.list_panel);
    }

    /**
     * Call this before the view is created, because the adapter is built from the list's contents
     * in onViewCreated and a later call does not change rows already shown.
     */
    public final void setSchedules(List<AbbChargingScheduleV2> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.schedules = value;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ListView listView = ListPanelBinding.bind(view).listView;

        final class ScheduleAdapter extends ArrayAdapter<AbbChargingScheduleV2> implements ListAdapter {
            ScheduleAdapter(Context ctx, AbbChargingScheduleV2[] data) {
                super(ctx, 2131558539, data);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "p2");
                // Reuses the recycled row when the list offers one and inflates a new one
                // otherwise, so every text below must be set again on each call.
                View row = convertView != null ? convertView : LayoutInflater.from(ChargingScheduleListFragment.this.requireContext()).inflate(2131558539, parent, false);

                AbbChargingScheduleV2 item = getItem(position);
                LocalDateTime start = null;
                // If combining the start date and time throws, start stays null and the row falls
                // through to an empty label.
                try {
                    if (item != null) {
                        start = LocalDateTime.of(item.getStartDate(), item.getStartTime());
                    }
                } catch (Exception ignored) {
                }

                LocalDateTime end = null;
                try {
                    if (item != null) {
                        end = LocalDateTime.of(item.getEndDate(), item.getEndTime());
                    }
                } catch (Exception ignored) {
                }

                // If either end is missing, the label is cleared so that a reused row does not
                // keep text from another schedule.
                if (start == null || end == null) {
                    ((TextView) row.findViewById(R.id.firstText)).setText("");
                    Intrinsics.checkNotNull(row);
                    return row;
                }

                TextView label = (TextView) row.findViewById(R.id.firstText);
                // Both ends use the one fragment-wide formatter with US locale, so digits and
                // separators do not vary with the device language.
                String startText = start.format(access$getDateFormatter(ChargingScheduleListFragment.this));
                String endText = end.format(access$getDateFormatter(ChargingScheduleListFragment.this));
                label.setText(startText + " - " + endText);
                Intrinsics.checkNotNull(row);
                return row;
            }
        }

        // toArray with a zero-length array yields a new array sized to the list, so an empty
        // schedule list gives an adapter with no rows.
        listView.setAdapter(new ScheduleAdapter(requireContext(), schedules.toArray(new AbbChargingScheduleV2[0])));
    }

    public static final DateTimeFormatter access$getDateFormatter(ChargingScheduleListFragment $this) {
        return $this.dateFormatter;
    }
}
