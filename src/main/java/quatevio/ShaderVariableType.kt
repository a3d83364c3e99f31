/*
 * Lists the two kinds of shader variable: attributes and uniforms.
 */
package quatevio

enum class ShaderVariableType {
    ATTRIB, UNIFORM
}
