package com.zenrevo.ability.charge.fragment.common;

import app.ui.binding.WebViewProgressBinding;

import kotlin.Unit;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.navigation.fragment.FragmentKt;

/**
 * Responsible to show WEB Pages in the App
 */
public final class WebViewFragment extends WebViewFragmentHiltBase
{
    /**
     * Screen data, lazily read from the arguments of this fragment
     */
    private final NavArgsLazy viewModel = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(WebViewViewModel.class), new WebViewArgumentsProvider(this));

    /**
     * Constructor
     */
    public WebViewFragment()
    {
        //  layout resource of the web view screen
        super(2131558533);
    }

    /**
     * Get view model related to current Fragment
     *
     * @return found view model
     */
    private WebViewViewModel getViewModel()
    {
        return (WebViewViewModel) viewModel.getValue();
    }

    /**
     * Overrides default Back press behavior of the System.
     * If Web Page can not be navigate back, system will navigate to the previous fragment in the stack.
     *
     * @param callback Back Press Callback
     *
     * @return Unit
     */
    private static Unit handleBackPress(final WebViewProgressBinding binding, final WebViewFragment fragment, final OnBackPressedCallback callback)
    {
        Unit result;

        // Page history is used first; the fragment back stack is popped only when the web view has
        // nowhere to go back to.
        if (binding.webView.canGoBack()) {
            binding.webView.stopLoading();
            binding.webView.goBack();
        } else {
            FragmentKt.findNavController(fragment).navigateUp();
        }

        result = Unit.INSTANCE;

        return result;
    }

    /**
     * Overrides default Back button of the App.
     * If Web Page can not be navigate back, Fragment will navigate to the previous fragment in the stack.
     *
     * @param clickedView clicked View
     */
    private static void handleNavigateBackClick(final WebViewProgressBinding binding, final WebViewFragment fragment, final View clickedView)
    {
        // Same steps as handleBackPress, so the toolbar back button and system Back behave alike.
        if (binding.webView.canGoBack()) {
            binding.webView.stopLoading();
            binding.webView.goBack();
        } else {
            FragmentKt.findNavController(fragment).navigateUp();
        }
    }

    /**
     * Initialize UI elements of current Fragment before display it to User
     *
     * @param view               presentation of current Fragment
     * @param savedInstanceState State wrapper for current instance, which can be used to return Fragment to the previous state, after it was recreated.
     * If non-null this fragment is being re-constructed from a previous saved state.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        WebViewFragment fragment;
        WebViewProgressBinding binding;
        OnBackPressedDispatcher onBackPressedDispatcher;
        CharSequence title;
        WebSettings webSettings;
        View.OnClickListener onClickListener;

        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        fragment = this;
        // Binds to the view already inflated from the constructor's layout; nothing is inflated
        // here.
        binding = WebViewProgressBinding.bind(view);
        onBackPressedDispatcher = fragment.requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "<get-onBackPressedDispatcher>(...)");
        // Tied to the view lifecycle owner, not the fragment, because the lambda captures this
        // view's binding, which a recreated view replaces.
        OnBackPressedDispatcherKt.addCallback(
                onBackPressedDispatcher, fragment.getViewLifecycleOwner(), true,
                (kotlin.jvm.functions.Function1<OnBackPressedCallback, Unit>) onBackPressedCallback -> handleBackPress(binding, fragment, onBackPressedCallback));
        //  handle the Back button of the toolbar
        onClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(final View clickedView)
            {
                handleNavigateBackClick(binding, fragment, clickedView);
            }
        };
        binding.toolbarInclude.backButton.setOnClickListener(onClickListener);

        //  update caption of the current screen
        title = fragment.getViewModel()
                .getTitle();

        // An empty title counts as absent: for "" the setText call below is skipped and the
        // layout's caption stays.
        title = title.length() > 0 ? title : null;

        if (title != null) {
            binding.toolbarInclude.titleText.setText(title);
        }

        // Settings are applied before loadUrl below, so the first page load already uses them.
        webSettings = binding.webView.getSettings();
        // LOAD_DEFAULT uses cached content while it is valid and the network otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);

        //  subscribe to the Page state changes
        binding.webView.setWebViewClient(new WebViewPageStateClient(binding));
        //  open the required WEB page
        binding.webView.loadUrl(fragment.getViewModel().getUrl());
    }
}
