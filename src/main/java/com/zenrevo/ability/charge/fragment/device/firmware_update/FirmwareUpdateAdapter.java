/*
 * Shows one RecyclerView row per firmware package and styles each row from adapter-wide state: an
 * active position, a rollback position, an upgrade position and a (progress fraction, update
 * state) pair. update merges partial changes, where null means keep the current value. It then
 * redraws the whole list when a new package list arrives, or only the rows whose role may have
 * changed. bind gives each row one of four looks: a rollback button, an upgrade button, live
 * progress for the active row, or a plain row with the action hidden. The value -1 means no
 * position, and a button click passes the row position to onSubmitClick.
 */
package com.zenrevo.ability.charge.fragment.device.firmware_update;

import app.ui.binding.FirmwareUpdateBinding;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import app.util.Logger;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdatePackage;
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdateState;
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdateType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirmwareUpdateAdapter extends RecyclerView.Adapter<FirmwareUpdateAdapter.UpdateViewHolder> {
    private AbbDeviceFirmwareUpdateType updateType;
    private List<AbbDeviceFirmwareUpdatePackage> packages;
    /**
     * -1 means no package is being updated. bind only offers the rollback or upgrade button while
     * this is -1 and the state is IDLE.
     */
    private int activePosition;
    private int rollbackPosition;
    private int upgradePosition;
    /**
     * first is a progress fraction that bind scales by 100 for the bar, and second is the update
     * state. bind reads getSecond() without a null check, so this must be set before any row
     * binds.
     */
    private Pair<Float, ? extends AbbDeviceFirmwareUpdateState> progressState;
    /**
     * May be null, in which case the button handlers do nothing.
     */
    private Function1<? super Integer, Unit> onSubmitClick;

    /**
     * Keeps references to the given list and pair rather than copies.
     */
    public FirmwareUpdateAdapter(AbbDeviceFirmwareUpdateType type, List<AbbDeviceFirmwareUpdatePackage> packages,
            int activePosition, int rollbackPosition, int upgradePosition,
            Pair<Float, ? extends AbbDeviceFirmwareUpdateState> progress,
            Function1<? super Integer, Unit> onSubmitClick) {
        this.updateType = type;
        this.packages = packages;
        this.activePosition = activePosition;
        this.rollbackPosition = rollbackPosition;
        this.upgradePosition = upgradePosition;
        this.progressState = progress;
        this.onSubmitClick = onSubmitClick;
    }

    // Each bit of mask replaces the matching argument with null before calling update
    public static void updateWithDefaults(FirmwareUpdateAdapter adapter, AbbDeviceFirmwareUpdateType updateType,
            List packages, Integer activePosition, Integer rollbackPosition, Integer upgradePosition,
            Pair progressState, int mask, Object marker) {
        // For example, mask 3 passes updateType and packages as null, so update keeps both and
        // skips the full list refresh.
        adapter.update((mask & 1) != 0 ? null : updateType, (mask & 2) != 0 ? null : packages,
                (mask & 4) != 0 ? null : activePosition, (mask & 8) != 0 ? null : rollbackPosition,
                (mask & 0x10) != 0 ? null : upgradePosition, (mask & 0x20) != 0 ? null : progressState);
    }

    @Override
    public void onBindViewHolder(FirmwareUpdateAdapter.UpdateViewHolder holder, int position) {
        // Passes the adapter's own updateType as mode, so inside bind the parameter and the field
        // hold the same value.
        holder.bind(updateType, position);
    }

    @Override
    public FirmwareUpdateAdapter.UpdateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558554, parent, false);
        return new FirmwareUpdateAdapter.UpdateViewHolder(view);
    }

    /**
     * Keys are collected before any field is assigned, because they must include the old
     * positions. Every row whose look could differ is then notified.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void update(AbbDeviceFirmwareUpdateType updateType, List<AbbDeviceFirmwareUpdatePackage> packages,
            Integer activePosition, Integer rollbackPosition, Integer upgradePosition,
            Pair<Float, ? extends AbbDeviceFirmwareUpdateState> progressState) {
        // Rows whose state changes, old and new positions alike
        Map<Integer, Boolean> changes = new HashMap<>();
        // Moving the active row also affects the rollback and upgrade rows, since their buttons
        // appear only while activePosition is -1. For example, active 2 to -1 with rollback 0 and
        // upgrade 3 collects {2, -1, 0, 3}.
        if (activePosition != null) {
            Integer previous = this.activePosition;
            Boolean changed = Boolean.TRUE;
            changes.put(previous, changed);
            changes.put(activePosition, changed);
            changes.put(this.rollbackPosition, changed);
            changes.put(this.upgradePosition, changed);
        }
        // Both the old and the new rollback rows need redrawing: one loses its button and the
        // other gains it.
        if (rollbackPosition != null) {
            Integer previous = this.rollbackPosition;
            Boolean changed = Boolean.TRUE;
            changes.put(previous, changed);
            changes.put(rollbackPosition, changed);
        }
        if (upgradePosition != null) {
            Integer previous = this.upgradePosition;
            Boolean changed = Boolean.TRUE;
            changes.put(previous, changed);
            changes.put(upgradePosition, changed);
        }
        if (progressState != null) {
            // A progress change redraws the current active, rollback and upgrade rows, plus the new
            // active one if this call also moves it; otherwise -1 is added and dropped below.
            Integer previous = this.activePosition;
            Boolean changed = Boolean.TRUE;
            changes.put(previous, changed);
            changes.put(activePosition != null ? activePosition.intValue() : -1, changed);
            changes.put(this.rollbackPosition, changed);
            changes.put(this.upgradePosition, changed);
        }

        // Each field is replaced only when its argument is non-null. This must come after the key
        // collection above, which reads the old values.
        if (updateType != null) {
            this.updateType = updateType;
        }
        if (packages != null) {
            this.packages = packages;
        }
        if (activePosition != null) {
            this.activePosition = activePosition;
        }
        if (rollbackPosition != null) {
            this.rollbackPosition = rollbackPosition;
        }
        if (upgradePosition != null) {
            this.upgradePosition = upgradePosition;
        }
        if (progressState != null) {
            this.progressState = progressState;
        }

        // A new list can shift every position, so the whole list is redrawn and the per-row set is
        // not used.
        if (packages != null) {
            notifyDataSetChanged();
            return;
        }

        // -1 marks "no position" and is not a row
        Map<Integer, Boolean> validChanges = new LinkedHashMap<>();
        // The map keys remove duplicates, so a row listed twice (say the old active row is also
        // the rollback row) is notified only once.
        for (Map.Entry<Integer, Boolean> entry : changes.entrySet()) {
            if (entry.getKey().intValue() != -1) {
                validChanges.put(entry.getKey(), entry.getValue());
            }
        }
        Collection<Unit> results = new ArrayList<>(validChanges.size());
        for (Map.Entry<Integer, Boolean> entry : validChanges.entrySet()) {
            // The TRUE payload reaches RecyclerView's payload-aware bind, whose default delegates
            // to the two-argument onBindViewHolder above, so the row still binds in full.
            notifyItemChanged(entry.getKey().intValue(), entry.getValue());
            results.add(Unit.INSTANCE);
        }
    }

    @Override
    public int getItemCount() {
        // packages must be non-null here, because no null check is made.
        return packages.size();
    }

    /**
     * An inner (non-static) class, so bind can read the outer adapter's positions, state and
     * callback directly.
     */
    public final class UpdateViewHolder extends RecyclerView.ViewHolder {
        public UpdateViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Both handlers pass only the row position, so the callback gets no separate signal of
         * whether rollback or upgrade was chosen.
         */
        private static void rollbackClicked(FirmwareUpdateAdapter adapter, int position, View view) {
            Function1<? super Integer, Unit> callback = adapter.onSubmitClick;
            if (callback != null) {
                callback.invoke(position);
            }
        }

        private static void upgradeClicked(FirmwareUpdateAdapter adapter, int position, View view) {
            Function1<? super Integer, Unit> callback = adapter.onSubmitClick;
            if (callback != null) {
                callback.invoke(position);
            }
        }

        @SuppressLint("SimpleDateFormat")
        public final void bind(AbbDeviceFirmwareUpdateType mode, int position) {
            // The binding is recreated from itemView on every bind instead of being stored in the
            // holder.
            FirmwareUpdateBinding binding = FirmwareUpdateBinding.bind(itemView);
            FirmwareUpdateAdapter adapter = FirmwareUpdateAdapter.this;
            // getOrNull returns null for a position past the end of the list, and the row then
            // keeps whatever it showed before.
            AbbDeviceFirmwareUpdatePackage pkg = CollectionsKt.getOrNull(adapter.packages, position);
            if (pkg == null) {
                return;
            }
            binding.versionText.setText(itemView.getContext().getString(2132017910, pkg.getVersion()));
            Number releaseTime = pkg.getReleaseTime();
            if (releaseTime != null) {
                long time = releaseTime.longValue();
                View tvReleaseTime = binding.statusText;
                // 0 is View.VISIBLE and 8 is View.GONE. The date is formatted in the device's
                // default time zone, as the pattern year/month/day hour:minute.
                tvReleaseTime.setVisibility(0);
                View tvReleaseTimeValue = binding.detailText;
                tvReleaseTimeValue.setVisibility(0);
                binding.detailText.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(time)));
            } else {
                View tvReleaseTime = binding.statusText;
                tvReleaseTime.setVisibility(8);
                View tvReleaseTimeValue = binding.detailText;
                tvReleaseTimeValue.setVisibility(8);
            }
            Number updateTime = pkg.getUpdateTime();
            // Follows the same pattern as release time: both views are shown with a formatted
            // time, or both are removed from layout when the value is null.
            if (updateTime != null) {
                long lastUpgradeTime = updateTime.longValue();
                View tvUpdateTime = binding.titleText;
                tvUpdateTime.setVisibility(0);
                View tvUpdateTimeValue = binding.errorText;
                tvUpdateTimeValue.setVisibility(0);
                binding.errorText.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(lastUpgradeTime)));
            } else {
                View tvUpdateTime = binding.titleText;
                tvUpdateTime.setVisibility(8);
                View tvUpdateTimeValue = binding.errorText;
                tvUpdateTimeValue.setVisibility(8);
            }
            View dot = binding.overlay;
            // The overlay is shown only when isUpgradePackage() returns exactly 1.
            dot.setVisibility(pkg.isUpgradePackage() == 1 ? 0 : 8);

            // Rollback is checked before upgrade, so if the rollback and upgrade positions are
            // equal, that row gets the rollback button.
            if (adapter.activePosition == -1 && adapter.progressState.getSecond() == AbbDeviceFirmwareUpdateState.IDLE
                    && position == adapter.rollbackPosition) {
                Logger.INSTANCE.log("item \u56de\u9000\u6309\u94ae " + position);
                binding.progressBar.setProgressDrawable(AppCompatResources.getDrawable(itemView.getContext(), 2131231322));
                View btSubmit = binding.actionText;
                btSubmit.setVisibility(0);
                View icSubmit = binding.loadingView;
                icSubmit.setVisibility(8);
                binding.messageText.setText(itemView.getContext().getString(2132017903));
                binding.messageText.setTextColor(Color.parseColor("#666666"));
                binding.progressBar.setProgress(0);
                binding.actionText.setOnClickListener(view -> rollbackClicked(adapter, position, view));
                View tvTips = binding.hintText;
                // The tip is shown for the BLUETOOTH type and hidden for every other type.
                tvTips.setVisibility(adapter.updateType == AbbDeviceFirmwareUpdateType.BLUETOOTH ? 0 : 8);
                return;
            }
            if (adapter.activePosition == -1 && adapter.progressState.getSecond() == AbbDeviceFirmwareUpdateState.IDLE
                    && position == adapter.upgradePosition) {
                Logger.INSTANCE.log("item \u5347\u7ea7\u6309\u94ae " + position);
                binding.progressBar.setProgressDrawable(AppCompatResources.getDrawable(itemView.getContext(), 2131231321));
                View btSubmit = binding.actionText;
                btSubmit.setVisibility(0);
                View icSubmit = binding.loadingView;
                icSubmit.setVisibility(8);
                // For any mode other than OCPP or BLUETOOTH, the message text keeps its previous
                // content.
                if (mode == AbbDeviceFirmwareUpdateType.OCPP) {
                    binding.messageText.setText(itemView.getContext().getString(2132017909));
                } else if (mode == AbbDeviceFirmwareUpdateType.BLUETOOTH) {
                    binding.messageText.setText(itemView.getContext().getString(2132017904));
                }
                binding.messageText.setTextColor(Color.parseColor("#ff0312"));
                binding.progressBar.setProgress(0);
                binding.actionText.setOnClickListener(view -> upgradeClicked(adapter, position, view));
                View tvTips = binding.hintText;
                tvTips.setVisibility(adapter.updateType == AbbDeviceFirmwareUpdateType.BLUETOOTH ? 0 : 8);
                return;
            }
            // The row being updated shows the action button and progress. Which message and bar
            // value it shows depends on the current state.
            if (adapter.activePosition != -1 && adapter.progressState.getSecond() != AbbDeviceFirmwareUpdateState.IDLE
                    && adapter.activePosition == position) {
                Logger logger = Logger.INSTANCE;
                logger.log("item \u5347\u7ea7\u4e2d\u6309\u94ae " + position);
                binding.progressBar.setProgressDrawable(AppCompatResources.getDrawable(itemView.getContext(), 2131231321));
                binding.messageText.setTextColor(Color.parseColor("#ff0312"));
                View btSubmit = binding.actionText;
                btSubmit.setVisibility(0);
                View tvTips = binding.hintText;
                tvTips.setVisibility(adapter.updateType == AbbDeviceFirmwareUpdateType.BLUETOOTH ? 0 : 8);
                AbbDeviceFirmwareUpdateState state = adapter.progressState.getSecond();
                switch (state) {
                    case IDLE:
                        logger.log("item IDLE");
                        return;
                    // The fraction is truncated, not rounded: 0.257f times 100 gives 25.7, which
                    // is cast to 25.
                    case DOWNLOADING: {
                        logger.log("item DOWNLOADING");
                        View icSubmit = binding.loadingView;
                        icSubmit.setVisibility(0);
                        binding.messageText.setText(itemView.getContext().getString(2132017905));
                        binding.progressBar.setProgress((int) (adapter.progressState.getFirst().floatValue() * 100));
                        return;
                    }
                    // OCPP keeps the loading view and shows a full bar. BLUETOOTH hides the
                    // loading view, resets the bar and shows a different message. Any other mode
                    // breaks out of the switch with no further change.
                    case DOWNLOADED:
                        logger.log("item DOWNLOADED");
                        if (mode == AbbDeviceFirmwareUpdateType.OCPP) {
                            View icSubmit = binding.loadingView;
                            icSubmit.setVisibility(0);
                            binding.messageText.setText(itemView.getContext().getString(2132017905));
                            binding.progressBar.setProgress(100);
                            return;
                        }
                        if (mode == AbbDeviceFirmwareUpdateType.BLUETOOTH) {
                            View icSubmit = binding.loadingView;
                            icSubmit.setVisibility(8);
                            binding.messageText.setText(itemView.getContext().getString(2132017909));
                            binding.progressBar.setProgress(0);
                            return;
                        }
                        break;
                    case INSTALLING: {
                        logger.log("item INSTALLING");
                        View icSubmit = binding.loadingView;
                        icSubmit.setVisibility(0);
                        binding.messageText.setText(itemView.getContext().getString(2132017908));
                        // Uses the same scaling as downloading, so a fraction of 1.0f fills the
                        // bar to 100.
                        binding.progressBar.setProgress((int) (adapter.progressState.getFirst().floatValue() * 100));
                        return;
                    }
                    case INSTALLED: {
                        logger.log("item INSTALLED");
                        View icSubmit = binding.loadingView;
                        icSubmit.setVisibility(8);
                        binding.messageText.setText(itemView.getContext().getString(2132017907));
                        binding.progressBar.setProgress(0);
                        return;
                    }
                    default:
                        // Any state not listed above throws.
                        throw new NoWhenBranchMatchedException();
                }
            } else {
                binding.messageText.setTextColor(Color.parseColor("#ff0312"));
                Logger.INSTANCE.log("item else " + position + " " + adapter.activePosition + " " + adapter.progressState);
                View btSubmit = binding.actionText;
                btSubmit.setVisibility(8);
                View tvTips = binding.hintText;
                tvTips.setVisibility(8);
            }
        }
    }
}
