/*
 * Runs the account and user-info repositories and the charge-history paging source over HTTP. The
 * backend is started fresh by setUp for each test and stopped by tearDown. Tests seed accounts,
 * chargers and orders on host.backend, sign in so that the stored token authorizes later calls,
 * and check what reaches the caller.
 */
package app.http

import androidx.paging.PagingSource
import app.charge.exception.ConnectionException
import app.chargehistory.DeviceChargeHistoryPagingSource
import com.zenrevo.ability.charge.Graph
import com.zenrevo.ability.charge.Host
import com.zenrevo.ability.charge.data.model.AbbChargeRecordSortBy
import com.zenrevo.ability.charge.data.model.AbbUserInfo
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The repositories over HTTP, built as app/di builds them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    private lateinit var host: Host
    private lateinit var graph: Graph
    /**
     * These are getters rather than stored values, so they read the Graph built in setUp for the
     * current test.
     */
    private val account get() = graph.account
    private val userInfo get() = graph.userInfo

    @Before
    fun setUp() {
        host = Host.start()
        graph = Graph()
    }

    @After
    fun tearDown() {
        host.stop()
    }

    /** Signs in with the password as the login screen does: the token is stored for every later call. */
    private fun signIn(phone: String, password: String) = runBlocking {
        val login = account.loginViaPassword(phone, password)
        // The cast throws if the login did not succeed, which fails the test at this point.
        account.saveAccessToken((login as AbbApiResponse.Success).data!!.token)
    }

    private fun user(): Result<AbbUserInfo> = runBlocking {
        // Waits up to 5 s for the first non-null user info and returns it as a Result, whether
        // failed or not.
        withTimeout(5_000) { userInfo.observeUserInfo().filterNotNull().first() }
    }

    @Test
    fun registersLogsInAndReadsTheUser() = runBlocking {
        assertTrue(account.requestSmsCode("13800000001") is AbbApiResponse.Success)
        // Reads from the backend the code it issued for this phone, as a user would read it from
        // the SMS.
        val code = host.backend.lastSmsCode("13800000001")
        // In the order RegisterViewModel passes them: phone, password, code, app version, phone model, system.
        val registered = account.register("13800000001", "secret12", code, "2.3.0", "robolectric", "15")
        assertTrue(registered.toString(), registered is AbbApiResponse.Success && registered.data!!.token.isNotEmpty())
        signIn("13800000001", "secret12")
        assertEquals("13800000001", user().getOrThrow().phone)
    }

    @Test
    fun wrongPasswordReachesTheCallerWithItsCode() = runBlocking {
        host.backend.createAccount("13800000002", "secret12")
        val login = account.loginViaPassword("13800000002", "wrong-one")
        // A rejected password arrives as a BizError that carries the backend's own code, 2003
        // here, rather than as an exception.
        assertEquals(2003, (login as AbbApiResponse.BizError).code)
    }

    @Test
    fun endedSessionReachesTheCallerAsConnectionException() {
        host.backend.createAccount("13800000003", "secret12")
        signIn("13800000003", "secret12")
        assertTrue(user().isSuccess)
        host.backend.endSessions("13800000003")
        // loadSettings fetches again with the ended session, and the user-info flow then holds a
        // failed Result with a ConnectionException.
        runBlocking { userInfo.loadSettings() }
        assertTrue(user().exceptionOrNull().toString(), user().exceptionOrNull() is ConnectionException)
    }

    @Test
    fun chargeHistoryLoadsOnePageAndTheNext() = runBlocking {
        val serial = backend.BackendServer.FIRST_SERIAL
        host.backend.createAccount("13800000004", "secret12")
        host.backend.bindCharger("13800000004", serial)
        // Twenty-five orders whose times step by 7200 s, so the list of order numbers runs from
        // oldest to newest.
        val numbers = (0 until 25).map { host.backend.addOrder(serial, "13800000004", 1_700_000_000L + it * 7200, 3600, 7000, 1) }
        signIn("13800000004", "secret12")
        val source = DeviceChargeHistoryPagingSource(graph.api, serial, AbbChargeRecordSortBy.TIME_DESCENDING.value, null, null, null)
        val first = source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        assertEquals(numbers.reversed().take(20), first.data.map { it.orderNumber })
        // Pages are numbered from 1: a refresh of 20 returns the 20 newest orders and points to
        // page 2.
        assertEquals(2, first.nextKey)
        val next = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 20, false)) as PagingSource.LoadResult.Page
        assertEquals(numbers.reversed().drop(20), next.data.map { it.orderNumber })
        assertEquals(1, next.prevKey)
        // Page 2 holds the remaining 5 orders, with page 1 before it and no page after.
        assertNull(next.nextKey)
    }
}
