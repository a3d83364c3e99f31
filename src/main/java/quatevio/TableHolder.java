/*
 * Abstract table base that holds a replaceable LookupTable; each LookupTable keeps fixed ids,
 * values, offsets and a three-level int matrix.
 */
package quatevio;

public abstract class TableHolder extends TableBase {
    public LookupTable table;

    public static final class LookupTable {
        public LookupTable(
                String[] idPattern, int[] ids, TableValue[] values, int[] idUpdateOffsets,
                int[][][] matrix, TableValue fallback) {
            this.ids = ids;
            this.values = values;
            this.matrix = matrix;
            this.offsets = idUpdateOffsets;
            // size is taken from ids.length, so a null ids array throws NullPointerException here;
            // idPattern and fallback are not kept.
            this.size = ids.length;
        }

        public final int[] offsets;

        public final int[] ids;

        public final TableValue[] values;

        public final int size;

        public final int[][][] matrix;
    }
}
