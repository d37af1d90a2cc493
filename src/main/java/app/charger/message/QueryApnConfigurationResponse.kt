package app.charger.message

/**
 * 查询APN配置，应答
 */
class QueryApnConfigurationResponse(
    data: ByteArray,
    baseOptions: BaseResponseOptions
) : BaseResponse(data, baseOptions)
