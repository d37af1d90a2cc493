package app.charge;

import app.charge.api.ChargeApi;
import com.zenrevo.ability.charge.http.model.AbbApiResponse;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.StateFlow;

import org.junit.Test;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;

/** The messages tab's unread count: the server's count at the last fetch, less the messages marked read since. */
public class MessageUnreadCountTest {
    private int serverUnread;
    private final MessageRepositoryImpl messages = new MessageRepositoryImpl(new MessageRepository((ChargeApi) Proxy.newProxyInstance(
            ChargeApi.class.getClassLoader(), new Class<?>[]{ChargeApi.class}, (proxy, method, args) ->
                    new AbbApiResponse.Success<>(new AbbApiResponseData.MessageData(serverUnread, new AbbApiResponseData.MessageData.MessageInfo[0])))),
            Dispatchers.getUnconfined());

    @Test
    public void marksCountDownFromTheLastFetchAndAReloadedListCountsAgain() throws Exception {
        fetch(5);
        assertEquals(5, unread());
        messages.setStatus(1); // the list has marked one message read since it was loaded
        messages.setStatus(2);
        assertEquals(3, unread());

        fetch(3); // the server counts those two as read
        assertEquals(3, unread());
        messages.setStatus(3);
        assertEquals(2, unread());

        messages.setStatus(0); // the list is cleared to reload: its marks count from 0, those made stay counted
        assertEquals(2, unread());
        fetch(2);
        messages.setStatus(1);
        assertEquals(1, unread());
    }

    private void fetch(int count) throws InterruptedException {
        serverUnread = count;
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> messages.fetchConfig(c));
    }

    @SuppressWarnings("unchecked")
    private int unread() {
        return ((StateFlow<Integer>) messages.observeStatus()).getValue();
    }
}
