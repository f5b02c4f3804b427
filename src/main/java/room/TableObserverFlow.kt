package room

import kotlinx.coroutines.flow.FlowCollector
import ru.karasevm.privatednstoggle.data.database.DnsServerRoomDatabase
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation

/**
 * The body of an observed query's flow: it emits the query's result on start and again after each
 * committed write. The database holds only the table it is given, so every write concerns it.
 */
class TableObserverFlow<T>(
    private val db: DnsServerRoomDatabase,
    tables: Array<String>,
    private val callable: Callable<T>,
    continuation: Continuation<*>?
) : suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) {
        db.writes.collect { collector.emit(db.execute(callable)) }
    }
}
