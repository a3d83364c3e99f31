/*
 * Describes a deserialized container backed by a binary class that has no source file; its label
 * and toString both name that class.
 */
package quatevio

class BinaryClassSourceElement(
    val binaryClass: KotlinJvmBinaryClass,
    versionData: IncompatibleVersionData<MetadataVersion>?,
    firstFlag: Boolean,
    secondFlag: Boolean
) : DeserializedContainerSource {
    
    override val containingFile: SourceFile
        get() = SourceFile.NO_SOURCE_FILE
    
    /**
     * The cast to ReflectedKotlinClass throws for any other KotlinJvmBinaryClass; a class a.B
     * gives the label Class 'a.B'.
     */
    override val label: String
        get() = "Class '" +
                (binaryClass as ReflectedKotlinClass).classId().singleFqName().asString() +
                '\''
    
    override fun toString(): String = BinaryClassSourceElement::class
            .java
            .simpleName +
            ": " +
            this.binaryClass
}
