// Stand-in for Room's CoroutinesRoom.createFlow: runs the query at collection
// and again after each committed write to its tables, off the main thread.
package androidx.room

import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Queries run on Dispatchers.IO here, while Room runs them on the database's own query or
 * transaction executor.
 */
object CoroutinesRoom {
    @JvmStatic
    fun <T> createFlow(db: RoomDatabase, inTransaction: Boolean, tables: Array<String>, callable: Callable<T>): Flow<T> = flow {
        val signal = Channel<Unit>(Channel.CONFLATED)
        val observer = object : InvalidationTracker.Observer(*tables) {
            override fun onInvalidated(tables: Set<String>) { signal.trySend(Unit) }
        }
        signal.trySend(Unit)
        db.invalidationTracker.addObserver(observer)
        try {
            for (x in signal) emit(withContext(Dispatchers.IO) {
                if (!inTransaction) callable.call()
                else {
                    db.beginTransaction()
                    try { callable.call().also { db.setTransactionSuccessful() } } finally { db.endTransaction() }
                }
            })
        } finally {
            db.invalidationTracker.removeObserver(observer)
        }
    }
}
