/*
 * Holds two reflected Method objects together as one immutable pair.
 */
package quatevio

import java.lang.reflect.Method

internal class MethodPair(val firstMethod: Method, val secondMethod: Method)
