package quatevio

class TrieNode {

    // The 256 children of the root node, or null for a leaf node.
    @JvmField
    val children: Array<TrieNode?>?

    // The value of a leaf node, 0 for the root node.
    @JvmField
    val value: Int

    // The number of significant bits of a leaf node (1-8), 0 for the root node.
    @JvmField
    val bitCount: Int

    // Constructor for root node.
    constructor() {
        // One slot for each possible byte value.
        this.children = arrayOfNulls(256)
        this.value = 0
        this.bitCount = 0
    }

    // Constructor for leaf node.
    constructor(value: Int, allUnvaluedBits: Int) {
        // Keeps the low three bits: 13 gives 5, and 16 gives 0, which is read as 8 below.
        val partialBitCount = allUnvaluedBits and 0x7
        this.children = null
        this.value = value
        // A partial bit count of 0 really means 8.
        this.bitCount = if (partialBitCount == 0) 8 else partialBitCount
    }
}
