// Stand-in for the pinned-section list library's SearchablePinnedHeaderListViewAdapter: a list
// adapter that knows the section of each row and feeds the pinned header of a PinnedHeaderListView.
package lb.library;

import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Items come from getOriginalList(); sections from the indexer given to setSectionIndexer. Set it
 * as the list's scroll listener too, so a PinnedHeaderListView refreshes its header as rows scroll
 * by.
 */
public abstract class SearchablePinnedHeaderListViewAdapter<T> extends BaseAdapter
        implements AbsListView.OnScrollListener {

    private StringArrayAlphabetIndexer indexer;
    private boolean hasHeaderBackgroundColor;
    private int headerBackgroundColor;
    private boolean hasHeaderTextColor;
    private int headerTextColor;

    /**
     * The adapter's items, in row order; may be null for no items.
     */
    public abstract ArrayList<T> getOriginalList();

    /**
     * Filter test: whether item matches constraint.
     */
    public abstract boolean doFilter(T item, CharSequence constraint);

    /**
     * Keeps the indexer that tells the section of each row.
     */
    public void setSectionIndexer(StringArrayAlphabetIndexer indexer) {
        this.indexer = indexer;
    }

    /**
     * Background colour the pinned header is drawn with.
     */
    public void setPinnedHeaderBackgroundColor(int color) {
        headerBackgroundColor = color;
        hasHeaderBackgroundColor = true;
    }

    /**
     * Colour of the letter in the pinned header.
     */
    public void setPinnedHeaderTextColor(int color) {
        headerTextColor = color;
        hasHeaderTextColor = true;
    }

    /**
     * Shows the section letter in header on the first row of a section, and hides header (GONE)
     * on the other rows. divider, when given, is the line between rows of one section: hidden on
     * the first row of a section, shown on the others.
     */
    public void bindSectionHeader(TextView header, View divider, int position) {
        String letter = sectionLetter(position);
        boolean first = letter != null && isFirstOfSection(position);
        if (first) {
            header.setText(letter);
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }
        if (divider != null) {
            divider.setVisibility(first ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getCount() {
        ArrayList<T> items = getOriginalList();
        return items == null ? 0 : items.size();
    }

    /**
     * The item at position, or null when there is none.
     */
    @Override
    public T getItem(int position) {
        ArrayList<T> items = getOriginalList();
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).refreshPinnedHeader(firstVisibleItem);
        }
    }

    /**
     * Letter of the section the row at position belongs to, or null when the row is not indexed.
     */
    String sectionLetter(int position) {
        if (indexer == null || position < 0 || position >= indexer.itemCount()) {
            return null;
        }
        return indexer.sectionLabel(indexer.getSectionForPosition(position));
    }

    boolean isFirstOfSection(int position) {
        if (indexer == null || position < 0 || position >= indexer.itemCount()) {
            return false;
        }
        int section = indexer.getSectionForPosition(position);
        return indexer.getPositionForSection(section) == position;
    }

    /**
     * The colour set by setPinnedHeaderBackgroundColor, or null when none was set.
     */
    Integer headerBackgroundColor() {
        return hasHeaderBackgroundColor ? Integer.valueOf(headerBackgroundColor) : null;
    }

    /**
     * The colour set by setPinnedHeaderTextColor, or null when none was set.
     */
    Integer headerTextColor() {
        return hasHeaderTextColor ? Integer.valueOf(headerTextColor) : null;
    }
}
