/*
 * Abstract type that gathers the activity injectors with Hilt's activity component and entry-point
 * interfaces, so that a single implementing object can stand in for any of them.
 */
package com.zenrevo.ability.charge;

import com.zenrevo.ability.charge.activity.AiAssistantActivityInjector;

public abstract class ActivityBase implements ActivityInjector, AiAssistantActivityInjector, dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
