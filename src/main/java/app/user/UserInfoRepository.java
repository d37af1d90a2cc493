/*
 * Contract for the current user's profile: reading the user id, updating the first name, last name
 * and temperature unit, looking up and uploading the avatar, loading settings, and observing user
 * info as a Flow of results. Suspend functions appear here as methods that take a Kotlin
 * Continuation and return Object.
 */
package app.user;

import android.net.Uri;

import com.zenrevo.ability.charge.data.model.AbbUserInfo;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface UserInfoRepository {

    String getUserId();

    Object updateUserInfo(String firstName, String lastName, Boolean tempUnit, Continuation<? super Result<? extends Object>> continuation);

    Object getAvatarUri(Continuation<? super Uri> continuation);

    Object loadSettings(Continuation<? super Unit> continuation);

    Object uploadAvatar(byte[] bytes, Continuation<? super Result<String>> continuation);

    Flow<Result<AbbUserInfo>> observeUserInfo();

    final class DefaultImpls {
        // Default-argument bridge: each set bit in mask replaces the matching argument with null.
        public static Object updateUserInfo$default(UserInfoRepository repository, String firstName, String lastName, Boolean tempUnit, Continuation continuation, int mask, Object superCall) {
            // A non-null superCall marks a super call made through default arguments, which this
            // bridge refuses.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateUserInfo-BWLJW6A");
            }
            // Example: mask 5 (bits 1 and 4) passes null for firstName and tempUnit and keeps
            // lastName as given.
            return repository.updateUserInfo((mask & 1) != 0 ? null : firstName, (mask & 2) != 0 ? null : lastName, (mask & 4) != 0 ? null : tempUnit, continuation);
        }
    }
}
