package quatevio

class OverridabilityChecker : OverridabilityCondition {
    override fun getContract(): ContractKind = ContractKind.BOTH

    override fun checkOverridability(
        superDescriptor: DescriptorOwner,
        subDescriptor: DescriptorOwner,
        context: DeclarationContext?
    ): OverridabilityResult {
        // Stays UNKNOWN for pairs that are not same-named functions, and also when neither side is
        // field-backed. Only fully or partly field-backed pairs get a definite answer.
        var result = OverridabilityResult.UNKNOWN

        // Only consider declarations with the same name and that are both NamedFunctionDescriptor
        if (subDescriptor !is NamedFunctionDescriptor|| superDescriptor !is NamedFunctionDescriptor || subDescriptor.name != superDescriptor.name)
            return result

        // If both descriptors match the check, return OVERRIDABLE
        // If only one of them matches, return INCOMPATIBLE
        if (Helpers.isFieldBacked(subDescriptor) && Helpers.isFieldBacked(superDescriptor))
            result = OverridabilityResult.OVERRIDABLE
        else if (Helpers.isFieldBacked(subDescriptor) || Helpers.isFieldBacked(superDescriptor))
            result = OverridabilityResult.INCOMPATIBLE

        return result
    }
}
