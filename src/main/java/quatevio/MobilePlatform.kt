package quatevio

/**
 * Single shared instance; every reference sees the same Platform named mobile.
 */
object MobilePlatform :Platform("mobile"){}
