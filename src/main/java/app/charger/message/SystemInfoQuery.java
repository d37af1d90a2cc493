/*
 * Request for system information, sent with an empty body.
 */
package app.charger.message;

import ble.CommandType;

public final class SystemInfoQuery extends BaseRequest {
    public SystemInfoQuery(BaseRequestOptions baseOptions) {
        super(baseOptions);
    }

    @Override
    public byte[] getBody() {
        return new byte[0];
    }

    @Override
    public CommandType getFrameType() {
        // Major version 1 picks the legacy command type; every other major, including 0, picks
        // QUERY_SYSTEM_INFO.
        return (getOptions().getCommunicationVersion().getMajor() == 1) ? CommandType.LEGACY_QUERY_SYSTEM_INFO : CommandType.QUERY_SYSTEM_INFO;
    }
    @Override
    public boolean isSupported() {
        // Requires a major version of at least 1, so version 0 is reported as unsupported.
        return (getOptions().getCommunicationVersion().getMajor() >= 1);
    }
}
