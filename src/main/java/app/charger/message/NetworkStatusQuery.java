/*
 * Request for the network status, whose body is the backing array of a ByteBufferKt.allocateBuffer
 * buffer; isVersionAtLeast3 is true for a communication major version of 3 or higher.
 */
package app.charger.message;

import ble.CommandType;

import app.util.ByteBufferKt;

public final class NetworkStatusQuery extends BaseRequest {
    public NetworkStatusQuery(BaseRequestOptions baseOptions) {
        super(baseOptions);
    }

    @Override
    public byte[] getBody() {
        return ByteBufferKt.allocateBuffer$default(0, null, 2, null).array();
    }

    @Override
    public CommandType getFrameType() {
        return CommandType.QUERY_NETWORK_STATUS;
    }

    public boolean isVersionAtLeast3() {
        return (getOptions().getCommunicationVersion().getMajor() >= 3);
    }
}
