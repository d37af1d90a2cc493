/*
 * Abstract type that joins the application injector with Hilt's application-level entry points and
 * the generated-component marker interface.
 */
package com.zenrevo.ability.charge;

public abstract class ApplicationBase implements ApplicationInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
