/*
 * Encoder for ModelLanguage values, used through a single shared instance. It has a single
 * descriptor, modelLanguage with protobuf tag 1, built once at class load. The encode method casts
 * its value and context arguments.
 */
package app.fenrarel;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class ModelLanguageEncoder implements ObjectEncoder {
    static final ModelLanguageEncoder INSTANCE = new ModelLanguageEncoder();
    private static final FieldDescriptor MODEL_LANGUAGE_DESCRIPTOR;

    static {
        // The tag is set before build so the descriptor property carries field number 1.
        ProtoFieldBuilder modelLanguageTag = new ProtoFieldBuilder();
        modelLanguageTag.tag(1);
        MODEL_LANGUAGE_DESCRIPTOR = FieldDescriptor.builder("modelLanguage").withProperty(modelLanguageTag.build()).build();
    }

    private ModelLanguageEncoder() {
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        ModelLanguage modelLanguage = (ModelLanguage) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
