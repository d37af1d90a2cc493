/*
 * Pairs a ViewModel class with the function that builds an instance from CreationExtras.
 * InitializerBuilder stores these keyed by class, and InitializerViewModelFactory holds an array
 * of them.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class Initializer<T extends ViewModel> {
    private final KClass<T> clazz;
    private final Function1<CreationExtras, T> initializer;

    public Initializer(KClass<T> clazz, Function1<? super CreationExtras, ? extends T> initializer) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.clazz = clazz;
        // Unchecked cast narrowing the wildcard function type to the exact type stored.
        this.initializer = (Function1<CreationExtras, T>) initializer;
    }

    public final KClass<T> getClazz() {
        return this.clazz;
    }

    public final Function1<CreationExtras, T> getInitializer() {
        return this.initializer;
    }
}
