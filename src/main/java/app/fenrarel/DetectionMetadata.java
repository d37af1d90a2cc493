/*
 * Immutable holder of detection metadata: a timestamp in milliseconds, detector options, model
 * info, and a frame count, height, rotation and width, all as nullable boxed values. The
 * constructor copies each value from a MetadataBuilder through that builder's static accessors.
 * Each getter is annotated with the protobuf tag its value is written under.
 */
package app.fenrarel;

public final class DetectionMetadata {
    private final Long timestampMs;
    private final DetectorOptions options;
    private final ModelInfo modelInfo;
    private final Integer frameCount;
    private final Integer height;
    private final Integer rotation;
    private final Integer width;

    /**
     * Package-private, so only code in this package can create instances; the marker argument is
     * never read.
     */
    DetectionMetadata(MetadataBuilder metadataBuilder, MetadataMarker metadataMarker) {
        this.timestampMs = MetadataBuilder.timestampMs(metadataBuilder);
        this.options = MetadataBuilder.options(metadataBuilder);
        this.modelInfo = MetadataBuilder.modelInfo(metadataBuilder);
        this.frameCount = MetadataBuilder.frameCount(metadataBuilder);
        this.height = MetadataBuilder.height(metadataBuilder);
        this.rotation = MetadataBuilder.rotation(metadataBuilder);
        this.width = MetadataBuilder.width(metadataBuilder);
    }

    /**
     * Tags do not follow getter order: timestamp 1, options 2, model info 3, frame count 4, height
     * 5, rotation 6, width 7.
     */
    @ProtoField(tag = 3)
    public final ModelInfo getModelInfo() {
        return this.modelInfo;
    }

    @ProtoField(tag = 2)
    public final DetectorOptions getOptions() {
        return this.options;
    }

    @ProtoField(tag = 4)
    public final Integer getFrameCount() {
        return this.frameCount;
    }

    @ProtoField(tag = 6)
    public final Integer getRotation() {
        return this.rotation;
    }

    @ProtoField(tag = 5)
    public final Integer getHeight() {
        return this.height;
    }

    @ProtoField(tag = 7)
    public final Integer getWidth() {
        return this.width;
    }

    @ProtoField(tag = 1)
    public final Long getTimestampMs() {
        return this.timestampMs;
    }
}
