/*
 * Shared singleton toggle option constructed with false.
 */
package quatevio

object DisabledToggle : ToggleOption(false)
