/*
 * Checks the DAO against the database the app's repository opens. It covers where inserts land in
 * sortOrder, how moves and deletes keep sortOrder gapless, that null update arguments keep stored
 * values, what loadServer gives for an unknown id, and that the servers flow emits again after
 * each write. Rows are read from the flow's first emission and compared as label:sortOrder
 * strings.
 */
package ru.karasevm.privatednstoggle

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import model.DnsServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules of the DAO's statements and transactions, through the app's own repository. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * The assertions take each test to start with no rows; for example, the first insert must get
     * sortOrder 0.
     */
    private val repository = (RuntimeEnvironment.getApplication() as PrivateDNSApp).repository
    private val dao = repository.dao

    @Suppress("UNCHECKED_CAST")
    private fun rows() = runBlocking { repository.servers.first() as List<DnsServer> }

    /** label:sortOrder of each row, in list order. */
    private fun order() = rows().joinToString(" ") { "${it.label}:${it.sortOrder}" }

    /**
     * single throws unless exactly one row has the label, so labels within a test must differ.
     */
    private fun id(label: String) = rows().single { it.label == label }.id

    private fun insert(vararg labels: String) = runBlocking {
        // Each label also becomes its host, as label.example, with one insert per label in the
        // order given.
        labels.forEach { dao.insert("$it.example", it, true) }
    }

    @Test
    fun insertAppendsAtMaxSortOrderPlusOne() {
        insert("a")
        assertEquals("a:0", order())
        insert("b", "c")
        // With a at 0, b gets 0 + 1 = 1 and c gets 2.
        assertEquals("a:0 b:1 c:2", order())
    }

    @Test
    fun moveUpShiftsTheRowsBetweenDownAndMoveDownShiftsThemUp() = runBlocking {
        insert("a", "b", "c", "d")
        // d moves from 3 to 1, so b and c shift from 1,2 to 2,3.
        dao.moveServerUp(id("d"), 3, 1)
        assertEquals("a:0 d:1 b:2 c:3", order())
        dao.moveServerDown(id("a"), 0, 2)
        assertEquals("d:0 b:1 a:2 c:3", order())
    }

    @Test
    fun deleteClosesTheGapInSortOrder() = runBlocking {
        insert("a", "b", "c")
        dao.deleteServerById(id("b"))
        assertEquals("a:0 c:1", order())
    }

    @Test
    fun updateWithNullsKeepsTheStoredValues() = runBlocking {
        insert("a")
        dao.update(null, "renamed", null, null, id("a"))
        // The id is looked up again by the new label, since the old label no longer matches.
        assertEquals(listOf(DnsServer(id("renamed"), "a.example", "renamed", true, 0)), rows())
        dao.update("b.example", null, null, false, id("renamed"))
        assertEquals(DnsServer(id("renamed"), "b.example", "renamed", false, 0), rows().single())
    }

    @Test
    fun loadServerOfAnUnknownIdIsNull() = runBlocking {
        insert("a")
        assertEquals("a", repository.loadServer(id("a"))?.label)
        // One past the only id has no row, so loadServer gives null instead of throwing.
        assertNull(repository.loadServer(id("a") + 1))
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun serverFlowEmitsAfterEachWrite() = runBlocking {
        // Unlimited capacity lets the collector send without waiting for the test to receive.
        val lists = Channel<List<DnsServer>>(Channel.UNLIMITED)
        val collector = launch { repository.servers.collect { lists.send(it as List<DnsServer>) } }
        // The first emission is the current, empty table, before any write.
        assertEquals(emptyList<DnsServer>(), lists.receive())
        dao.insert("a.example", "a", true)
        assertEquals("a", lists.receive().single().label)
        dao.update(null, "b", null, null, id("a"))
        assertEquals("b", lists.receive().single().label)
        // Both steps of the delete share one transaction, so one more list, the empty one,
        // follows.
        dao.deleteServerById(id("b"))
        assertEquals(emptyList<DnsServer>(), lists.receive())
        // The collector never ends by itself, so it is cancelled to let runBlocking return.
        collector.cancel()
    }
}
