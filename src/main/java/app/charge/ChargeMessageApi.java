/*
 * Contract for charger message work: paged messages, an integer status that is set and observed as
 * a Flow, reporting responses and fetching config. Methods taking a Continuation are Kotlin
 * suspend functions and return Object to Java callers.
 */
package app.charge;

import kotlin.Unit;

import kotlin.Result;

import androidx.paging.PagingData;

import com.zenrevo.ability.charge.data.model.AbbMessageInfo;
import com.zenrevo.ability.charge.data.model.AbbMessageResponse;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public interface ChargeMessageApi {
    void setStatus(int i);

    Object observeMessages(Continuation<? super Flow<PagingData<AbbMessageInfo>>> continuation);

    Flow<Integer> observeStatus();

    Object reportResponse(int i, AbbMessageResponse abbMessageResponse, Continuation<? super Result<Unit>> continuation);

    Object handleMessage(int i, Continuation<? super Result<Unit>> continuation);

    Object fetchConfig(Continuation<? super Unit> continuation);
}
