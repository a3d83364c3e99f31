package quatevio

/**
 * Signature of a class member, built from its name and descriptor.
 *
 * @property signature [String] representation of the member for signature matching.
 */
internal data class MemberSignature private constructor(val signature: String) {

    companion object {

        /**
         * @return [MemberSignature] joining [name] and [desc] with `#`.
         */
        fun a(name: String, desc: String): MemberSignature =
            MemberSignature("$name#$desc")

        /**
         * Construct from a [MemberSignatureBase] instance.
         *
         * @return [MemberSignature]
         */
        internal fun b(signature: MemberSignatureBase): MemberSignature {
            return when (signature) {
                is MethodSignature -> d(
                    signature.name, signature.desc
                )
                is FieldSignature -> a(
                    signature.name, signature.desc
                )
            }
        }

        /**
         * Resolves the name and descriptor of [signature] with [nameResolver].
         *
         * @return [MemberSignature] of the resolved name and descriptor.
         */
        fun c(nameResolver: NameResolver, signature: ProtoSignature):
                MemberSignature = d(
            nameResolver.a(signature.name),
            nameResolver.a(signature.desc)
        )

        /**
         * @return [MemberSignature] of [name] directly followed by [desc].
         */
        fun d(name: String, desc: String): MemberSignature =
            MemberSignature("$name$desc")

    }
}
