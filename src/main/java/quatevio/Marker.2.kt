package quatevio

/**
 * Has no members; implementing it only tags a type.
 */
interface Marker
