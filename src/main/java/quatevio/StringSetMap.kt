/*
 * A mutable map from each string key to a set of strings.
 */
package quatevio

class StringSetMap {
    val entries = HashMap<String, HashSet<String>>()
}
