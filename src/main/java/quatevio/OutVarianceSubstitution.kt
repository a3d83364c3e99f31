/*
 * Non-sh9 keys give null; otherwise b()'s type is wrapped in an OUT_VARIANCE ds9 when b().c()
 * holds, else b() is returned.
 */
package quatevio

class OutVarianceSubstitution : as9() {

    override fun h(key: xr9): bs9? {
        val projectionKey = key as? sh9
        return projectionKey?.let {
            if (projectionKey.b().c()) {
                return ds9(ps9.OUT_VARIANCE, projectionKey.b().type)
            } else {
                return projectionKey.b()
            }
        }
    }

}
