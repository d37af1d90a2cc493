/*
 * Shows two mutually exclusive checkbox options and reports the checked one through a listener
 * when confirm is pressed. Checking either box clears the other and makes the checked box and its
 * row unclickable. The only way to change the choice is to pick the other option, so one box stays
 * checked. Rows forward clicks to their box's toggle.
 */
package app.settings.network;

import app.ui.binding.CheckableOptionsBinding;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConnectionChoiceFragment extends Fragment {

    public enum ConnectionChoice {
        PHONE_NUMBER,
        QR_CODE,
    }

    /**
     * Null until setOnModeSelectedListener is called; until then confirm does nothing.
     */
    private Function1<? super ConnectionChoice, Unit> onModeSelected;

    public ConnectionChoiceFragment() {
        // Passes a layout resource id to Fragment's content-layout constructor, which inflates it
        // in onCreateView.
        super(2131558500);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CheckableOptionsBinding binding = CheckableOptionsBinding.bind(view);

        // These are set before the listeners are attached, so this initial state fires no
        // callbacks. The clickability below therefore has to be set by hand to match phone being
        // checked.
        binding.firstCheckBox.setChecked(true);
        binding.secondCheckBox.setChecked(false);

        binding.firstCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                onPhoneCheckedChanged(binding, buttonView, isChecked));

        binding.secondCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                onQrCheckedChanged(binding, buttonView, isChecked));

        binding.firstOptionRow.setOnClickListener(clickedView ->
                togglePhoneOption(binding, clickedView));

        binding.secondOptionRow.setOnClickListener(clickedView ->
                toggleQrOption(binding, clickedView));

        // Must follow the setOnClickListener calls, since setting a click listener makes a view
        // clickable again.
        binding.firstOptionRow.setClickable(false);
        binding.firstCheckBox.setClickable(false);
        binding.secondOptionRow.setClickable(true);
        binding.secondCheckBox.setClickable(true);

        binding.confirmButton.setOnClickListener(clickedView ->
                onConfirmClicked(binding, this, clickedView));
    }

    public final void setOnModeSelectedListener(Function1<? super ConnectionChoice, Unit> listener) {
        this.onModeSelected = listener;
    }

    private static void onPhoneCheckedChanged(CheckableOptionsBinding binding, CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            binding.firstOptionRow.setClickable(false);
            binding.firstCheckBox.setClickable(false);
            binding.secondOptionRow.setClickable(true);
            binding.secondCheckBox.setClickable(true);
            // Unchecking the other box re-enters its listener with false, which is ignored, so
            // this does not loop.
            binding.secondCheckBox.setChecked(false);
        }
    }

    private static void onQrCheckedChanged(CheckableOptionsBinding binding, CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            binding.firstOptionRow.setClickable(true);
            binding.firstCheckBox.setClickable(true);
            binding.secondOptionRow.setClickable(false);
            binding.secondCheckBox.setClickable(false);
            binding.firstCheckBox.setChecked(false);
        }
    }

    private static void togglePhoneOption(CheckableOptionsBinding binding, View v) {
        binding.firstCheckBox.toggle();
    }

    private static void toggleQrOption(CheckableOptionsBinding binding, View v) {
        binding.secondCheckBox.toggle();
    }

    private static void onConfirmClicked(CheckableOptionsBinding binding, ConnectionChoiceFragment fragment, View v) {
        // Phone wins if both boxes are checked; with neither checked nothing is reported.
        if (binding.firstCheckBox.isChecked()) {
            Function1<? super ConnectionChoice, Unit> cb = fragment.onModeSelected;
            if (cb != null) cb.invoke(ConnectionChoice.PHONE_NUMBER);
        } else if (binding.secondCheckBox.isChecked()) {
            Function1<? super ConnectionChoice, Unit> cb = fragment.onModeSelected;
            if (cb != null) cb.invoke(ConnectionChoice.QR_CODE);
        }
    }
}
