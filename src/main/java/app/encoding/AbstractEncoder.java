/*
 * Base encoder that funnels every primitive, string and enum write into the one abstract
 * encodeValue, boxing primitives and sending enums as their index. Element writes first ask
 * shouldEncodeElement, which accepts all of them by default, so a subclass can drop fields by
 * overriding it. Structures, collections and inline values reuse this same encoder and
 * endStructure does nothing, so nesting adds no state. Serializable values go to their serializer
 * together with this encoder, and the serializer writes back through the same methods.
 */
package app.encoding;

import descriptors.TypeDescriptor;

import encoders.NoOpEncoder;

import serial.ValueSerializer;

public abstract class AbstractEncoder implements Encoder, CompositeEncoder {
    /**
     * Receives every written value: primitives boxed, strings as they are, and enum constants as
     * an Integer index.
     */
    public abstract void encodeValue(Object value);

    @Override
    public CompositeEncoder beginCollection(TypeDescriptor desc) {
        // Nested structures are written by this same encoder, so a subclass that needs nesting
        // state must override this.
        return this;
    }

    @Override
    public CompositeEncoder beginElement(TypeDescriptor desc, int index) {
        // DefaultImpls ignores the index and calls beginCollection, so this also returns this
        // unless beginCollection is overridden.
        return Encoder.DefaultImpls.beginElement(this, desc, index);
    }

    @Override
    public void endStructure(TypeDescriptor desc) {
    }

    /**
     * Returning false for an index makes every element write for it do nothing, and
     * encodeInlineElement hand back NoOpEncoder.
     */
    public boolean shouldEncodeElement(TypeDescriptor desc, int index) {
        return true;
    }

    @Override
    public void encodeBoolean(boolean value) {
        encodeValue((value));
    }

    @Override
    public void encodeByte(byte value) {
        encodeValue((Byte.valueOf(value)));
    }

    @Override
    public void encodeShort(short value) {
        encodeValue((Short.valueOf(value)));
    }

    @Override
    public void encodeChar(char value) {
        encodeValue((Character.valueOf(value)));
    }

    @Override
    public void encodeInt(int value) {
        encodeValue((Integer.valueOf(value)));
    }

    @Override
    public void encodeLong(long value) {
        encodeValue((Long.valueOf(value)));
    }

    @Override
    public void encodeFloat(float value) {
        encodeValue((Float.valueOf(value)));
    }

    @Override
    public void encodeDouble(double value) {
        encodeValue((Double.valueOf(value)));
    }

    @Override
    public void encodeString(String value) {
        encodeValue((value));
    }

    @Override
    public void encodeEnumValue(TypeDescriptor enumDescriptor, int index) {
        // The descriptor is ignored; for example, index 2 is passed on as Integer 2.
        encodeValue((index));
    }

    @Override
    public Encoder encodeInline(TypeDescriptor inlineDescriptor) {
        // Inline values reach encodeValue like any other value.
        return this;
    }

    @Override
    public final void encodeBooleanElement(TypeDescriptor desc, int index, boolean value) {
        // Each element write goes through the single-value method, so a subclass's override of
        // encodeBoolean and the like also applies to elements.
        if (shouldEncodeElement(desc, index)) { encodeBoolean((value)); }
    }

    @Override
    public final void encodeByteElement(TypeDescriptor desc, int index, byte value) {
        if (shouldEncodeElement(desc, index)) { encodeByte((value)); }
    }

    @Override
    public final void encodeShortElement(TypeDescriptor desc, int index, short value) {
        if (shouldEncodeElement(desc, index)) { encodeShort((value)); }
    }

    @Override
    public final void encodeCharElement(TypeDescriptor desc, int index, char value) {
        if (shouldEncodeElement(desc, index)) { encodeChar((value)); }
    }

    @Override
    public final void encodeIntElement(TypeDescriptor desc, int index, int value) {
        if (shouldEncodeElement(desc, index)) { encodeInt((value)); }
    }

    @Override
    public final void encodeLongElement(TypeDescriptor desc, int index, long value) {
        if (shouldEncodeElement(desc, index)) { encodeLong((value)); }
    }

    @Override
    public final void encodeFloatElement(TypeDescriptor desc, int index, float value) {
        if (shouldEncodeElement(desc, index)) { encodeFloat((value)); }
    }

    @Override
    public final void encodeDoubleElement(TypeDescriptor desc, int index, double value) {
        if (shouldEncodeElement(desc, index)) { encodeDouble((value)); }
    }

    @Override
    public final void encodeStringElement(TypeDescriptor desc, int index, String value) {
        if (shouldEncodeElement(desc, index)) { encodeString((value)); }
    }

    // Skipped elements get an encoder that writes nothing.
    @Override
    public final Encoder encodeInlineElement(TypeDescriptor desc, int index) {
        // A kept element gets an inline encoder for its own descriptor, taken from the parent
        // descriptor at that index.
        return shouldEncodeElement(desc, index) ? encodeInline(desc.getElementDescriptor(index)) : NoOpEncoder.INSTANCE;
    }

    @Override
    public <T> void encodeSerializableElement(TypeDescriptor descriptor, int index, ValueSerializer<? super T> serializer, T value) {
        if (shouldEncodeElement(descriptor, index)) {
            // Routed through encodeSerializableValue, so overriding that method changes how both
            // top-level and element values are serialized.
            encodeSerializableValue(serializer, value);
        }
    }

    public <T> void encodeSerializableValue(ValueSerializer<? super T> serializer, T value) {
        // The serializer is called with this encoder and writes the value through its methods.
        Encoder.DefaultImpls.encodeSerializableValue(this, serializer, value);
    }
}
