/*
 * Binds the views of the activity_form_edit4 layout: two included bars, three text inputs, two
 * ConstraintLayout groups, six icons, five labels and two plain views. The bars are wrapped as a
 * HeaderBarBinding and a TitleBarBinding. inflate builds the tree from that layout, optionally
 * attaches it to a parent, then calls bind; callers with an already inflated root can call bind
 * directly. bind checks twenty child ids in a fixed order, converting each include into its nested
 * binding as soon as it is found. It throws on the first absent id; otherwise it passes all twenty
 * to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;

public final class EditFormBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built from header_include, while toolbarInclude below is built from toolbar_include with a
   * different binding type.
   */
  @NonNull
  public final HeaderBarBinding headerInclude;

  @NonNull
  public final TitleBarBinding toolbarInclude;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final Group primaryGroup;

  @NonNull
  public final Group secondaryGroup;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  /**
   * Unlike the other four labels, this one is read from the id value_text rather than a form_label
   * id.
   */
  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  /**
   * bind supplies arguments in the order it looks them up; many share a type, so swapping two of
   * the same type would compile but attach the wrong view to a field.
   */
  private EditFormBinding3(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBarBinding headerInclude, @NonNull TitleBarBinding toolbarInclude,
      @NonNull View dividerView, @NonNull View separatorView, @NonNull EditText amountInput,
      @NonNull EditText nameInput, @NonNull EditText noteInput, @NonNull Group primaryGroup,
      @NonNull Group secondaryGroup, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour,
      @NonNull ImageView iconFive, @NonNull ImageView iconSix, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour,
      @NonNull TextView labelFive) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.toolbarInclude = toolbarInclude;
    this.dividerView = dividerView;
    this.separatorView = separatorView;
    this.amountInput = amountInput;
    this.nameInput = nameInput;
    this.noteInput = noteInput;
    this.primaryGroup = primaryGroup;
    this.secondaryGroup = secondaryGroup;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent, and still gives root
    // layout parameters derived from parent.
    View root = inflater.inflate(R.layout.activity_form_edit4, parent, false);
    // When requested, root is added here with those parameters, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFormBinding3 bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still naming the missing view, so the throw below reports
    // it.
    missingId: {
      id = R.id.header_include;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // This nested bind runs before toolbar_include is even looked up, so an exception from the
      // header layout ends this method first.
      HeaderBarBinding binding_headerInclude = HeaderBarBinding.bind(headerInclude);

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Same pattern for the toolbar: its nested bind must succeed before the plain views are
      // checked.
      TitleBarBinding binding_toolbarInclude = TitleBarBinding.bind(toolbarInclude);

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.amount_input;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.note_input;
      EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.primary_group;
      Group primaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (primaryGroup == null) {
        break missingId;
      }

      id = R.id.secondary_group;
      Group secondaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondaryGroup == null) {
        break missingId;
      }

      id = R.id.icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.icon_three;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.icon_four;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.icon_five;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.icon_six;
      ImageView iconSix = ViewBindings.findChildViewById(rootView, id);
      if (iconSix == null) {
        break missingId;
      }

      id = R.id.form_label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.form_label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.form_label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.form_label_five;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root type throws ClassCastException here.
      return new EditFormBinding3((ConstraintLayout) rootView, binding_headerInclude,
          binding_toolbarInclude, dividerView, separatorView, amountInput, nameInput, noteInput,
          primaryGroup, secondaryGroup, iconOne, iconTwo, iconThree, iconFour, iconFive, iconSix,
          labelOne, labelTwo, labelThree, labelFour, labelFive);
    }
    // Example: if both includes, both plain views and amount_input are found but name_input is
    // not, id is R.id.name_input and the message names it; note_input and every id after it are
    // not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
