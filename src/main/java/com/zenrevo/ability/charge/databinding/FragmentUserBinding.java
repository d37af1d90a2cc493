/*
 * Binds the Me tab layout fragment_user: an avatar, name and phone texts, two images, a vehicle
 * card with two visibility groups, eleven section rows, an update marker view and a version text.
 * The inflate overloads create the layout and hand its root to bind, which fetches twenty-five
 * required children by id in a fixed order. The first absent child stops the lookup with an
 * exception, so every field of a constructed instance is non-null. Several field names differ from
 * the ids they are bound from, so the id in bind is the reliable guide to which view a field
 * holds.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.zenrevo.ability.charge.R;

/**
 * Me tab: the user, the default vehicle and the menu rows.
 */
public final class FragmentUserBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind fills it by casting the view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Material ShapeableImageView, so the layout must declare that class at R.id.avatar
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ShapeableImageView avatar;

  /**
   * TextView bound from R.id.user_name_text.
   */
  @NonNull
  public final TextView text14;

  /**
   * TextView bound from R.id.user_phone_text.
   */
  @NonNull
  public final TextView text12;

  /**
   * ImageView bound from R.id.user_qr_code.
   */
  @NonNull
  public final ImageView image9;

  /**
   * ImageView bound from R.id.user_help.
   */
  @NonNull
  public final ImageView image10;

  /**
   * ConstraintLayout bound from R.id.user_vehicle_card.
   */
  @NonNull
  public final ConstraintLayout section8;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text9;

  /**
   * TextView bound from R.id.tv_my_vehicle_current_vehicle_title2.
   */
  @NonNull
  public final TextView tvMyVehicleCurrentVehicleTitle2;

  /**
   * A TextView bound from R.id.user_add_vehicle, so TextView members such as setText are available
   * on it.
   */
  @NonNull
  public final TextView divider1;

  /**
   * ConstraintLayout Group bound from R.id.user_group_no_vehicle; setting a Group's visibility
   * applies it to every view the Group references, so one call shows or hides that whole set.
   */
  @NonNull
  public final Group group1;

  /**
   * Group bound from R.id.user_group_vehicle; it works the same way as group1 for the views it
   * references.
   */
  @NonNull
  public final Group group2;

  /**
   * The numbered section fields map to the user_section_ ids out of numeric order: section6
   * vehicles, section2 favorites, section5 payment, section7 service, section4 profile, section3
   * settings, section9 feedback and section1 update, as the lookups in bind show.
   */
  @NonNull
  public final ConstraintLayout section6;

  @NonNull
  public final ConstraintLayout section2;

  @NonNull
  public final ConstraintLayout section5;

  @NonNull
  public final ConstraintLayout section7;

  @NonNull
  public final ConstraintLayout section4;

  @NonNull
  public final ConstraintLayout section3;

  @NonNull
  public final ConstraintLayout section9;

  @NonNull
  public final ConstraintLayout section1;

  /**
   * From here the section rows carry names that match their ids: devices, family and statistics.
   */
  @NonNull
  public final ConstraintLayout userSectionDevices;

  @NonNull
  public final ConstraintLayout userSectionFamily;

  @NonNull
  public final ConstraintLayout userSectionStatistics;

  /**
   * A plain View bound from R.id.user_update_dot, so only View members are available on it.
   */
  @NonNull
  public final View divider2;

  /**
   * TextView bound from R.id.user_version_text.
   */
  @NonNull
  public final TextView text3;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull TextView text14, @NonNull TextView text12,
      @NonNull ImageView image9, @NonNull ImageView image10, @NonNull ConstraintLayout section8,
      @NonNull TextView text10, @NonNull TextView text9,
      @NonNull TextView tvMyVehicleCurrentVehicleTitle2, @NonNull TextView divider1,
      @NonNull Group group1, @NonNull Group group2, @NonNull ConstraintLayout section6,
      @NonNull ConstraintLayout section2, @NonNull ConstraintLayout section5,
      @NonNull ConstraintLayout section7, @NonNull ConstraintLayout section4,
      @NonNull ConstraintLayout section3, @NonNull ConstraintLayout section9,
      @NonNull ConstraintLayout section1, @NonNull ConstraintLayout userSectionDevices,
      @NonNull ConstraintLayout userSectionFamily, @NonNull ConstraintLayout userSectionStatistics,
      @NonNull View divider2, @NonNull TextView text3) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.text14 = text14;
    this.text12 = text12;
    this.image9 = image9;
    this.image10 = image10;
    this.section8 = section8;
    this.text10 = text10;
    this.text9 = text9;
    this.tvMyVehicleCurrentVehicleTitle2 = tvMyVehicleCurrentVehicleTitle2;
    this.divider1 = divider1;
    this.group1 = group1;
    this.group2 = group2;
    this.section6 = section6;
    this.section2 = section2;
    this.section5 = section5;
    this.section7 = section7;
    this.section4 = section4;
    this.section3 = section3;
    this.section9 = section9;
    this.section1 = section1;
    this.userSectionDevices = userSectionDevices;
    this.userSectionFamily = userSectionFamily;
    this.userSectionStatistics = userSectionStatistics;
    this.divider2 = divider2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the layout's root rather than the parent;
    // attaching, when asked, happens in the next step instead.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup; id is set before each
    // search, so after a break it names the first missing view.
    missingId: {
      id = R.id.avatar;
      // findChildViewById is generic, so the cast to the local's type happens at this assignment;
      // a view of another class at the id throws ClassCastException here rather than later.
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      TextView text14 = ViewBindings.findChildViewById(rootView, id);
      if (text14 == null) {
        break missingId;
      }

      id = R.id.user_phone_text;
      TextView text12 = ViewBindings.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = R.id.user_qr_code;
      ImageView image9 = ViewBindings.findChildViewById(rootView, id);
      if (image9 == null) {
        break missingId;
      }

      id = R.id.user_help;
      ImageView image10 = ViewBindings.findChildViewById(rootView, id);
      if (image10 == null) {
        break missingId;
      }

      id = R.id.user_vehicle_card;
      ConstraintLayout section8 = ViewBindings.findChildViewById(rootView, id);
      if (section8 == null) {
        break missingId;
      }

      id = R.id.text10;
      TextView text10 = ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = R.id.text9;
      TextView text9 = ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = R.id.tv_my_vehicle_current_vehicle_title2;
      TextView tvMyVehicleCurrentVehicleTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMyVehicleCurrentVehicleTitle2 == null) {
        break missingId;
      }

      id = R.id.user_add_vehicle;
      TextView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.user_group_no_vehicle;
      Group group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.user_group_vehicle;
      Group group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.user_section_vehicles;
      ConstraintLayout section6 = ViewBindings.findChildViewById(rootView, id);
      if (section6 == null) {
        break missingId;
      }

      id = R.id.user_section_favorites;
      ConstraintLayout section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = R.id.user_section_payment;
      ConstraintLayout section5 = ViewBindings.findChildViewById(rootView, id);
      if (section5 == null) {
        break missingId;
      }

      id = R.id.user_section_service;
      ConstraintLayout section7 = ViewBindings.findChildViewById(rootView, id);
      if (section7 == null) {
        break missingId;
      }

      id = R.id.user_section_profile;
      ConstraintLayout section4 = ViewBindings.findChildViewById(rootView, id);
      if (section4 == null) {
        break missingId;
      }

      id = R.id.user_section_settings;
      ConstraintLayout section3 = ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }

      id = R.id.user_section_feedback;
      ConstraintLayout section9 = ViewBindings.findChildViewById(rootView, id);
      if (section9 == null) {
        break missingId;
      }

      id = R.id.user_section_update;
      ConstraintLayout section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = R.id.user_section_devices;
      ConstraintLayout userSectionDevices = ViewBindings.findChildViewById(rootView, id);
      if (userSectionDevices == null) {
        break missingId;
      }

      id = R.id.user_section_family;
      ConstraintLayout userSectionFamily = ViewBindings.findChildViewById(rootView, id);
      if (userSectionFamily == null) {
        break missingId;
      }

      id = R.id.user_section_statistics;
      ConstraintLayout userSectionStatistics = ViewBindings.findChildViewById(rootView, id);
      if (userSectionStatistics == null) {
        break missingId;
      }

      id = R.id.user_update_dot;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.user_version_text;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned a view; the cast of the root to
      // ConstraintLayout throws if the given root is another class.
      return new FragmentUserBinding((ConstraintLayout) rootView, avatar, text14, text12, image9,
          image10, section8, text10, text9, tvMyVehicleCurrentVehicleTitle2, divider1, group1,
          group2, section6, section2, section5, section7, section4, section3, section9, section1,
          userSectionDevices, userSectionFamily, userSectionStatistics, divider2, text3);
    }
    // For example, if user_help is absent, the five earlier lookups succeed, id still holds
    // R.id.user_help, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
