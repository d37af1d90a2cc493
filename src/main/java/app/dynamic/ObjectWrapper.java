package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import ipc.BaseStub;

	/**
	* Binder interface for a wrapped object, identified by the IObjectWrapper descriptor.
	*/
	public interface ObjectWrapper extends IInterface {
		 /**
		  * The stub registers under this descriptor, and asInterface looks up the local interface
		  * with the same string, so both must stay identical.
		  */
		 abstract class Stub extends BaseStub implements ObjectWrapper {
			 public Stub() {
				 super("com.google.android.gms.dynamic.IObjectWrapper");
			 }

			 // Returns the local implementation if the binder has one, otherwise a proxy.
			 public static ObjectWrapper asInterface(IBinder obj) {
				 if (obj == null) {
					 return null;
				 }
				 // A binder in the same process returns its own implementation here, and no proxy
				 // is created.
				 IInterface localInterface = obj.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
				 if (localInterface instanceof ObjectWrapper) {
					 return (ObjectWrapper) localInterface;
				 }
				 return new ObjectWrapperProxy(obj);

			 }
		 };
	}
