/*
 * Support screen with a back button and a call button. The constructor builds a lazy
 * BasicViewModel through a chain of providers that all share one lazily resolved store owner, and
 * that owner is this fragment. onBindingCreated wires the title bar's back button to navigate up,
 * sets the title text, and makes the call button open the phone dialer prefilled with the hotline
 * number.
 */
package com.zenrevo.ability.charge.fragment.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenrevo.ability.charge.R;

import app.ui.binding.FragmentHelpBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.text.StringsKt;
import app.charge.viewmodel.BasicViewModel;

public final class HelpFragment extends HelpHiltFragment<FragmentHelpBinding, BasicViewModel> {
    private final Lazy viewModel;

    public HelpFragment() {
        super(HelpFragmentBindingInflater.INSTANCE);
        // This producer returns the fragment itself, so the view model lives in the fragment's own
        // store.
        HelpFragmentActivityProvider ownerProducer = new HelpFragmentActivityProvider(this);
        // one store owner shared by the store, extras and factory producers
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new HelpFragmentStoreOwnerProvider(ownerProducer));
        // Nothing is created here; the view model is built on the first getValue call in
        // provideViewModel.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BasicViewModel.class),
                new HelpFragmentViewModelStoreProvider(owner), new HelpFragmentCreationExtrasProvider(null, owner),
                new HelpFragmentFactoryProvider(this, owner));
    }

    private static final void onBackClick(HelpFragment helpFragment, View view) {
        // Pops one destination off this fragment's navigation back stack.
        androidx.navigation.fragment.FragmentKt.findNavController(helpFragment).navigateUp();
    }

    private static final void onCallClick(HelpFragment helpFragment, View view) {
        // The DIAL action only opens the dialer with the number filled in; the user still places
        // the call.
        Intent intent = new Intent("android.intent.action.DIAL");
        String phoneNumber = helpFragment.getString(R.string.hotline_number);
        Intrinsics.checkNotNullExpressionValue(phoneNumber, "getString(...)");
        // Hyphens are stripped before building the URI, so a resource value such as 12-34-56
        // becomes tel:123456.
        intent.setData(Uri.parse("tel:" + StringsKt.replace(phoneNumber, "-", "", false)));
        helpFragment.startActivity(intent);
    }

    @Override
    protected BasicViewModel provideViewModel() {
        // The first call triggers the lazy, building the view model with the Hilt factory; later
        // calls return the same instance.
        return (BasicViewModel) this.viewModel.getValue();
    }

    @Override
    public void onBindingCreated(FragmentHelpBinding fragmentHelpBinding) {
        Intrinsics.checkNotNullParameter(fragmentHelpBinding, "binding");
        fragmentHelpBinding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HelpFragment.onBackClick(HelpFragment.this, view);
            }
        });
        fragmentHelpBinding.titleBar.titleText.setText(R.string.support);
        fragmentHelpBinding.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HelpFragment.onCallClick(HelpFragment.this, view);
            }
        });
    }
}
