/*
 * Encoder for FormatData values, used through a single shared instance. It has a single
 * descriptor, format with protobuf tag 1, built at class load. The encode method casts its value
 * and context arguments.
 */
package app.fenrarel;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class FormatEncoder implements ObjectEncoder {
    static final FormatEncoder INSTANCE = new FormatEncoder();
    private static final FieldDescriptor FORMAT_DESCRIPTOR;

    static {
        ProtoFieldBuilder formatTag = new ProtoFieldBuilder();
        formatTag.tag(1);
        FORMAT_DESCRIPTOR = FieldDescriptor.builder("format").withProperty(formatTag.build()).build();
    }

    private FormatEncoder() {
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        FormatData formatData = (FormatData) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
