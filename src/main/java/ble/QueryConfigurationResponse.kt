package ble

/**
 * Answer to a configuration query (0xF0); [data] is the configuration content when [result] is
 * SUCCESS.
 */
class QueryConfigurationResponse(
    val configType: AuthType?,
    val result: ResultCode?,
    val data: ByteArray?
) {
    enum class ResultCode {
        SUCCESS,
        FAILED,
        UNSUPPORTED
    }
}
