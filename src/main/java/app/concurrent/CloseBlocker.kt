/*
 * Runs a close action only after every granted block has been released. Callers wrap work in
 * tryBlock and unblock, and close runs at most once.
 */
package app.concurrent

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class CloseBlocker(private val closeAction: () -> Unit) {
    private val blockCount = AtomicInteger(0)
    private val closed = AtomicBoolean(false)

    private fun isClosed(): Boolean {
        return closed.get()
    }

    fun close() {
        synchronized(this) {
            // Only the first close call gets past this check; later calls return at once.
            if (!closed.compareAndSet(false, true)) {
                return
            }
        }
        // Busy-wait until every outstanding block has been released.
        while (true) {
            if (blockCount.get() == 0) {
                closeAction()
                return
            }
        }
    }

    fun tryBlock(): Boolean {
        // Locks on the same monitor as close, so no block is granted once close has set the flag.
        synchronized(this) {
            if (!isClosed()) {
                blockCount.incrementAndGet()
                return true
            }
            return false
        }
    }

    fun unblock() {
        synchronized(this) {
            blockCount.decrementAndGet()
            // More unblock calls than granted blocks throw IllegalStateException.
            check(blockCount.get() >= 0) { "Unbalanced call to unblock() detected." }
        }
    }
}
