package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Local side of a binder interface: registers itself under the interface descriptor, so
 * queryLocalInterface with the same descriptor returns this object in the same process.
 */
public abstract class BaseStub extends Binder implements IInterface {
	protected BaseStub(String descriptor) {
		attachInterface(this, descriptor);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
