/*
 * Adds space before each item, plus edge space after the last, along the list's axis.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Equal space between the items of a list, and before the first and after the last when includeEdge is set. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;

    public SpaceItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int edge = includeEdge ? space : 0;
        // Each item owns the gap before it, so a gap is never counted twice; the first item gets
        // the edge value instead, which is 0 without includeEdge.
        int before = position == 0 ? edge : space;
        int after = position == state.getItemCount() - 1 ? edge : 0;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Vertical linear lists are offset top and bottom; horizontal and other layouts are offset
        // left and right.
        if (lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }
}
