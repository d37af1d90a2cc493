package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.LayoutLoginSuccessBinding;
import com.zenrevo.ability.charge.R;

/**
 * Login screen: phone number with password or SMS code, agreement and a success banner.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView b;

  @NonNull
  public final ImageView q;

  @NonNull
  public final ImageView p;

  @NonNull
  public final ImageView t;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final View v;

  @NonNull
  public final View u;

  @NonNull
  public final EditText m;

  @NonNull
  public final ImageView s;

  @NonNull
  public final View o;

  @NonNull
  public final ConstraintLayout f;

  @NonNull
  public final EditText l;

  @NonNull
  public final EditText k;

  @NonNull
  public final ImageView r;

  @NonNull
  public final ImageView w;

  @NonNull
  public final TextView F;

  @NonNull
  public final View n;

  @NonNull
  public final TextView z;

  @NonNull
  public final CheckBox e;

  @NonNull
  public final TextView y;

  @NonNull
  public final TextView A;

  @NonNull
  public final Button c;

  @NonNull
  public final LayoutLoginSuccessBinding x;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView b,
      @NonNull ImageView q, @NonNull ImageView p, @NonNull ImageView t, @NonNull TextView h,
      @NonNull TextView i, @NonNull View v, @NonNull View u, @NonNull EditText m,
      @NonNull ImageView s, @NonNull View o, @NonNull ConstraintLayout f, @NonNull EditText l,
      @NonNull EditText k, @NonNull ImageView r, @NonNull ImageView w, @NonNull TextView F,
      @NonNull View n, @NonNull TextView z, @NonNull CheckBox e, @NonNull TextView y,
      @NonNull TextView A, @NonNull Button c, @NonNull LayoutLoginSuccessBinding x) {
    this.rootView = rootView;
    this.b = b;
    this.q = q;
    this.p = p;
    this.t = t;
    this.h = h;
    this.i = i;
    this.v = v;
    this.u = u;
    this.m = m;
    this.s = s;
    this.o = o;
    this.f = f;
    this.l = l;
    this.k = k;
    this.r = r;
    this.w = w;
    this.F = F;
    this.n = n;
    this.z = z;
    this.e = e;
    this.y = y;
    this.A = A;
    this.c = c;
    this.x = x;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_back;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.login_logo_animated;
      ImageView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.login_method_icon;
      ImageView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      id = R.id.login_switch_password;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.login_switch_sms;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.login_tab_password_line;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.login_tab_sms_line;
      View u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      id = R.id.login_username;
      EditText m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.login_clear_username;
      ImageView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.login_code_group;
      View o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.login_password_area;
      ConstraintLayout f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.login_sms_code;
      EditText l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.login_clear_password;
      ImageView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.login_password_eye;
      ImageView w = ViewBindings.findChildViewById(rootView, id);
      if (w == null) {
        break missingId;
      }

      id = R.id.login_get_code;
      TextView F = ViewBindings.findChildViewById(rootView, id);
      if (F == null) {
        break missingId;
      }

      id = R.id.login_password_group;
      View n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.login_forgot_password;
      TextView z = ViewBindings.findChildViewById(rootView, id);
      if (z == null) {
        break missingId;
      }

      id = R.id.login_agree;
      CheckBox e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.login_agreement_text;
      TextView y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      id = R.id.login_privacy;
      TextView A = ViewBindings.findChildViewById(rootView, id);
      if (A == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.login_success;
      View x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }
      LayoutLoginSuccessBinding binding_x = LayoutLoginSuccessBinding.bind(x);

      return new FragmentLoginBinding((ConstraintLayout) rootView, b, q, p, t, h, i, v, u, m, s, o,
          f, l, k, r, w, F, n, z, e, y, A, c, binding_x);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
