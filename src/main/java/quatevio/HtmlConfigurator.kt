/*
 * Builder block that selects HTML output and applies HtmlFeature through reflect.
 */
package quatevio

val HtmlConfigurator: ConfigBuilder.() -> Unit = {
    outputFormat = OutputFormat.HTML
    reflect(HtmlFeature)
}
