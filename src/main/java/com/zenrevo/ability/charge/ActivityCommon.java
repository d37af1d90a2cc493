package com.zenrevo.ability.charge;

/**
 * Abstract type that joins Hilt's view-model component and view-model factories entry point with
 * the generated-component marker.
 */
public abstract class ActivityCommon implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
