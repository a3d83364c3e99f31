/*
 * Wraps three reflective lookups as one Function0, chosen by caseIndex. Case 0 calls the captured
 * getter holder and case 1 calls the captured setter holder. Case 2 resolves the Java Field behind
 * a property. For case 2, the property's key decides the path: a Kotlin field key is mapped to a
 * JVM field signature and looked up on a class, a Java field key gives its field directly, and
 * getter or setter keys give null. Any other case number throws.
 */
package quatevio;

import java.lang.reflect.Field;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FieldLookupLambda extends Lambda implements Function0 {
    public final int caseIndex;
    public final Object captured;

    @Override
    public final Object invoke() {
        final int caseIndex = this.caseIndex;
        if (caseIndex != 0) {
            if (caseIndex != 1) {
                Field field = null;
                if (caseIndex != 2) {
                    throw null;
                }
                final ReflectionHelper instance = ReflectionHelper.INSTANCE;
                final AbstractKeyHolder keyHolder = ReflectionHelper.toKeyHolder(((PropertyHolder)this.captured).getProperty());
                if (keyHolder instanceof KotlinFieldKey) {
                    final KotlinFieldKey kotlinFieldKey = (KotlinFieldKey)keyHolder;
                    final Descriptor descriptor = kotlinFieldKey.descriptor;
                    // The mapped signature supplies the JVM field name; if it cannot be mapped,
                    // the result stays null.
                    final FieldSignature fieldSignature = SignatureMapper.INSTANCE.getFieldSignature(kotlinFieldKey.name, kotlinFieldKey.signature, kotlinFieldKey.owner, true);
                    if (fieldSignature != null) {
                        Class javaClassOf;
                        // For local declarations or anonymous names, the field is looked up on the
                        // enclosing class of the provided Java class. Otherwise a class container
                        // gives the class, and any other container falls back to the provided
                        // class itself.
                        if (!DescriptorUtils.isLocalDescriptor(descriptor) && !SignatureMapper.isAnonymous(kotlinFieldKey.name)) {
                            final ContainerSource container = ((ContainedDescriptor)descriptor).getContainer();
                            if (container instanceof ClassSource) {
                                javaClassOf = ReflectionUtils.getJavaClassOf((ClassSource)container);
                            }
                            else {
                                javaClassOf = ((PropertyHolder)this.captured).javaClassProvider.get();
                            }
                        }
                        else {
                            javaClassOf = ((PropertyHolder)this.captured).javaClassProvider.get().getEnclosingClass();
                        }
                        if (javaClassOf != null) {
                            try {
                                // getDeclaredField finds only fields declared on that exact class;
                                // a missing one is caught, so the lookup returns null instead of
                                // throwing.
                                field = javaClassOf.getDeclaredField(fieldSignature.fieldName);
                            }
                            catch (NoSuchFieldException ex) {}
                        }
                    }
                }
                else if (keyHolder instanceof JavaFieldKey) {
                    field = ((JavaFieldKey)keyHolder).field;
                }
                else if (!(keyHolder instanceof KotlinGetterKey) && !(keyHolder instanceof KotlinSetterKey)) {
                    throw new NoWhenBranchMatchedException();
                }
                return field;
            }
            return ((SetterHolder)this.captured).call();
        }
        return ((GetterHolder)this.captured).call();
    }

    public FieldLookupLambda(final int caseIndex, final Object captured) {
        super(0);
        this.caseIndex = caseIndex;
        this.captured = captured;
    }
}
