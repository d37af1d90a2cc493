/*
 * Concrete view model that adds nothing to BaseErrorViewModel's error handling.
 */
package app.charge.viewmodel;

public final class BasicViewModel extends BaseErrorViewModel {
   public BasicViewModel() {
      super();
   }
}
