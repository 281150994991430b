/*
 * Maps each data-binding layout of the app to the binding class that wraps its inflated views. A
 * layout resource id is first turned into a local index from 1 to 22 through layoutIds.
 * getDataBinder then checks the root view's tag against the expected "layout/<name>_0" string and
 * either constructs the matching binding or throws when the tag is missing or different.
 * getLayoutId does the reverse lookup, from a tag string to a resource id, through the lazily
 * built LayoutTagMap. Layouts not listed here yield null or 0, and collectDependencies adds the
 * library's base adapters mapper alongside this one.
 */
package com.evvario.haascncapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.evvario.haascncapp.databinding.TargetSystemBindingImpl;
import com.evvario.haascncapp.databinding.ActivityItemBindingImpl;
import com.evvario.haascncapp.databinding.LoginBindingImpl;
import com.evvario.haascncapp.databinding.MainActivityBindingImpl;
import com.evvario.haascncapp.databinding.ItemActivityBindingImpl;
import com.evvario.haascncapp.databinding.ProgramItemBindingImpl;
import com.evvario.haascncapp.databinding.MachineItemBinding;
import com.evvario.haascncapp.databinding.AdminViewBinding;
import com.evvario.haascncapp.databinding.UserItemBinding;
import com.evvario.haascncapp.databinding.SplashBinding;
import com.evvario.haascncapp.databinding.ToolbarMainBinding;
import com.evvario.haascncapp.databinding.UserDetailsBinding;
import com.evvario.haascncapp.databinding.NotificationToolbarBinding;
import com.evvario.haascncapp.databinding.SignupWebViewBinding;
import com.evvario.haascncapp.databinding.ActivityListBinding;
import com.evvario.haascncapp.databinding.UserToolbarBinding;
import com.evvario.haascncapp.databinding.DashboardBinding;
import com.evvario.haascncapp.databinding.UserAdminBinding;
import com.evvario.haascncapp.databinding.EventsListBinding;
import com.evvario.haascncapp.databinding.MenuSettingsBinding;
import com.evvario.haascncapp.databinding.NotificationSettingsBinding;
import com.evvario.haascncapp.databinding.UserListBinding;
import com.evvario.haasconnect.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {

    /**
     * Maps a layout resource id to a local index from 1 to 22, and each index selects one case in
     * getDataBinder. Index 0 is never stored, because SparseIntArray.get returns 0 for a missing
     * key, so 0 stands for "not a layout of this mapper". The initial capacity equals the number
     * of entries.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(22);

    static {
        // Each put pairs one layout with the case of the same number in getDataBinder. A new
        // layout needs an entry here, a matching case there, and a tag entry in LayoutTagMap, or
        // the lookups disagree.
        layoutIds.put(R.layout.activity_change_target_system, 1);
        layoutIds.put(R.layout.activity_dashboard, 2);
        layoutIds.put(R.layout.activity_login, 3);
        layoutIds.put(R.layout.activity_notification, 4);
        layoutIds.put(R.layout.activity_splash, 5);
        layoutIds.put(R.layout.activity_user_details, 6);
        layoutIds.put(R.layout.activity_web_url, 7);
        layoutIds.put(R.layout.fragment_activity, 8);
        layoutIds.put(R.layout.fragment_dashboard, 9);
        layoutIds.put(R.layout.fragment_events, 10);
        layoutIds.put(R.layout.fragment_navigation_drawer, 11);
        layoutIds.put(R.layout.fragment_user_settings, 12);
        layoutIds.put(R.layout.fragment_users_list, 13);
        layoutIds.put(R.layout.item_activity, 14);
        layoutIds.put(R.layout.item_activity_machine, 15);
        layoutIds.put(R.layout.item_event, 16);
        layoutIds.put(R.layout.item_machine, 17);
        layoutIds.put(R.layout.item_user, 18);
        layoutIds.put(R.layout.toolbar_haas, 19);
        layoutIds.put(R.layout.toolbar_haas_notification, 20);
        layoutIds.put(R.layout.toolbar_haas_user, 21);
        layoutIds.put(R.layout.toolbar_user_details, 22);
    }

    /**
     * Builds the binding for one inflated root view. For example, R.layout.activity_login looks up
     * to 3, and the view's tag must equal "layout/activity_login_0" to get a LoginBindingImpl. The
     * same layout with any other tag throws IllegalArgumentException naming the received tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // Unlisted layouts skip every check and reach the null return below, so a missing tag only
        // throws for a layout this mapper knows.
        if (localizedLayoutId > 0) {
            // The tag is compared as a string in each case, and only the variant ending in _0 is
            // accepted for every layout.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/activity_change_target_system_0".equals(tag)) {
                        return new TargetSystemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_target_system is invalid. Received: " + tag);
                }
                // Binding class names do not follow layout names: the dashboard layout gets
                // MainActivityBindingImpl, which matches the MainActivityBinding type
                // DashboardActivity declares for this layout. Check the mapping here before
                // renaming either side.
                case 2: {
                    if ("layout/activity_dashboard_0".equals(tag)) {
                        return new MainActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new LoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                // The notification screen layout is bound by AdminViewBinding, not by a class
                // named after the notification layout.
                case 4: {
                    if ("layout/activity_notification_0".equals(tag)) {
                        return new AdminViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new SplashBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/activity_user_details_0".equals(tag)) {
                        return new UserDetailsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_details is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/activity_web_url_0".equals(tag)) {
                        return new SignupWebViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web_url is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/fragment_activity_0".equals(tag)) {
                        return new ActivityListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_activity is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/fragment_dashboard_0".equals(tag)) {
                        return new DashboardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/fragment_events_0".equals(tag)) {
                        return new EventsListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_events is invalid. Received: " + tag);
                }
                // The navigation drawer fragment layout maps to MenuSettingsBinding.
                case 11: {
                    if ("layout/fragment_navigation_drawer_0".equals(tag)) {
                        return new MenuSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_navigation_drawer is invalid. Received: " + tag);
                }
                // The user settings fragment layout maps to NotificationSettingsBinding.
                case 12: {
                    if ("layout/fragment_user_settings_0".equals(tag)) {
                        return new NotificationSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_settings is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/fragment_users_list_0".equals(tag)) {
                        return new UserListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_users_list is invalid. Received: " + tag);
                }
                // The two activity item layouts have near-mirrored class names: item_activity maps
                // to ActivityItemBindingImpl, while item_activity_machine in the next case maps to
                // ItemActivityBindingImpl.
                case 14: {
                    if ("layout/item_activity_0".equals(tag)) {
                        return new ActivityItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_activity is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/item_activity_machine_0".equals(tag)) {
                        return new ItemActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_activity_machine is invalid. Received: " + tag);
                }
                // Event rows are bound by ProgramItemBindingImpl.
                case 16: {
                    if ("layout/item_event_0".equals(tag)) {
                        return new ProgramItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/item_machine_0".equals(tag)) {
                        return new MachineItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_machine is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/item_user_0".equals(tag)) {
                        return new UserItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_user is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/toolbar_haas_0".equals(tag)) {
                        return new ToolbarMainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_haas is invalid. Received: " + tag);
                }
                case 20: {
                    if ("layout/toolbar_haas_notification_0".equals(tag)) {
                        return new NotificationToolbarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_haas_notification is invalid. Received: " + tag);
                }
                case 21: {
                    if ("layout/toolbar_haas_user_0".equals(tag)) {
                        return new UserToolbarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_haas_user is invalid. Received: " + tag);
                }
                // The user details toolbar layout maps to UserAdminBinding, while the user details
                // screen itself (case 6) maps to UserDetailsBinding.
                case 22: {
                    if ("layout/toolbar_user_details_0".equals(tag)) {
                        return new UserAdminBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_user_details is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layouts absent from layoutIds, because every listed layout either
        // returns a binding or throws inside its case.
        return null;
    }

    /**
     * Variant for a layout whose root consists of several views. It returns null for a null or
     * empty array and for every other input as well. For a listed layout it only checks that the
     * first view carries a tag, throwing RuntimeException if that tag is null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse of the tag check in getDataBinder: "layout/item_user_0" gives R.layout.item_user,
     * while a null tag or any string not in the table gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The first use of LayoutTagMap here is what loads that nested class, so its table is
        // built on the first lookup with a non-null tag rather than when this mapper is created. A
        // null map result is unboxed only after the null check, which avoids a
        // NullPointerException.
        Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns a new one-element list on each call. The list holds the data binding library's base
     * adapters mapper next to this one.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No layout here declares a variable, so the only BR id is 0, "_all".
        return localId == 0 ? "_all" : null;
    }

    /**
     * Holds the tag table in a nested static class, which the JVM initialises on first access. The
     * HashMap is therefore filled only when getLayoutId first needs it.
     */
    private static class LayoutTagMap {

        /**
         * Keys are the same tag strings that getDataBinder compares, and values are the resource
         * ids used as keys in layoutIds. The two tables must list the same 22 layouts for the
         * forward and reverse lookups to agree.
         */
        static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(22);

        static {
            tagToLayoutId.put("layout/activity_change_target_system_0", R.layout.activity_change_target_system);
            tagToLayoutId.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
            tagToLayoutId.put("layout/activity_login_0", R.layout.activity_login);
            tagToLayoutId.put("layout/activity_notification_0", R.layout.activity_notification);
            tagToLayoutId.put("layout/activity_splash_0", R.layout.activity_splash);
            tagToLayoutId.put("layout/activity_user_details_0", R.layout.activity_user_details);
            tagToLayoutId.put("layout/activity_web_url_0", R.layout.activity_web_url);
            tagToLayoutId.put("layout/fragment_activity_0", R.layout.fragment_activity);
            tagToLayoutId.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
            tagToLayoutId.put("layout/fragment_events_0", R.layout.fragment_events);
            tagToLayoutId.put("layout/fragment_navigation_drawer_0", R.layout.fragment_navigation_drawer);
            tagToLayoutId.put("layout/fragment_user_settings_0", R.layout.fragment_user_settings);
            tagToLayoutId.put("layout/fragment_users_list_0", R.layout.fragment_users_list);
            tagToLayoutId.put("layout/item_activity_0", R.layout.item_activity);
            tagToLayoutId.put("layout/item_activity_machine_0", R.layout.item_activity_machine);
            tagToLayoutId.put("layout/item_event_0", R.layout.item_event);
            tagToLayoutId.put("layout/item_machine_0", R.layout.item_machine);
            tagToLayoutId.put("layout/item_user_0", R.layout.item_user);
            tagToLayoutId.put("layout/toolbar_haas_0", R.layout.toolbar_haas);
            tagToLayoutId.put("layout/toolbar_haas_notification_0", R.layout.toolbar_haas_notification);
            tagToLayoutId.put("layout/toolbar_haas_user_0", R.layout.toolbar_haas_user);
            tagToLayoutId.put("layout/toolbar_user_details_0", R.layout.toolbar_user_details);
        }
    }
}
