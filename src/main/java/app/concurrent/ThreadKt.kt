/*
 * Helpers for the current thread's id and for carrying a ThreadLocal value into coroutines.
 */
package app.concurrent

import kotlinx.coroutines.asContextElement
import kotlin.coroutines.CoroutineContext

fun currentThreadId(): Long = Thread.currentThread().id

fun <T> ThreadLocal<T?>.asThreadLocalContext(value: T?): CoroutineContext.Element =
    asContextElement(value)
