/*
 * A lambda implements onSuccess alone; failures are then ignored by default.
 */
package app.http

/**
 * Result of a parsed request: the parsed value, or the reply that failed.
 */
fun interface RequestCallback<T> {
    fun onSuccess(resp: T)
    fun onFailure(response: HttpResponse?) {}
}
