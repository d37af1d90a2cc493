/*
 * Exposes the viewModelId view id from R as a static constant.
 */
package app.viewmodel;

public final class ViewModelResources {
    public static final int viewModelId = R.id.viewModelId;
}
