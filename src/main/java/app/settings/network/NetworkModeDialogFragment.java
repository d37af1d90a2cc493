/*
 * Presents the WIFI, FOUR_G and LAN modes as wheel entries and preselects the mode passed to the
 * constructor. It reports the result through a listener: OK passes the mode under the wheel, and
 * cancel passes null. Each option pairs a NetworkType with a string resource id and a wheel
 * position, and the position links a wheel index back to its mode.
 */
package app.settings.network;

import app.charge.viewmodel.NetworkType;
import app.ui.binding.WheelDialogBinding;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class NetworkModeDialogFragment extends Fragment {

    /**
     * May be null; onViewCreated then falls back to WIFI.
     */
    private final NetworkType initialMode;

    private Function1<? super NetworkType, Unit> onModeSelected;

    public NetworkModeDialogFragment(NetworkType initialMode) {
        super(2131558502);
        this.initialMode = initialMode;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WheelDialogBinding binding = WheelDialogBinding.bind(view);

        // Positions 0 to 2 must stay unique and contiguous, since labels are laid out by sorted
        // position and later looked up by wheel index.
        List<NetworkModeElementData> options = CollectionsKt.listOf(
                new NetworkModeElementData(NetworkType.WIFI, 2132017805, 0),
                new NetworkModeElementData(NetworkType.FOUR_G, 2132017793, 1),
                new NetworkModeElementData(NetworkType.LAN, 2132017795, 2)
        );

        WheelView wheelView = binding.wheelView;

        List<String> labels = new ArrayList<>();
        // Sorting by position makes each label's index equal its position, so reordering this list
        // does not change the wheel order.
        for (NetworkModeElementData option : (Iterable<NetworkModeElementData>) CollectionsKt.sortedWith(options, new NetworkModeComparator())) {
            labels.add(requireContext().getString(option.getText()));
        }
        wheelView.setData(labels);

        // Without a usable preselected mode the wheel starts on Wi-Fi.
        NetworkType targetMode = this.initialMode;
        if (targetMode == null) {
            targetMode = NetworkType.WIFI;
        }

        NetworkModeElementData selectedOption = null;
        // For example, initialMode LAN matches the third option and the wheel opens at position 2;
        // a mode absent from the list leaves it at 0.
        for (NetworkModeElementData option : options) {
            if (option.getMode() == targetMode) {
                selectedOption = option;
                break;
            }
        }
        wheelView.setDefaultPosition(selectedOption != null ? selectedOption.getPosition() : 0);

        binding.cancelButton.setOnClickListener(v -> onNoneClicked(this, v));

        binding.okButton.setOnClickListener(v -> onWheelItemSelected(binding, options, this, v));
    }

    public final void setOnModeSelectedListener(Function1<? super NetworkType, Unit> listener) {
        this.onModeSelected = listener;
    }

    private static void onNoneClicked(NetworkModeDialogFragment fragment, View v) {
        Function1<? super NetworkType, Unit> cb = fragment.onModeSelected;
        // Cancel invokes the listener with null instead of a NetworkType.
        if (cb != null) cb.invoke(null);
    }

    private static void onWheelItemSelected(WheelDialogBinding binding, List<NetworkModeElementData> options, NetworkModeDialogFragment fragment, View v) {
        int currentPos = binding.wheelView.getCurrentPosition();
        NetworkModeElementData selected = null;
        for (NetworkModeElementData option : options) {
            // For example, the wheel resting on index 1 selects FOUR_G; an index with no matching
            // position reports nothing.
            if (option.getPosition() == currentPos) {
                selected = option;
                break;
            }
        }
        if (selected != null) {
            Function1<? super NetworkType, Unit> cb = fragment.onModeSelected;
            if (cb != null) cb.invoke(selected.getMode());
        }
    }

    /**
     * Orders elements by ascending position; as a raw Comparator, it throws ClassCastException on
     * arguments that are not NetworkModeElementData.
     */
    public static final class NetworkModeComparator<T> implements Comparator {
        @Override
        public final int compare(Object a, Object b) {
            int posA = ((NetworkModeElementData) a).getPosition();
            int posB = ((NetworkModeElementData) b).getPosition();
            return ComparisonsKt.compareValues(posA, posB);
        }
    }

    /**
     * An immutable value object. equals and hashCode cover all three fields, so two entries are
     * equal only if mode, text id and position all match.
     */
    public static final class NetworkModeElementData {
        private final NetworkType mode;
        /**
         * A string resource id, resolved with getString when the labels are built.
         */
        private final int text;
        private final int position;

        public NetworkModeElementData(NetworkType mode, int text, int position) {
            this.mode = mode;
            this.text = text;
            this.position = position;
        }

        public final NetworkType getMode() {
            return mode;
        }

        public final int getPosition() {
            return position;
        }

        public final int getText() {
            return text;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof NetworkModeElementData)) return false;

            NetworkModeElementData other = (NetworkModeElementData) o;
            if (this.mode != other.mode) return false;
            if (this.text != other.text) return false;
            return this.position == other.position;
        }

        @Override
        public int hashCode() {
            int result = this.mode.hashCode();
            result = 31 * result + this.text;
            return 31 * result + this.position;
        }

        @Override
        public String toString() {
            return "NetworkModeDialogElementData(mode=" + this.mode + ", text=" + this.text + ", position=" + this.position + ")";
        }
    }
}
