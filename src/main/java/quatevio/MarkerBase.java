package quatevio;

/**
 * Declares no members, so subtypes inherit nothing from it but the type.
 */
public interface MarkerBase
{
}
