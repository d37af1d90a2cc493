package app.viewmodel2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

/**
 * Returns a name for the given class.
 */
public final class ClassNameKt {
      public static final <T> String typeName(KClass<T> kClass) {
          // A null class fails here, reported under the name <this>.
          Intrinsics.checkNotNullParameter(kClass, "<this>");
          return kClass.getQualifiedName();
      }

}
