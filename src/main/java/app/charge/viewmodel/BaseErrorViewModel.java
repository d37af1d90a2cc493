/*
 * Shared error channel for view models. handleError maps a Throwable either to a string resource
 * id published through errorCode, or to a new event on the reload or retry signal. Each backing
 * MutableStateFlow is private and is exposed as a read-only StateFlow, so only this class and its
 * subclasses can write. Writes use compare-and-set loops. The clear methods reset a value to null
 * once the UI has acted on it.
 */
package app.charge.viewmodel;

import androidx.lifecycle.ViewModel;

import com.zenrevo.ability.charge.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.charge.exception.ConnectionException;
import app.charge.exception.NetworkException;
import app.charge.exception.TimeoutException;

import app.charge.exception.ApiException;

import app.service.ServiceException;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public abstract class BaseErrorViewModel extends ViewModel {
    private final MutableStateFlow<String> messageState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<String> getMessage() {
        return this.message;
    }

    private final StateFlow<String> message;
    private final MutableStateFlow<Pair<Integer, Object[]>> dialogState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<Pair<Integer, Object[]>> getDialog() {
        return this.dialog;
    }

    private final StateFlow<Pair<Integer, Object[]>> dialog;
    private final MutableStateFlow<Integer> errorCodeState = StateFlowKt.MutableStateFlow(null);
    private final StateFlow<Integer> errorCode;
    /**
     * Holds a fresh Object for each event. StateFlow skips values equal to the current one, and a
     * new Object equals only itself, so repeated reload events still reach collectors.
     */
    private final MutableStateFlow<Object> reloadTrigger = StateFlowKt.MutableStateFlow(null);
    private final StateFlow<Object> reloadSignal;
    private final MutableStateFlow<Object> retryTrigger = StateFlowKt.MutableStateFlow(null);
    private final StateFlow<Object> retrySignal;

    public final StateFlow<Object> getReloadSignal() {
        return this.reloadSignal;
    }

    public final StateFlow<Object> getRetrySignal() {
        return this.retrySignal;
    }

    public final StateFlow<Integer> getErrorCode() {
        return this.errorCode;
    }

 /**
  * Field initializers run before this body, so each backing flow already exists when asStateFlow
  * wraps it.
  */
 public BaseErrorViewModel() {
      super();
      this.message = FlowKt.asStateFlow(this.messageState);
      this.dialog = FlowKt.asStateFlow((MutableStateFlow)this.dialogState);
      this.errorCode = FlowKt.asStateFlow((MutableStateFlow)this.errorCodeState);
      this.reloadSignal = FlowKt.asStateFlow((MutableStateFlow)this.reloadTrigger);
      this.retrySignal = FlowKt.asStateFlow((MutableStateFlow)this.retryTrigger);
   }

   /**
    * Loops until compareAndSet succeeds against the value just read, which amounts to an
    * unconditional set. Setting the code already held produces no new emission, because StateFlow
    * ignores equal values.
    */
   protected final void setErrorCode(int errorCode) {
      MutableStateFlow<Integer> state = this.errorCodeState;
      Integer current;
      do {
         current = state.getValue();
      } while(!state.compareAndSet(current, errorCode));
   }

   protected final void setMessage( String message) {
      MutableStateFlow<String> state = this.messageState;
      String current;
      do {
         current = state.getValue();
      } while(!state.compareAndSet(current, message));
   }

   public final void clearDialog() {
      MutableStateFlow<Pair<Integer, Object[]>> state = this.dialogState;
      Pair<Integer, Object[]> current;
      do {
         current = state.getValue();
      } while(!state.compareAndSet(current, null));
   }

   public final void clearErrorCode() {
      MutableStateFlow<Integer> state = this.errorCodeState;
      Integer current;
      do {
         current = state.getValue();
      } while(!state.compareAndSet(current, null));
   }

   public final void clearMessage() {
      MutableStateFlow<String> state = this.messageState;
      String current;
      do {
         current = state.getValue();
      } while(!state.compareAndSet(current, null));
   }

   /**
    * Checks run top to bottom and the first match wins, so the order decides the branch for any
    * type that matches more than one check. ApiException and ServiceException map to the
    * device-status message. Any other unmatched type maps to the generic network error message.
    */
   public final void handleError( Throwable throwable) {
   Intrinsics.checkNotNullParameter(throwable, "throwable");
   if (throwable instanceof SocketTimeoutException) {
      this.setErrorCode(R.string.error_net_timeout);
   } else if (throwable instanceof NetworkException || throwable instanceof ConnectException) {
      this.setErrorCode(R.string.error_net_connect);
   } else if (throwable instanceof ConnectionException) {
      MutableStateFlow<Object> trigger = this.reloadTrigger;
      // Each pass rereads the current value, so the swap succeeds even while other writers race,
      // and every call emits a new event.
      while (!trigger.compareAndSet(trigger.getValue(), new Object())) {
      }
   } else if (throwable instanceof TimeoutException) {
      MutableStateFlow<Object> trigger = this.retryTrigger;
      while (!trigger.compareAndSet(trigger.getValue(), new Object())) {
      }
   } else if (!(throwable instanceof ApiException) && !(throwable instanceof ServiceException)) {
      this.setErrorCode(R.string.device_control_network_error_message);
   } else {
      this.setErrorCode(R.string.dialog_device_status_unavailable_message_title);
   }

}
}
