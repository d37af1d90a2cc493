package app.charge;

import core.Unit;

import core.Result;

import records.ChargeRecordDataSet;

import com.zenrevo.ability.charge.data.model.AbbMessageInfo;
import com.zenrevo.ability.charge.data.model.AbbMessageResponse;

import flow.Flow;

import coroutines.Continuation;

/**
 * Methods taking a Continuation deliver their result through it rather than through the declared
 * Object return value.
 */
public interface ChargeMessageApi {
    void setStatus(int i);

    Object observeMessages(Continuation<? super Flow<ChargeRecordDataSet<AbbMessageInfo>>> continuation);

    Flow<Integer> observeStatus();

    /**
     * The int argument identifies which message the response is reported for.
     */
    Object reportResponse(int i, AbbMessageResponse abbMessageResponse, Continuation<? super Result<Unit>> continuation);

    Object handleMessage(int i, Continuation<? super Result<Unit>> continuation);

    Object fetchConfig(Continuation<? super Unit> continuation);
}
