package quatevio

/**
 * Single shared instance; every reference sees the same Platform2 named mobile.
 */
object MobilePlatform :Platform2("mobile"){}
