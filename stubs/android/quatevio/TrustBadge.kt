// Replaces the trust-badge library (com.orange.essentials.otb: the maker's, not used here), written from its callers
// (AboutFragment, ImprovementDialogClickListener, SwitchComparator): the permissions and data uses that the about screen
// declares, whether each is granted, and the listeners told when the user switches one. OtbActivity shows them.
package quatevio

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.orange.essentials.otb.OtbActivity
import com.orange.quatevio.R
import java.util.Locale

enum class PermissionGroup(val permissions: List<String>, val titleRes: Int, val descriptionRes: Int) {
    CALENDAR(listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), R.string.otb_permission_calendar_title, R.string.otb_permission_calendar_desc),
    CAMERA(listOf(Manifest.permission.CAMERA), R.string.otb_permission_camera_title, R.string.otb_permission_camera_desc),
    CONTACTS(listOf(Manifest.permission.READ_CONTACTS), R.string.otb_permission_contacts_title, R.string.otb_permission_contacts_desc),
    LOCATION(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), R.string.otb_permission_location_title, R.string.otb_permission_location_desc),
    MICROPHONE(listOf(Manifest.permission.RECORD_AUDIO), R.string.otb_permission_microphone_title, R.string.otb_permission_microphone_desc),
    PHONE(listOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE), R.string.otb_permission_phone_title, R.string.otb_permission_phone_desc),
    SENSORS(listOf(Manifest.permission.BODY_SENSORS), R.string.otb_permission_sensors_title, R.string.otb_permission_sensors_desc),
    SMS(listOf(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS), R.string.otb_permission_sms_title, R.string.otb_permission_sms_desc),
    STORAGE(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), R.string.otb_permission_storage_title, R.string.otb_permission_storage_desc),
    NOTIFICATIONS(emptyList(), R.string.otb_data_notifications_title, R.string.otb_data_notifications_desc),
    ACCOUNT_CREDENTIALS(emptyList(), R.string.otb_data_account_credentials_title, R.string.otb_data_account_credentials_desc),
    ACCOUNT_INFO(emptyList(), R.string.otb_data_account_info_title, R.string.otb_data_account_info_desc),
    IMPROVEMENT_PROGRAM(emptyList(), R.string.otb_data_improvement_program_title, R.string.otb_data_improvement_program_desc),
    HISTORY(emptyList(), R.string.otb_data_history_title, R.string.otb_data_history_desc)
}

/** The section an element is listed in. */
enum class GroupRank { PERMISSIONS, APP_DATA }

/** Whether the app uses a permission or a kind of data. */
enum class BooleanState { TRUE, FALSE }

/** Whether an element is granted (a permission) or switched on (a data use). */
enum class GroupIcon { GRANTED, NOT_GRANTED }

enum class TermKind { TEXT }

class TermEntry(val kind: TermKind, val titleRes: Int, val contentRes: Int)

class PermissionElement(
    val elementType: PermissionGroup,
    val groupType: GroupRank,
    val name: String,
    val description: String,
    val booleanState: BooleanState,
    val isToggleable: Boolean
) {
    var grantStatus = GroupIcon.NOT_GRANTED
        private set

    /** Where the app keeps the user's choice of a toggleable element. */
    val preferenceKey: String
        get() = "trust_badge_" + elementType.name.lowercase(Locale.ROOT)

    fun updateStatus(status: GroupIcon) {
        grantStatus = status
    }
}

interface TrustBadgeListener {
    fun onBadgeChanged(element: PermissionElement, isEnabled: Boolean, callingActivity: FragmentActivity)
}

/** The permissions the app's manifest asks for, read once. */
object PermissionRegistry {
    var isInitialized = false
        private set

    private val requested = HashSet<String>()

    fun load(context: Context) {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        requested.addAll(info.requestedPermissions.orEmpty())
        isInitialized = true
    }

    fun usesPermission(group: PermissionGroup) =
        if (group.permissions.any { it in requested }) BooleanState.TRUE else BooleanState.FALSE

    fun status(context: Context, group: PermissionGroup) =
        if (group.permissions.any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) GroupIcon.GRANTED
        else GroupIcon.NOT_GRANTED
}

object PermissionItems {
    /** A permission group, listed as the manifest uses it and granted as the system says. */
    @JvmStatic
    fun createPermissionItem(context: Context, group: PermissionGroup, rank: GroupRank): PermissionElement {
        if (!PermissionRegistry.isInitialized) PermissionRegistry.load(context)
        return createItem(context, group, rank, PermissionRegistry.usesPermission(group), false)
            .apply { updateStatus(PermissionRegistry.status(context, group)) }
    }

    @JvmStatic
    fun createItem(context: Context, group: PermissionGroup, rank: GroupRank, usesPermission: BooleanState, isToggleable: Boolean) =
        PermissionElement(group, rank, context.getString(group.titleRes), context.getString(group.descriptionRes), usesPermission, isToggleable)
}

/** What OtbActivity shows, and who is told of a switch. */
object ResourceStrings {
    val badgeListeners = ArrayList<TrustBadgeListener>()
    val cachedEntries = ArrayList<PermissionElement>()
    val terms = ArrayList<TermEntry>()
    var appName = ""

    /** isNonPlaySupportEnabled: whether the app is installed from elsewhere than the store; the screen is the same either way. */
    fun initialize(context: Context, elements: List<PermissionElement>, terms: List<TermEntry>, isNonPlaySupportEnabled: Boolean) {
        cachedEntries.clear()
        cachedEntries.addAll(elements)
        this.terms.clear()
        this.terms.addAll(terms)
    }

    fun getGrantRecord(group: PermissionGroup): PermissionElement? = cachedEntries.firstOrNull { it.elementType == group }

    /** Sets an element's status without telling the listeners (they are the ones calling). */
    fun updateGrant(element: PermissionElement, granted: Boolean, activity: FragmentActivity) {
        element.updateStatus(if (granted) GroupIcon.GRANTED else GroupIcon.NOT_GRANTED)
        (activity as? OtbActivity)?.refresh()
    }
}
