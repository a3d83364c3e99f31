package quatevio

import com.google.android.gms.common.GoogleApiAvailabilityLight

object PlayServicesVersion {
    /** The Play Services version this build was made against. */
    val MIN_VERSION = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
}
