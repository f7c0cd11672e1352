// Stand-in for the pinned-section list library's StringArrayAlphabetIndexer: groups a list of
// strings into sections by their upper-cased first letter.
package lb.library;

import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Sections are the distinct first letters of the items, upper-cased, in the order they first
 * appear; an item belongs to the section of its own first letter. The items are read once, in the
 * constructor.
 */
public class StringArrayAlphabetIndexer implements SectionIndexer {

    /**
     * Label of the section for items that do not start with a letter.
     */
    static final String OTHERS = "#";

    private final String[] sections;
    private final int[] sectionStart;
    private final int[] sectionOfItem;

    /**
     * @param groupOthers true puts every item not starting with a letter (digit, sign, empty, null)
     *                    in one "#" section; false gives each such first character its own section
     *                    (empty and null items still go to "#").
     */
    public StringArrayAlphabetIndexer(String[] items, boolean groupOthers) {
        int count = items == null ? 0 : items.length;
        sectionOfItem = new int[count];
        Map<String, Integer> indexOfSection = new LinkedHashMap<String, Integer>();
        List<Integer> starts = new ArrayList<Integer>();
        for (int i = 0; i < count; i++) {
            String label = labelOf(items[i], groupOthers);
            Integer section = indexOfSection.get(label);
            if (section == null) {
                section = indexOfSection.size();
                indexOfSection.put(label, section);
                starts.add(i);
            }
            sectionOfItem[i] = section;
        }
        sections = indexOfSection.keySet().toArray(new String[indexOfSection.size()]);
        sectionStart = new int[starts.size()];
        for (int i = 0; i < sectionStart.length; i++) {
            sectionStart[i] = starts.get(i);
        }
    }

    private static String labelOf(String item, boolean groupOthers) {
        if (item == null || item.length() == 0) {
            return OTHERS;
        }
        char first = item.charAt(0);
        if (!Character.isLetter(first) && groupOthers) {
            return OTHERS;
        }
        return String.valueOf(first).toUpperCase(Locale.getDefault());
    }

    /**
     * Number of items indexed.
     */
    int itemCount() {
        return sectionOfItem.length;
    }

    String sectionLabel(int section) {
        return sections[section];
    }

    @Override
    public Object[] getSections() {
        return sections.clone();
    }

    /**
     * Position of the first item of the section; a section out of range is clipped to the nearest
     * one, and with no items it is 0.
     */
    @Override
    public int getPositionForSection(int section) {
        if (sectionStart.length == 0) {
            return 0;
        }
        if (section < 0) {
            section = 0;
        } else if (section >= sectionStart.length) {
            section = sectionStart.length - 1;
        }
        return sectionStart[section];
    }

    /**
     * Section of the item at position; a position out of range is clipped to the nearest item,
     * and with no items it is 0.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (sectionOfItem.length == 0) {
            return 0;
        }
        if (position < 0) {
            position = 0;
        } else if (position >= sectionOfItem.length) {
            position = sectionOfItem.length - 1;
        }
        return sectionOfItem[position];
    }
}
