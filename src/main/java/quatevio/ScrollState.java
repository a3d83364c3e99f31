/*
 * Mutable holder for a position, x and y values, an enabled flag and a RecyclerView.
 */
package quatevio;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollState {

    public int position;

    public int x;

    public int y;

    public boolean enabled;

    public RecyclerView recyclerView;
}
