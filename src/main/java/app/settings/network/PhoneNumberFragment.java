/*
 * Collects a phone number in a text field and hands the text to a listener on save. Save is
 * enabled and a clear icon is shown only while the field has text.
 */
package app.settings.network;

import app.ui.binding.EditFormBinding;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PhoneNumberFragment extends Fragment {

    private Function1<? super String, Unit> onPhoneNumberSubmitted;

    public PhoneNumberFragment() {
        super(2131558501);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EditFormBinding binding = EditFormBinding.bind(view);

        // The watcher only runs on edits, so the empty starting state has to disable save here.
        binding.saveButton.setEnabled(false);

        binding.iconImage.setOnClickListener(v -> onClearClicked(binding, v));

        TextView phoneNumberInput = binding.inputField;

        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                View clearIcon = binding.iconImage;

                // Any character counts, so a lone space enables save; null is treated as empty.
                boolean hasText = editable != null && editable.toString().length() > 0;
                clearIcon.setVisibility(hasText ? View.VISIBLE : View.GONE);

                binding.saveButton.setEnabled(hasText);
            }
        });

        binding.saveButton.setOnClickListener(v -> onSubmitClicked(this, binding, v));
    }

    public final void setOnPhoneNumberSubmittedListener(Function1<? super String, Unit> listener) {
        this.onPhoneNumberSubmitted = listener;
    }

    private static void onClearClicked(EditFormBinding binding, View v) {
        // Setting empty text triggers afterTextChanged, which hides the icon and disables save.
        binding.inputField.setText("");
    }

    private static void onSubmitClicked(PhoneNumberFragment fragment, EditFormBinding binding, View v) {
        Function1<? super String, Unit> cb = fragment.onPhoneNumberSubmitted;
        if (cb != null) {
            // The raw text is passed untrimmed; with no listener set the tap does nothing.
            cb.invoke(binding.inputField.getText().toString());
        }
    }
}
