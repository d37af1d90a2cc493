/*
 * Wraps an inflated view tree whose root is a FrameLayout and exposes its required widgets as
 * typed final fields. inflate builds the tree from a layout resource and hands the root to bind.
 * bind looks up each child by resource id in a fixed order and calls the private constructor only
 * when every lookup has succeeded. The nested section is bound through ItemSpecialBinding inside
 * the same bind call, so a gap in that section also fails here. After construction nothing
 * changes, and every field stays non-null for the life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrevo.ability.charge.widget.CommonButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckoutFormBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type matches the cast that bind applies
   * to the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final CommonButton submitButton;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final ImageView helpIcon;

  /**
   * Holds a nested binding rather than a view, built by ItemSpecialBinding.bind on the section's
   * root, so the section's own widgets are reached through this object.
   */
  @NonNull
  public final ItemSpecialBinding specialSection;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView storeText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView valueText;

  /**
   * The constructor only stores references, because all lookups and null checks have already
   * happened in bind.
   */
  private CheckoutFormBinding(@NonNull FrameLayout rootView, @NonNull ImageView backIcon,
      @NonNull CommonButton submitButton, @NonNull ImageView cardIcon,
      @NonNull CheckBox agreeCheckBox, @NonNull ConstraintLayout contentLayout,
      @NonNull View dividerView, @NonNull EditText amountInput, @NonNull EditText codeInput,
      @NonNull EditText noteInput, @NonNull EditText phoneInput, @NonNull ImageView closeIcon,
      @NonNull ImageView clearIcon, @NonNull ImageView editIcon, @NonNull ImageView eyeIcon,
      @NonNull ImageView flagIcon, @NonNull ImageView hintIcon, @NonNull ImageView helpIcon,
      @NonNull ItemSpecialBinding specialSection, @NonNull TextView amountText,
      @NonNull TextView codeText, @NonNull TextView noteText, @NonNull TextView storeText,
      @NonNull TextView phoneText, @NonNull TextView termsText, @NonNull TextView tipText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.submitButton = submitButton;
    this.cardIcon = cardIcon;
    this.agreeCheckBox = agreeCheckBox;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.amountInput = amountInput;
    this.codeInput = codeInput;
    this.noteInput = noteInput;
    this.phoneInput = phoneInput;
    this.closeIcon = closeIcon;
    this.clearIcon = clearIcon;
    this.editIcon = editIcon;
    this.eyeIcon = eyeIcon;
    this.flagIcon = flagIcon;
    this.hintIcon = hintIcon;
    this.helpIcon = helpIcon;
    this.specialSection = specialSection;
    this.amountText = amountText;
    this.codeText = codeText;
    this.noteText = noteText;
    this.storeText = storeText;
    this.phoneText = phoneText;
    this.termsText = termsText;
    this.tipText = tipText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // This is the same object that bind received, so it is the top of the tree that every field
    // belongs to.
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one step; the parent is used only for layout parameters
   * unless attachToParent is true.
   */
  @NonNull
  public static CheckoutFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the new root layout parameters suited to that
    // parent without adding it, so the inflater returns the inflated root and not the parent.
    View root = inflater.inflate(2131558521, parent, false);
    if (attachToParent) {
      // Adding the view here, after inflation, keeps bind working on the layout's own root, since
      // an inflater asked to attach would hand back the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the view being searched. If backIcon is
      // found but submitButton is not, the message names submitButton's id.
      id = 2131361987;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when nothing matches. The assignment casts to the declared type, so a view of another
      // class under this id fails with ClassCastException instead of the missing-view message.
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131362003;
      CommonButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131362009;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = 2131362033;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = 2131362072;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362156;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131362203;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = 2131362204;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = 2131362207;
      EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = 2131362209;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = 2131362365;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131362366;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = 2131362384;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = 2131362385;
      ImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = 2131362388;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = 2131362423;
      ImageView hintIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintIcon == null) {
        break missingId;
      }

      id = 2131362424;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = 2131362460;
      View specialSection = ViewBindings.findChildViewById(rootView, id);
      if (specialSection == null) {
        break missingId;
      }
      // Only the section's root had to exist above. ItemSpecialBinding.bind then checks that
      // section's own children and throws its own exception if one is absent, and that exception
      // propagates out of this bind.
      ItemSpecialBinding binding_specialSection = ItemSpecialBinding.bind(specialSection);

      id = 2131362837;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131362948;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = 2131362985;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131363001;
      TextView storeText = ViewBindings.findChildViewById(rootView, id);
      if (storeText == null) {
        break missingId;
      }

      id = 2131363022;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = 2131363034;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = 2131363044;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = 2131363062;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout. Any other root class ends
      // bind with a ClassCastException, even when every child was found.
      return new CheckoutFormBinding((FrameLayout) rootView, backIcon, submitButton, cardIcon,
          agreeCheckBox, contentLayout, dividerView, amountInput, codeInput, noteInput, phoneInput,
          closeIcon, clearIcon, editIcon, eyeIcon, flagIcon, hintIcon, helpIcon,
          binding_specialSection, amountText, codeText, noteText, storeText, phoneText, termsText,
          tipText, valueText);
    }
    // This line is reached only through a break, so id holds the first id in lookup order that
    // found no view.
    String missingId = rootView.getResources().getResourceName(id);
    // Any listed id that is absent from the layout makes bind fail immediately, instead of leaving
    // a field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
