package app.fenrarel;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Encoder for ErrorEvent values, used through a single shared instance. Two field descriptors,
 * eventType with tag 1 and errorCode with tag 2, are built once at class load. The encode method
 * casts its value and context arguments.
 */
final class ErrorEventEncoder implements ObjectEncoder {
    static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();
    private static final FieldDescriptor EVENT_TYPE_DESCRIPTOR;
    private static final FieldDescriptor ERROR_CODE_DESCRIPTOR;

    static {
        // Each descriptor uses its own builder, and the tag is set before build.
        ProtoFieldBuilder eventTypeTag = new ProtoFieldBuilder();
        eventTypeTag.tag(1);
        EVENT_TYPE_DESCRIPTOR = FieldDescriptor.builder("eventType").withProperty(eventTypeTag.build()).build();
        ProtoFieldBuilder errorCodeTag = new ProtoFieldBuilder();
        errorCodeTag.tag(2);
        ERROR_CODE_DESCRIPTOR = FieldDescriptor.builder("errorCode").withProperty(errorCodeTag.build()).build();
    }

    private ErrorEventEncoder() {
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        ErrorEvent errorEvent = (ErrorEvent) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
