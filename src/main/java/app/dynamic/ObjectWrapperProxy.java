/*
 * Binder proxy that wraps an IBinder under the IObjectWrapper descriptor and adds no methods of
 * its own.
 */
package app.dynamic;

import android.os.IBinder;

import ipc.BaseProxy;

final class ObjectWrapperProxy extends BaseProxy implements ObjectWrapper {
	ObjectWrapperProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
	}
}
