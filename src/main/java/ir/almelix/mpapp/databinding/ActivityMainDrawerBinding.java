/*
 * Binds the drawer layout's two included screens. bind finds the drawer child and wraps it in a
 * NavDrawerMenuBinding, then finds the main child and wraps it in an ActivityMainBinding. Callers
 * reach the nested views through the drawer and main fields. The DrawerLayout root is kept both as
 * rootView and as drawerLayout.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.almelix.mpapp.R;

/**
 * Typed handles to the views of the activity_main_drawer layout: the home content (main) and
 * the navigation drawer (drawer), each through its own binding.
 */
public final class ActivityMainDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final NavDrawerMenuBinding drawer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ActivityMainBinding main;

  private ActivityMainDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull NavDrawerMenuBinding drawer, @NonNull DrawerLayout drawerLayout,
      @NonNull ActivityMainBinding main) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
    this.main = main;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams, and it must be non-null when attachToParent is true,
    // because the add is done by hand.
    View root = inflater.inflate(R.layout.activity_main_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drawer;
      View drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }
      // Bound before main is even looked up, so any failure from NavDrawerMenuBinding.bind
      // surfaces before a missing main would.
      NavDrawerMenuBinding binding_drawer = NavDrawerMenuBinding.bind(drawer);

      // drawerLayout is the root itself, so it needs no lookup.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.main;
      View main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }
      // ActivityMainBinding.bind searches only under main, so its ids are scoped to that child. A
      // view missing there throws naming that inner id, not main.
      ActivityMainBinding binding_main = ActivityMainBinding.bind(main);

      return new ActivityMainDrawerBinding((DrawerLayout) rootView, binding_drawer, drawerLayout,
          binding_main);
    }
    // id holds the first lookup that failed, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
