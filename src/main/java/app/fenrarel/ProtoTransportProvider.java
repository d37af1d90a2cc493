/*
 * Supplies a data transport Transport named FIREBASE_ML_SDK for proto-encoded byte arrays, passing
 * payloads through ByteArrayTransformer. Each get call asks the factory again.
 */
package app.fenrarel;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;

public final class ProtoTransportProvider implements Provider {
    public final TransportFactory transportFactory;

    public ProtoTransportProvider(TransportFactory transportFactory) {
        this.transportFactory = transportFactory;
    }

    @Override
    public final Object get() {
        return transportFactory.getTransport(
                "FIREBASE_ML_SDK",
                byte[].class,
                Encoding.of("proto"),
                ByteArrayTransformer.INSTANCE);
    }
}
