/*
 * Encoder for DetectorInfo values, used through a single shared instance. A static block builds
 * four field descriptors, name, type, version and featureLevel, and gives them protobuf field
 * numbers 1 to 4 in that order. The encode method receives the value and the encoder context as
 * Objects and casts both.
 */
package app.fenrarel;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class DetectorInfoEncoder implements ObjectEncoder {
    static final DetectorInfoEncoder INSTANCE = new DetectorInfoEncoder();
    private static final FieldDescriptor NAME_DESCRIPTOR;
    private static final FieldDescriptor TYPE_DESCRIPTOR;
    private static final FieldDescriptor VERSION_DESCRIPTOR;
    private static final FieldDescriptor FEATURE_LEVEL_DESCRIPTOR;

    static {
        // A new builder is used for each descriptor so no tag carries over; the tag is set before
        // build.
        ProtoFieldBuilder nameTag = new ProtoFieldBuilder();
        nameTag.tag(1);
        NAME_DESCRIPTOR = FieldDescriptor.builder("name").withProperty(nameTag.build()).build();
        ProtoFieldBuilder typeTag = new ProtoFieldBuilder();
        typeTag.tag(2);
        TYPE_DESCRIPTOR = FieldDescriptor.builder("type").withProperty(typeTag.build()).build();
        ProtoFieldBuilder versionTag = new ProtoFieldBuilder();
        versionTag.tag(3);
        VERSION_DESCRIPTOR = FieldDescriptor.builder("version").withProperty(versionTag.build()).build();
        ProtoFieldBuilder featureLevelTag = new ProtoFieldBuilder();
        featureLevelTag.tag(4);
        FEATURE_LEVEL_DESCRIPTOR = FieldDescriptor.builder("featureLevel").withProperty(featureLevelTag.build()).build();
    }

    private DetectorInfoEncoder() {
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // Any object that is not a DetectorInfo makes this cast throw ClassCastException.
        DetectorInfo detectorInfo = (DetectorInfo) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
