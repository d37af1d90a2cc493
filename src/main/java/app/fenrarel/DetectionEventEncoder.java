/*
 * Encoder for DetectionEvent values, used through a single shared instance. A static block builds
 * four field descriptors, durationMs, detectorOptions, eventType and errorCode, and gives them
 * protobuf field numbers 1 to 4 in that order. The encode method receives the event and the
 * encoder context as plain Objects and casts each one to its own type.
 */
package app.fenrarel;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class DetectionEventEncoder implements ObjectEncoder {
    static final DetectionEventEncoder INSTANCE = new DetectionEventEncoder();
    private static final FieldDescriptor DURATION_MS_DESCRIPTOR;
    private static final FieldDescriptor DETECTOR_OPTIONS_DESCRIPTOR;
    private static final FieldDescriptor EVENT_TYPE_DESCRIPTOR;
    private static final FieldDescriptor ERROR_CODE_DESCRIPTOR;

    static {
        // Each descriptor gets its own builder, and the tag is set before build so the built
        // property carries that field number.
        ProtoFieldBuilder durationMsTag = new ProtoFieldBuilder();
        durationMsTag.tag(1);
        DURATION_MS_DESCRIPTOR = FieldDescriptor.builder("durationMs").withProperty(durationMsTag.build()).build();
        ProtoFieldBuilder detectorOptionsTag = new ProtoFieldBuilder();
        detectorOptionsTag.tag(2);
        DETECTOR_OPTIONS_DESCRIPTOR = FieldDescriptor.builder("detectorOptions").withProperty(detectorOptionsTag.build()).build();
        ProtoFieldBuilder eventTypeTag = new ProtoFieldBuilder();
        eventTypeTag.tag(3);
        EVENT_TYPE_DESCRIPTOR = FieldDescriptor.builder("eventType").withProperty(eventTypeTag.build()).build();
        ProtoFieldBuilder errorCodeTag = new ProtoFieldBuilder();
        errorCodeTag.tag(4);
        ERROR_CODE_DESCRIPTOR = FieldDescriptor.builder("errorCode").withProperty(errorCodeTag.build()).build();
    }

    private DetectionEventEncoder() {
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // If the framework passes a value of any other type, this cast throws ClassCastException.
        DetectionEvent detectionEvent = (DetectionEvent) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
