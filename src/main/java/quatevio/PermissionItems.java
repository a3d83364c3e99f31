/*
 * Builds GrantRecord entries that describe a permission or app-data group. Both builders make sure
 * the shared PermissionRegistry singleton is initialized, then map the group's ordinal to title
 * and description string ids through getPermissionStringIds. They resolve those ids against the
 * context's resources with one shared format-argument array and map the ordinal again to an icon
 * id. The registry also supplies the group icon. In the defaults variant it also supplies the
 * app-uses-permission state, except for groups that are forced to TRUE.
 */
package quatevio;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public abstract class PermissionItems {
    /**
     * The caller passes the app-uses-permission state directly; the registry is used here only for
     * its initialization and the group icon.
     */
    public static final GrantRecord createItem(Context context, PermissionGroup permissionGroup, PermissionElement permissionElement, BooleanState booleanState, boolean z) {
        Intrinsics.f(context, "context");
        Intrinsics.f(permissionGroup, "groupType");
        Intrinsics.f(permissionElement, "elementType");
        Intrinsics.f(booleanState, "appUsesPermission");
        // Single shared registry instance; both builders read and initialize this same object.
        PermissionRegistry permissionRegistry = PermissionRegistry.INSTANCE;
        // Initialization waits until an item is first built and is skipped whenever the registry's
        // initialized flag is already set.
        if (!permissionRegistry.initialized) {
            permissionRegistry.initialize(context);
        }
        // first holds the title id and second the description id; for example ordinal 3 gives the
        // location title and the location description.
        Pair<Integer, Integer> permissionStringIds = getPermissionStringIds(permissionGroup);
        // Both strings take the same shared argument array from ResourceStrings, so placeholders
        // in either resource are filled from it.
        String string = context.getResources().getString(permissionStringIds.first.intValue(), ResourceStrings.INSTANCE.formatArgs);
        String string2 = context.getResources().getString(permissionStringIds.second.intValue(), ResourceStrings.INSTANCE.formatArgs);
        // Stays 0 for any ordinal above 15, because no case matches and there is no default.
        int otb_ic_calendar = 0;
        // Keyed on ordinal, so reordering the PermissionGroup constants changes which icon and
        // strings each group gets; the same numbering recurs in getPermissionStringIds and
        // createItemWithDefaults.
        switch (permissionGroup.ordinal()) {
            case 0:
                otb_ic_calendar = IconResources.otb_ic_calendar;
                break;
            case 1:
                otb_ic_calendar = IconResources.otb_ic_camera;
                break;
            case 2:
                otb_ic_calendar = IconResources.otb_ic_contacts;
                break;
            case 3:
                otb_ic_calendar = IconResources.otb_ic_location;
                break;
            case 4:
                otb_ic_calendar = IconResources.otb_ic_mic;
                break;
            case 5:
                otb_ic_calendar = IconResources.otb_ic_phone;
                break;
            case 6:
                otb_ic_calendar = IconResources.otb_ic_sensors;
                break;
            case 7:
                otb_ic_calendar = IconResources.otb_ic_sms;
                break;
            case 8:
                otb_ic_calendar = IconResources.otb_ic_storage;
                break;
            case 9:
                otb_ic_calendar = IconResources.otb_ic_notification;
                break;
            case 10:
                otb_ic_calendar = IconResources.otb_ic_id;
                break;
            case 11:
                otb_ic_calendar = IconResources.otb_ic_personal_on;
                break;
            case 12:
                otb_ic_calendar = IconResources.otb_ic_improvement_prog;
                break;
            case 13:
                otb_ic_calendar = IconResources.otb_ic_publicity;
                break;
            case 14:
                otb_ic_calendar = IconResources.otb_ic_history;
                break;
            case 15:
                otb_ic_calendar = IconResources.otb_ic_custom;
                break;
        }
        // name is the title string and string2 the description, following the Pair order.
        String name = string;
        Intrinsics.b(name, "name");
        // Two icons go into the record: the registry's group icon and the ordinal-based one chosen
        // above; z is forwarded as given.
        return new GrantRecord(permissionGroup, permissionElement, name, string2, booleanState, PermissionRegistry.INSTANCE.getGroupIcon(context, permissionGroup), otb_ic_calendar, z, false, 256);
    }

    /**
     * Variant that works out the app-uses-permission state instead of taking it as an argument; i
     * is a flag mask in which only the value 8 is tested, and it overrides z with false.
     */
    public static GrantRecord createItemWithDefaults(Context context, PermissionGroup permissionGroup, PermissionElement permissionElement, boolean z, int i) {
        // Starts false and becomes true only for the app-data groups picked out below.
        boolean z2 = false;
        // For example i = 8 or i = 12 forces z to false, while i = 0 or i = 4 keeps the caller's
        // value.
        if ((i & 8) != 0) {
            z = false;
        }
        Intrinsics.f(context, "context");
        Intrinsics.f(permissionGroup, "groupType");
        Intrinsics.f(permissionElement, "elementType");
        PermissionRegistry permissionRegistry = PermissionRegistry.INSTANCE;
        if (!permissionRegistry.initialized) {
            permissionRegistry.initialize(context);
        }
        Pair<Integer, Integer> permissionStringIds = getPermissionStringIds(permissionGroup);
        // Titles and descriptions come from the same lookup as in createItem, so both builders
        // show identical text for a group.
        String string = context.getResources().getString(permissionStringIds.first.intValue(), ResourceStrings.INSTANCE.formatArgs);
        String string2 = context.getResources().getString(permissionStringIds.second.intValue(), ResourceStrings.INSTANCE.formatArgs);
        Intrinsics.b(string, "name");
        Intrinsics.b(string2, "description");
        Intrinsics.f(context, "context");
        Intrinsics.f(permissionGroup, "groupType");
        Intrinsics.f(permissionElement, "elementType");
        Intrinsics.f(string, "name");
        Intrinsics.f(string2, "description");
        PermissionRegistry permissionRegistry2 = PermissionRegistry.INSTANCE;
        if (!permissionRegistry2.initialized) {
            permissionRegistry2.initialize(context);
        }
        // Same ordinal-to-icon table as createItem, again 0 for ordinals above 15.
        int otb_ic_calendar = 0;
        switch (permissionGroup.ordinal()) {
            case 0:
                otb_ic_calendar = IconResources.otb_ic_calendar;
                break;
            case 1:
                otb_ic_calendar = IconResources.otb_ic_camera;
                break;
            case 2:
                otb_ic_calendar = IconResources.otb_ic_contacts;
                break;
            case 3:
                otb_ic_calendar = IconResources.otb_ic_location;
                break;
            case 4:
                otb_ic_calendar = IconResources.otb_ic_mic;
                break;
            case 5:
                otb_ic_calendar = IconResources.otb_ic_phone;
                break;
            case 6:
                otb_ic_calendar = IconResources.otb_ic_sensors;
                break;
            case 7:
                otb_ic_calendar = IconResources.otb_ic_sms;
                break;
            case 8:
                otb_ic_calendar = IconResources.otb_ic_storage;
                break;
            case 9:
                otb_ic_calendar = IconResources.otb_ic_notification;
                break;
            case 10:
                otb_ic_calendar = IconResources.otb_ic_id;
                break;
            case 11:
                otb_ic_calendar = IconResources.otb_ic_personal_on;
                break;
            case 12:
                otb_ic_calendar = IconResources.otb_ic_improvement_prog;
                break;
            case 13:
                otb_ic_calendar = IconResources.otb_ic_publicity;
                break;
            case 14:
                otb_ic_calendar = IconResources.otb_ic_history;
                break;
            case 15:
                otb_ic_calendar = IconResources.otb_ic_custom;
                break;
        }
        // These app-data groups are always treated as used.
        switch (permissionGroup.ordinal()) {
            // Only ordinals 10 to 13 qualify; ordinal 14, the history group, and ordinal 15 still
            // get their state from the registry.
            case 10:
            case 11:
            case 12:
            case 13:
                z2 = true;
                break;
        }
        // For those groups z2 selects BooleanState.TRUE; every other group takes the registry's
        // getAppUsesPermission answer for that group.
        return new GrantRecord(permissionGroup, permissionElement, string, string2, z2 ? BooleanState.TRUE : PermissionRegistry.INSTANCE.getAppUsesPermission(permissionGroup), PermissionRegistry.INSTANCE.getGroupIcon(context, permissionGroup), otb_ic_calendar, z, false, 256);
    }

    /**
     * Returns a Pair of the title id and then the description id, chosen by the group's ordinal.
     */
    public static final Pair<Integer, Integer> getPermissionStringIds(PermissionGroup permissionGroup) {
        // Only the title needs a starting value; the description is assigned on every path,
        // including the default.
        int otb_permission_calendar_title = 0;
        int otb_permission_calendar_desc;
        switch (permissionGroup.ordinal()) {
            case 0:
                otb_permission_calendar_desc = StringResources.otb_permission_calendar_desc;
                otb_permission_calendar_title = StringResources.otb_permission_calendar_title;
                break;
            case 1:
                otb_permission_calendar_desc = StringResources.otb_permission_camera_desc;
                otb_permission_calendar_title = StringResources.otb_permission_camera_title;
                break;
            case 2:
                otb_permission_calendar_desc = StringResources.otb_permission_contacts_desc;
                otb_permission_calendar_title = StringResources.otb_permission_contact_title;
                break;
            case 3:
                otb_permission_calendar_desc = StringResources.otb_permission_location_desc;
                otb_permission_calendar_title = StringResources.otb_permission_location_title;
                break;
            case 4:
                otb_permission_calendar_desc = StringResources.otb_permission_microphone_desc;
                otb_permission_calendar_title = StringResources.otb_permission_microphone_title;
                break;
            case 5:
                otb_permission_calendar_desc = StringResources.otb_permission_phone_desc;
                otb_permission_calendar_title = StringResources.otb_permission_phone_title;
                break;
            case 6:
                otb_permission_calendar_desc = StringResources.otb_permission_sensors_desc;
                otb_permission_calendar_title = StringResources.otb_permission_sensors_title;
                break;
            case 7:
                otb_permission_calendar_desc = StringResources.otb_permission_sms_desc;
                otb_permission_calendar_title = StringResources.otb_permission_sms_title;
                break;
            case 8:
                otb_permission_calendar_desc = StringResources.otb_permission_storage_desc;
                otb_permission_calendar_title = StringResources.otb_permission_storage_title;
                break;
            case 9:
                otb_permission_calendar_desc = StringResources.otb_app_data_notifications_desc;
                otb_permission_calendar_title = StringResources.otb_app_data_notifications_title;
                break;
            case 10:
                otb_permission_calendar_desc = StringResources.otb_app_data_account_credentials_desc;
                otb_permission_calendar_title = StringResources.otb_app_data_account_credentials_title;
                break;
            case 11:
                otb_permission_calendar_desc = StringResources.otb_app_data_account_info_desc;
                otb_permission_calendar_title = StringResources.otb_app_data_account_info_title;
                break;
            case 12:
                otb_permission_calendar_desc = StringResources.otb_app_data_improvement_program_desc;
                otb_permission_calendar_title = StringResources.otb_app_data_improvement_program_title;
                break;
            case 13:
                otb_permission_calendar_desc = StringResources.otb_app_data_advertise_desc;
                otb_permission_calendar_title = StringResources.otb_app_data_advertise_title;
                break;
            case 14:
                otb_permission_calendar_desc = StringResources.otb_app_data_history_desc;
                otb_permission_calendar_title = StringResources.otb_app_data_history_title;
                break;
            // Ordinal 15 and anything higher end here, so the pair is (0, 0) even though the
            // builders give ordinal 15 an icon.
            default:
                otb_permission_calendar_desc = 0;
                break;
        }
        return new Pair<>(Integer.valueOf(otb_permission_calendar_title), Integer.valueOf(otb_permission_calendar_desc));
    }
}
