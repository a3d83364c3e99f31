/*
 * A marker type joining Declaration and DeclarationOwner, adding no members.
 */
package quatevio

internal interface CombinedCallbacks : Declaration, DeclarationOwner
