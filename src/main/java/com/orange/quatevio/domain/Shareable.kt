/*
 * Declares one method that turns an object into data for sharing, returned untyped as Any.
 */
package com.orange.quatevio.domain

interface Shareable {
  fun convertToSharedData(): Any
}
