/*
 * Factory holding a fixed array of initializers. Its Class-with-extras create converts the class
 * to a KClass and passes it, the extras and a copy of the array to
 * ViewModelFactories.createViewModel. The other two create overloads delegate to h0_2.a and h0_2.c
 * with this factory.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.h0_2;

import app.viewmodel2.ViewModelFactories;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import java.util.Arrays;

public final class InitializerViewModelFactory implements ViewModelProvider.Factory {
    private final Initializer<?>[] initializers;

    public InitializerViewModelFactory(Initializer<?>... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public ViewModel create(Class modelClass) {
        return h0_2.a(this, modelClass);
    }

    @Override
    public <VM extends ViewModel> VM create(Class<VM> modelClass, CreationExtras extras) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(extras, "extras");
        ViewModelFactories factories = ViewModelFactories.INSTANCE;
        KClass kClass = JvmClassMappingKt.getKotlinClass(modelClass);
        Object[] array = this.initializers;
        // Arrays.copyOf hands over a fresh array, so changes createViewModel makes to its slots
        // leave this factory's array as it was.
        return (VM) factories.createViewModel(kClass, extras, Arrays.copyOf((Initializer<?>[]) array, array.length));
    }

    @Override
    public ViewModel create(KClass modelClass, CreationExtras extras) {
        return h0_2.c(this, modelClass, extras);
    }
}
