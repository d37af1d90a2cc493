/*
 * Single ViewModelProvider.Factory instance that creates view models from their class alone. The
 * two Class-based overloads defer to the interface defaults. The KClass overload converts its
 * argument to a Java class and passes it to JvmViewModelProviders.createViewModel, without using
 * the CreationExtras.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.internal.JvmViewModelProviders;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class ViewModelFactory implements ViewModelProvider.Factory {
	/**
	 * The constructor is private, so this is the only instance.
	 */
	public static final ViewModelFactory instance = new ViewModelFactory();

	private ViewModelFactory() {
	}

	@Override
	public ViewModel create(Class modelClass) {
		return ViewModelProvider.Factory.super.create(modelClass);
	}

	@Override
	public ViewModel create(Class modelClass, CreationExtras extras) {
		return ViewModelProvider.Factory.super.create(modelClass, extras);
	}

	@Override
	public <T extends ViewModel> T create(KClass<T> modelClass, CreationExtras extras) {
		Intrinsics.checkNotNullParameter(modelClass, "modelClass");
		Intrinsics.checkNotNullParameter(extras, "extras");
		return JvmViewModelProviders.INSTANCE.createViewModel(JvmClassMappingKt.getJavaClass(modelClass));
	}
}
