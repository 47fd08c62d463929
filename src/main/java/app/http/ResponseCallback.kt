/*
 * Only onFailure must be written; a subclass parses by overriding onResponse, throwing
 * JSONException to fail, or takes the raw reply in onSuccess.
 */
package app.http

/**
 * Answer of HttpClient.post, always on the main thread. A reply with a 2xx code goes to onResponse, which hands on
 * to onSuccess unless overridden; anything else, or a reply
 * that onResponse can't parse, goes to onFailure.
 */
abstract class ResponseCallback {
    open fun onResponse(response: HttpResponse?) = onSuccess(response)
    open fun onSuccess(response: HttpResponse?) {}
    abstract fun onFailure(response: HttpResponse?)
}
