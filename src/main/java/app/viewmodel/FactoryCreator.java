/*
 * Creates a ViewModel through a factory, calling the KClass-with-extras create overload first. It
 * falls back to the Class-based overloads when the factory has no implementation of that one.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class FactoryCreator {
    public static final <VM extends ViewModel> VM createViewModel(ViewModelProvider.Factory factory, KClass<VM> modelClass, CreationExtras extras) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(extras, "extras");
        try {
            return factory.create(modelClass, extras);
        } catch (AbstractMethodError e) {
            // Fall back to the Class-based create overloads when this one is not implemented
            try {
                return (VM) factory.create(JvmClassMappingKt.getJavaClass(modelClass), extras);
            } catch (AbstractMethodError nested) {
                return (VM) factory.create(JvmClassMappingKt.getJavaClass(modelClass));
            }
        }
    }
}
