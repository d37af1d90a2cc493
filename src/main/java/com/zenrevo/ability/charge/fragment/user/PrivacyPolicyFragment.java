/*
 * Screen that lists privacy-related documents; tapping an entry navigates to a web view. The web
 * view's title comes from a string resource and its address from the view model. The instance
 * initializer builds a lazily created view model scoped to this fragment, around one shared owner
 * Lazy that the owner, store, extras and factory providers all use. onBindingCreated receives the
 * inflated binding and wires the back button and every entry to a navigation helper.
 */
package com.zenrevo.ability.charge.fragment.user;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.charge.viewmodel.PrivacyPolicyViewModel;
import databinding.FragmentPrivacyPolicyBinding;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class PrivacyPolicyFragment extends PrivacyPolicyFragmentBase<FragmentPrivacyPolicyBinding, PrivacyPolicyViewModel> {
    public PrivacyPolicyFragment() {
        // Inflates FragmentPrivacyPolicyBinding through the shared singleton inflater.
        super(BindingInflater.INSTANCE);
    }

    /**
     * Holds the PrivacyPolicyViewModel, which is created on the first provideViewModel call rather
     * than at construction.
     */
    private final Lazy viewModel;

    /**
     * Each open helper takes the fragment explicitly and ignores the clicked view. The helpers
     * differ only in the title resource and the view model getter that supplies the address.
     */
    private static final void openPersonalInfoShare(PrivacyPolicyFragment privacyPolicyFragment, View view) {
        FragmentKt.findNavController(privacyPolicyFragment).navigate(WebViewFragmentDirections.Companion.toWebView(privacyPolicyFragment.getResources().getString(2132018016), privacyPolicyFragment.provideViewModel().getPersonalInfoShare()));
    }

    private static final void navigateUp(PrivacyPolicyFragment privacyPolicyFragment, View view) {
        FragmentKt.findNavController(privacyPolicyFragment).navigateUp();
    }

    private static final void openAbstract(PrivacyPolicyFragment privacyPolicyFragment, View view) {
        FragmentKt.findNavController(privacyPolicyFragment).navigate(WebViewFragmentDirections.Companion.toWebView(privacyPolicyFragment.getResources().getString(2132018023), privacyPolicyFragment.provideViewModel().getAbstract()));
    }

    private static final void openTermsOfUse(PrivacyPolicyFragment privacyPolicyFragment, View view) {
        FragmentKt.findNavController(privacyPolicyFragment).navigate(WebViewFragmentDirections.Companion.toWebView(privacyPolicyFragment.getResources().getString(2132018085), privacyPolicyFragment.provideViewModel().getTermsOfUse()));
    }

    private static final void openPrivacy(PrivacyPolicyFragment privacyPolicyFragment, View view) {
        FragmentKt.findNavController(privacyPolicyFragment).navigate(WebViewFragmentDirections.Companion.toWebView(privacyPolicyFragment.getResources().getString(2132018021), privacyPolicyFragment.provideViewModel().getPrivacy()));
    }

    private static final void openPersonalInfoCollect(PrivacyPolicyFragment privacyPolicyFragment, View view) {
        FragmentKt.findNavController(privacyPolicyFragment).navigate(WebViewFragmentDirections.Companion.toWebView(privacyPolicyFragment.getResources().getString(2132018015), privacyPolicyFragment.provideViewModel().getPersonalInfoCollect()));
    }

    {
        OwnerProvider ownerProvider = new OwnerProvider(this);

        // NONE mode does no locking, so concurrent first reads of the owner from several threads
        // are not guarded.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(ownerProvider));
        // The store, extras and factory providers share ownerLazy, so they all resolve to this
        // fragment. The null producer makes CreationExtrasProvider take the owner's default
        // extras.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PrivacyPolicyViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(null, ownerLazy), new FactoryProvider(this, ownerLazy));
    }

    @Override
    protected PrivacyPolicyViewModel provideViewModel() {
        // The first call creates or fetches the view model from this fragment's store; later calls
        // return the instance cached by the Lazy.
        return (PrivacyPolicyViewModel) viewModel.getValue();
    }

    @Override
    public void onBindingCreated(FragmentPrivacyPolicyBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        binding.totalSection.backButton.setOnClickListener(view -> navigateUp(PrivacyPolicyFragment.this, view));
        // Sets the header title from a string resource; the back button in the same header section
        // pops the navigation stack.
        binding.totalSection.title.setText(2132018024);
        // Each text view opens its own document. For example, dateText opens the abstract page and
        // subtitleText the personal information sharing page.
        binding.dateText.setOnClickListener(view -> openAbstract(PrivacyPolicyFragment.this, view));
        binding.valueText.setOnClickListener(view -> openTermsOfUse(PrivacyPolicyFragment.this, view));
        binding.timeText.setOnClickListener(view -> openPrivacy(PrivacyPolicyFragment.this, view));
        binding.titleText.setOnClickListener(view -> openPersonalInfoCollect(PrivacyPolicyFragment.this, view));
        binding.subtitleText.setOnClickListener(view -> openPersonalInfoShare(PrivacyPolicyFragment.this, view));
    }
}
