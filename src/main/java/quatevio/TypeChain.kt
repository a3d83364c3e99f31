package quatevio

/**
 * A node in a linked list of types.
 */
class TypeChain(val type: Type, val next: TypeChain?)
