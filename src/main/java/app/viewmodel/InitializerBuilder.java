/*
 * Collects one initializer per ViewModel class and turns them into a ViewModelProvider.Factory
 * through ViewModelFactories.createFactory. The LinkedHashMap keeps registration order, and build
 * uses whatever has been registered when it is called.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel2.ClassNameKt;
import app.viewmodel2.ViewModelFactories;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import java.util.LinkedHashMap;
import java.util.Map;

public final class InitializerBuilder {
    private final Map<KClass<?>, Initializer<?>> initializers = new LinkedHashMap();

    public final <T extends ViewModel> void addInitializer(KClass<T> clazz, Function1<? super CreationExtras, ? extends T> initializer) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        // A second initializer for the same KClass is rejected with IllegalArgumentException
        // naming the type instead of replacing the first.
        if (this.initializers.containsKey(clazz)) {
            throw new IllegalArgumentException(("A `initializer` with the same `clazz` has already been added: " + ClassNameKt.typeName(clazz) + '.').toString());
        }
        this.initializers.put(clazz, new Initializer<>(clazz, initializer));
    }

    public final ViewModelProvider.Factory build() {
        return ViewModelFactories.INSTANCE.createFactory(this.initializers.values());
    }
}
