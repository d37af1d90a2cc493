package app.charge.exception

/**
 * A business error the server reported in its envelope: the envelope's code and its msg ("" when
 * the server sent none). Repositories turn AbbApiResponse.BizError into this.
 */
class ApiException(val code: Int, val msg: String) : Exception(msg) {
    val errorCode: Int get() = code
    val errorMessage: String get() = msg
    val errorMsg: String get() = msg

    fun errorMessage(): String = msg
}
