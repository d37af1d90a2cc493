/*
 * Declares writes of single values and the opening of composite writes, which return a
 * CompositeEncoder for the elements. DefaultImpls holds the shared bodies that implementations can
 * call.
 */
package app.encoding;

import descriptors.TypeDescriptor;

import serial.ValueSerializer;

import app.config.AsyncBuilder;

public interface Encoder {

    public AsyncBuilder getSerializersModule();

    public void encodeBoolean(boolean value);

    public void encodeByte(byte value);

    public void encodeShort(short value);

    public void encodeInt(int value);

    public void encodeLong(long value);

    public void encodeFloat(float value);

    public void encodeDouble(double value);

    public void encodeChar(char value);

    public void encodeString(String value);

    /**
     * Enum constants are written by their index within the given enum descriptor.
     */
    public void encodeEnumValue(TypeDescriptor enumDescriptor, int index);

    public Encoder encodeInline(TypeDescriptor inlineDescriptor);

    public CompositeEncoder beginElement(TypeDescriptor descriptor, int index);

    public CompositeEncoder beginCollection(TypeDescriptor descriptor);

    public static final class DefaultImpls {
        /**
         * Ignores the index and opens the structure as a collection with the same descriptor.
         */
        public static CompositeEncoder beginElement(Encoder encoder, TypeDescriptor descriptor, int index) {
            return encoder.beginCollection(descriptor);
        }

        /**
         * The serializer receives the encoder and writes the value through the encoder's own
         * methods.
         */
        public static <T> void encodeSerializableValue(Encoder encoder, ValueSerializer<? super T> serializer, T value) {
            serializer.serialize(encoder, value);
        }
    }
}
