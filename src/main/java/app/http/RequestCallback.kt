package app.http

/**
 * Result of a parsed request: the parsed value, or the reply that failed (onFailure hands on to onError).
 */
fun interface RequestCallback<T> {
    fun onSuccess(resp: T)
    fun onError(error: HttpResponse) {}
    fun onFailure(response: HttpResponse?) {
        if (response != null) onError(response)
    }
}
