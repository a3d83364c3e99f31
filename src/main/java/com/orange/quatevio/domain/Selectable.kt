/*
 * Marks a type whose selected state can be both read and changed.
 */
package com.orange.quatevio.domain

interface Selectable {
   var isSelected: Boolean
}
