/*
 * Normalizes a source model through SourceModels, then converts it with the default
 * DomainModelMapper.
 */
package quatevio

object ToDomainMapper : (SourceModel) -> Any? {
    override fun invoke(model: SourceModel): Any? = DomainModelMapper.DEFAULT.mapToDomain(SourceModels.normalize(model))
}
