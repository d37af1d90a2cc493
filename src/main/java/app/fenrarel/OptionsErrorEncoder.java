/*
 * Encoder for OptionsError values, used through a single shared instance. Two field descriptors,
 * options with tag 1 and errorCode with tag 2, are built once at class load. The encode method
 * casts its value and context arguments.
 */
package app.fenrarel;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class OptionsErrorEncoder implements ObjectEncoder {
    static final OptionsErrorEncoder INSTANCE = new OptionsErrorEncoder();
    private static final FieldDescriptor OPTIONS_DESCRIPTOR;
    private static final FieldDescriptor ERROR_CODE_DESCRIPTOR;

    static {
        // Each descriptor uses its own builder, and the tag is set before build.
        ProtoFieldBuilder optionsTag = new ProtoFieldBuilder();
        optionsTag.tag(1);
        OPTIONS_DESCRIPTOR = FieldDescriptor.builder("options").withProperty(optionsTag.build()).build();
        ProtoFieldBuilder errorCodeTag = new ProtoFieldBuilder();
        errorCodeTag.tag(2);
        ERROR_CODE_DESCRIPTOR = FieldDescriptor.builder("errorCode").withProperty(errorCodeTag.build()).build();
    }

    private OptionsErrorEncoder() {
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        OptionsError optionsError = (OptionsError) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
