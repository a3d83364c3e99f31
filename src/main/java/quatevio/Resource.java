/*
 * Declaration owner whose declaration is narrowed to SourceDeclaration, and which also reports a
 * SimpleTypeBase type.
 */
package quatevio;

public interface Resource extends DescriptorOwner {

    @Override
    SourceDeclaration getDeclaration();

    SimpleTypeBase getType();
}
