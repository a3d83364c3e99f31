/*
 * A class with only a private constructor, so no code outside it can create an instance.
 */
package quatevio

class ConstructorMarkerHolder private constructor() {

}
