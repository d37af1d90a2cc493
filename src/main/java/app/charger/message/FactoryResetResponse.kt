package app.charger.message

/**
 * 恢复出厂设置，应答
 */
class FactoryResetResponse(
    data: ByteArray,
    baseOptions: BaseResponseOptions
) : BaseResponse(data, baseOptions)
