package ipc;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Remote side of a binder interface: holds the other process's binder and its descriptor.
 */
public abstract class BaseProxy implements IInterface {
	private final IBinder remote;
	protected final String descriptor;

	protected BaseProxy(IBinder remote, String descriptor) {
		this.remote = remote;
		this.descriptor = descriptor;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}
}
