/*
 * Encoder for DeviceError values, used through a single shared instance. Two field descriptors,
 * deviceInfos with tag 1 and errorInfo with tag 2, are built once at class load. The encode method
 * casts its value and context arguments to their types.
 */
package app.fenrarel;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class DeviceErrorEncoder implements ObjectEncoder {
    static final DeviceErrorEncoder INSTANCE = new DeviceErrorEncoder();
    private static final FieldDescriptor DEVICE_INFOS_DESCRIPTOR;
    private static final FieldDescriptor ERROR_INFO_DESCRIPTOR;

    static {
        // The tag is set on each builder before build so the descriptor property carries that
        // field number.
        ProtoFieldBuilder deviceInfosTag = new ProtoFieldBuilder();
        deviceInfosTag.tag(1);
        DEVICE_INFOS_DESCRIPTOR = FieldDescriptor.builder("deviceInfos").withProperty(deviceInfosTag.build()).build();
        ProtoFieldBuilder errorInfoTag = new ProtoFieldBuilder();
        errorInfoTag.tag(2);
        ERROR_INFO_DESCRIPTOR = FieldDescriptor.builder("errorInfo").withProperty(errorInfoTag.build()).build();
    }

    private DeviceErrorEncoder() {
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        DeviceError deviceError = (DeviceError) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
