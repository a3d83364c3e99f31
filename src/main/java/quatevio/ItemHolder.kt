/*
 * Holds one Item; the reference cannot be reassigned.
 */
package quatevio

class ItemHolder(val item: Item)
