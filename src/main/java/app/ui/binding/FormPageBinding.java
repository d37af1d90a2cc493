/*
 * Wraps a form-style view tree whose root is a ConstraintLayout and exposes its layouts, inputs,
 * icons and text views as final fields. inflate creates the tree from a layout resource, and bind
 * checks each child in a fixed order. The summary section is bound separately through
 * LoadingStateBinding before the remaining text views are looked up. The private constructor runs
 * only after every lookup succeeds, so a partly built binding never escapes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrevo.ability.charge.widget.CommonButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormPageBinding implements ViewBinding {
  /**
   * The root type here is ConstraintLayout, and bind casts to it when constructing the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton actionButton;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView logoIcon;

  /**
   * Nested binding produced by LoadingStateBinding.bind on the section view. The section's
   * children are reached through it rather than as fields of this class.
   */
  @NonNull
  public final LoadingStateBinding summarySection;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dateValueText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusValueText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  /**
   * Assigns the already validated views in the order bind passes them; the argument order must
   * match that call exactly, since several parameters share a type.
   */
  private FormPageBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton actionButton,
      @NonNull ConstraintLayout cardLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout infoLayout, @NonNull EditText amountInput,
      @NonNull EditText nameInput, @NonNull ImageView arrowIcon, @NonNull ImageView hintIcon,
      @NonNull ImageView infoIcon, @NonNull ImageView logoIcon,
      @NonNull LoadingStateBinding summarySection, @NonNull TextView addressText,
      @NonNull TextView dateText, @NonNull TextView dateValueText, @NonNull TextView detailText,
      @NonNull TextView noteText, @NonNull TextView priceText, @NonNull TextView statusText,
      @NonNull TextView statusValueText, @NonNull TextView summaryText,
      @NonNull TextView titleText, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cardLayout = cardLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.infoLayout = infoLayout;
    this.amountInput = amountInput;
    this.nameInput = nameInput;
    this.arrowIcon = arrowIcon;
    this.hintIcon = hintIcon;
    this.infoIcon = infoIcon;
    this.logoIcon = logoIcon;
    this.summarySection = summarySection;
    this.addressText = addressText;
    this.dateText = dateText;
    this.dateValueText = dateValueText;
    this.detailText = detailText;
    this.noteText = noteText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.statusValueText = statusValueText;
    this.summaryText = summaryText;
    this.titleText = titleText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view that bind was given.
    return rootView;
  }

  /**
   * Creates the view tree from a layout resource, optionally adds it to parent, and returns the
   * binding built from that tree.
   */
  @NonNull
  public static FormPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; it returns the new root with layout parameters
    // taken from parent when parent is non-null.
    View root = inflater.inflate(2131558519, parent, false);
    if (attachToParent) {
      // Attaching after inflation means the binding is built on the inflated root and not on the
      // container it was added to.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every search so that the error path can report exactly which lookup
      // failed.
      id = 2131361982;
      // A view found under this id but not of the expected class triggers a ClassCastException on
      // this assignment.
      CommonButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362026;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = 2131362029;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362068;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131362070;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362080;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // This id is also used for amountInput in CheckoutFormBinding; each binding searches only
      // under its own root, so the two layouts do not interfere.
      id = 2131362203;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = 2131362208;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131362422;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131362423;
      ImageView hintIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintIcon == null) {
        break missingId;
      }

      id = 2131362440;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = 2131362441;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = 2131362811;
      View summarySection = ViewBindings.findChildViewById(rootView, id);
      if (summarySection == null) {
        break missingId;
      }
      // Runs after the section root is confirmed present. Any missing child inside the section is
      // reported by LoadingStateBinding, not by this method.
      LoadingStateBinding binding_summarySection = LoadingStateBinding.bind(summarySection);

      id = 2131362919;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = 2131362969;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131362970;
      TextView dateValueText = ViewBindings.findChildViewById(rootView, id);
      if (dateValueText == null) {
        break missingId;
      }

      id = 2131362983;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // This id matches noteText in CheckoutFormBinding; as with amountInput, the search stays
      // inside this root.
      id = 2131362985;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131363017;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131363031;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131363032;
      TextView statusValueText = ViewBindings.findChildViewById(rootView, id);
      if (statusValueText == null) {
        break missingId;
      }

      id = 2131363033;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131363058;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363059;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all child
      // lookups have passed.
      return new FormPageBinding((ConstraintLayout) rootView, actionButton, cardLayout,
          contentLayout, footerLayout, headerLayout, infoLayout, amountInput, nameInput, arrowIcon,
          hintIcon, infoIcon, logoIcon, binding_summarySection, addressText, dateText,
          dateValueText, detailText, noteText, priceText, statusText, statusValueText, summaryText,
          titleText, totalText);
    }
    // id keeps the value from the lookup that broke out. If the first five layouts are found and
    // amountInput is not, it holds the amountInput id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
