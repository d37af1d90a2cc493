package app.viewmodel2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class ViewModelFactory implements ViewModelProvider.Factory {
	/**
	 * Single shared instance; the private constructor keeps others from being made.
	 */
	public static final ViewModelFactory instance = new ViewModelFactory();

	private ViewModelFactory() {
	}

	@Override
	public ViewModel create(Class modelClass) {
		return h0_2.a(this, modelClass);
	}

	@Override
	public ViewModel create(Class modelClass, CreationExtras extras) {
		return h0_2.b(this, modelClass, extras);
	}

	@Override
	public <T extends ViewModel> T create(KClass<T> modelClass, CreationExtras extras) {
		Intrinsics.checkNotNullParameter(modelClass, "modelClass");
		Intrinsics.checkNotNullParameter(extras, "extras");
		// Extras are checked for null but not passed on; the registry receives only the Java
		// class.
		return ViewModelRegistry.INSTANCE.create(JvmClassMappingKt.getJavaClass(modelClass));
	}
}
