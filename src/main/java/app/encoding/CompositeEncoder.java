/*
 * Declares writes for the elements of a structure: each call names the structure's descriptor and
 * the element's index along with the value, and endStructure finishes the structure.
 */
package app.encoding;

import descriptors.TypeDescriptor;

import serial.ValueSerializer;

public interface CompositeEncoder {
    public void endStructure(TypeDescriptor descriptor);

    public void encodeBooleanElement(TypeDescriptor descriptor, int index, boolean value);

    public void encodeByteElement(TypeDescriptor descriptor, int index, byte value);

    public void encodeShortElement(TypeDescriptor descriptor, int index, short value);

    public void encodeCharElement(TypeDescriptor descriptor, int index, char value);

    public void encodeIntElement(TypeDescriptor descriptor, int index, int value);

    public void encodeLongElement(TypeDescriptor descriptor, int index, long value);

    public void encodeFloatElement(TypeDescriptor descriptor, int index, float value);

    public void encodeDoubleElement(TypeDescriptor descriptor, int index, double value);

    public void encodeStringElement(TypeDescriptor descriptor, int index, String value);

    /**
     * Returns the encoder for an inline element; AbstractEncoder returns NoOpEncoder for a skipped
     * element, so writes to it are dropped.
     */
    public Encoder encodeInlineElement(TypeDescriptor descriptor, int index);

    /**
     * Accepts a serializer for T or any supertype of it, and that serializer writes the value.
     */
    public <T> void encodeSerializableElement(TypeDescriptor descriptor, int index, ValueSerializer<? super T> serializer, T value);
}
