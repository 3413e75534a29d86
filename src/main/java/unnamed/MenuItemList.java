/*
 * Builds the ordered main-menu model: each row is either a NamedPair section row, which for the
 * first row also carries two IndexedEntry children shown left and right, or a single IndexedEntry
 * item. Position getters tell the two kinds apart by exact runtime class and return null or false
 * for the wrong kind or an out-of-range index. Id getters scan only top-level IndexedEntry rows,
 * so the two entries nested in the first row are not found by id. The favorites row exists only
 * when the workspace has favorites, which shifts every later position by one.
 */
package unnamed;

import android.content.Context;

import de.brilefen.mathematics.R;

import java.util.ArrayList;
import java.util.List;

public class MenuItemList {
    public IndexListener listener1;
    /**
     * List order is the menu order used by all position-based getters.
     */
    public List<NamedPair> listA = new ArrayList<NamedPair>();
    public MenuItemList(Context context, IndexListener listener) {
        listener1 = listener;
        listA.add(new NamedPair(context.getResources().getString(R.string.menu_main_basic_operations), new IndexedEntry(context.getResources().getString(R.string.menu_basic_formula), R.drawable.main_menu_basic_formula, 18), new IndexedEntry(context.getResources().getString(R.string.menu_basic_calculator), R.drawable.main_menu_basic_calculator, 17)));
        // Conditional row: with no favorites, every row after this point sits one position
        // earlier.
        if (MathWorkspace.getInstance(context).getFavorites().size() > 0) {
            listA.add(new IndexedEntry(context.getResources().getString(R.string.favorites), R.drawable.main_menu_favorite, 19));
        }
        listA.add(new IndexedEntry(context.getResources().getString(R.string.nav_history), R.drawable.main_menu_history, 16));
        listA.add(new NamedPair(context.getResources().getString(R.string.menu_main_equation)));
        listA.add(new IndexedEntry(context.getResources().getString(R.string.menu_equations), R.drawable.main_menu_function, 6));
        listA.add(new IndexedEntry(context.getResources().getString(R.string.menu_complex), R.drawable.main_menu_complex, 1));
        listA.add(new NamedPair(context.getResources().getString(R.string.menu_main_analysis)));
        listA.add(new IndexedEntry(context.getResources().getString(R.string.menu_multi), R.drawable.main_menu_multimode, 3));
        listA.add(new IndexedEntry(context.getResources().getString(R.string.menu_stats), R.drawable.main_menu_statistics, 4));
        listA.add(new NamedPair(context.getResources().getString(R.string.menu_main_matrices)));
        listA.add(new IndexedEntry(context.getResources().getString(R.string.menu_linear), R.drawable.main_menu_linear, 2));
        listA.add(new IndexedEntry(context.getResources().getString(R.string.menu_matrix), R.drawable.main_menu_matrix, 5));
        listA.add(new IndexedEntry(context.getResources().getString(R.string.menu_table), R.drawable.main_menu_matrix_table, 10));
        listA.add(new NamedPair(context.getResources().getString(R.string.menu_main_extension)));
        listA.add(new IndexedEntry(context.getResources().getString(R.string.menu_cas), R.drawable.main_menu_casolver, 15));
        listA.add(new IndexedEntry(context.getResources().getString(R.string.menu_ode), R.drawable.main_menu_solver, 12));
        listA.add(new NamedPair(context.getResources().getString(R.string.menu_main_physics)));
        listA.add(new IndexedEntry(context.getResources().getString(R.string.menu_unit), R.drawable.main_menu_units, 14));
        listA.add(new IndexedEntry(context.getResources().getString(R.string.equationpanel_constants), R.drawable.main_menu_constant, 7));
        listA.add(new IndexedEntry(context.getResources().getString(R.string.menu_vector), R.drawable.main_menu_vector, 13));
        listA.add(new IndexedEntry(context.getResources().getString(R.string.menu_physics), R.drawable.main_menu_physics, 11));

        listA.add(new NamedPair(context.getResources().getString(R.string.menu_main_other)));
        listA.add(new IndexedEntry(context.getResources().getString(R.string.nav_settings), R.drawable.main_menu_preferences, 8));
        listA.add(new IndexedEntry(context.getResources().getString(R.string.nav_about), R.drawable.main_menu_about, 9));
    }



    /**
     * Linear scan returning the first top-level IndexedEntry whose getMaxValue equals n, or null
     * when none matches.
     */
    public final IndexedEntry getItemById(Integer n) {
        for (NamedPair l : listA) {
            if (l.getClass() == IndexedEntry.class) {
                IndexedEntry dd = (IndexedEntry) l;
                if (dd.getMaxValue().equals(n)) {
                    return dd;
                }
            }
        }
        return null;
    }

    /**
     * Null for item rows; for a NamedPair row returns its first child, whose presence hasLeftItem
     * checks.
     */
    public IndexedEntry getLeftItem(int i) {
        if (i >= 0 && i < listA.size()) {
            if (listA.get(i).getClass() == IndexedEntry.class) {
                return null;
            } else {
                return listA.get(i).first;
            }
        }
        return null;
    }
    /**
     * Same rules as getLeftItem, for the second child.
     */
    public IndexedEntry getRightItem(int i) {
        if (i >= 0 && i < listA.size()) {
            if (listA.get(i).getClass() == IndexedEntry.class) {
                return null;
            } else {
                return listA.get(i).second;
            }
        }
        return null;
    }

    /**
     * True only for a NamedPair row within range whose first child is set.
     */
    public boolean hasLeftItem(int i) {
        if (i >= 0 && i < listA.size()) {
            if (listA.get(i).getClass() == IndexedEntry.class) {
                return false;
            } else {
                if (listA.get(i).first != null) return true;
            }
        }
        return false;
    }
    /**
     * Same rules as hasLeftItem, for the second child.
     */
    public boolean hasRightItem(int i) {
        if (i >= 0 && i < listA.size()) {
            if (listA.get(i).getClass() == IndexedEntry.class) {
                return false;
            } else {
                if (listA.get(i).second != null) return true;
            }
        }
        return false;
    }

    public int getItemCount() {
        return listA.size();
    }

    /**
     * Returns getMinValue of the matching entry, or null when the id is unknown.
     */
    public Integer getIconById(Integer n) {
        IndexedEntry dd = getItemById(n);
        if (dd != null) {
            return dd.getMinValue();
        }

        return null;
    }
    public String getTitleById(Integer n) {
        NamedPair dd = getItemById(n);
        if (dd != null) {
            return dd.getName();
        }

        return null;
    }

    /**
     * Null for section rows and out-of-range positions; otherwise the item's getMaxValue, the
     * value getItemById matches against.
     */
    public Integer getItemIdAt(int i) {
        if (i >= 0 && i < listA.size()) {
            if (listA.get(i).getClass() == NamedPair.class) {
                return null;
            } else {
                return ((IndexedEntry) listA.get(i)).getMaxValue();
            }
        }

        return null;
    }

    /**
     * The inverse of getItemIdAt: returns the section name for NamedPair rows and null for item
     * rows.
     */
    public String getTitleAt(int i) {
        if (i >= 0 && i < listA.size()) {
            if (listA.get(i).getClass() == IndexedEntry.class) {
                return null;
            } else {
                return listA.get(i).getName();
            }
        }

        return null;
    }
}
