/*
 * Lists the workspace's data tables as inflated rows and lets the user open, create or delete
 * them. The selected table lives in a static field shared by all instances, and it is also set as
 * the workspace's current table before the table or editor activity opens. onStart saves the
 * workspace to a file and rebuilds the list, so the list reflects changes made in those
 * activities. The static helpers give other classes access to openActivity and to the workspace.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.brilefen.mathematics.gui.activity.statistic.StatisticTableActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticTableEditorActivity;

import java.util.List;

public class StatisticTableFragment2 extends BaseFragment {

    public LinearLayout tableContainer;
    /**
     * This field is static, so it is shared across instances; instance methods assign it through
     * this.
     */
    public static DataSeries selectedTable;

    public static void launchActivity(final StatisticTableFragment2 owner, Class activity) {
        owner.openActivity(activity);
    }

    public static void launchActivityFrom(StatisticTableFragment2 owner, Class activity) {
        owner.openActivity(activity);
    }

    public static MathWorkspace getDataStore(StatisticTableFragment2 owner) {
        return owner.storage;
    }

    public StatisticTableFragment2() {
    }

    public void removeTable(DataSeries table, View subView){

        this.deleteTable(table, subView);
    }

    public void openTable(DataSeries table){
        this.selectedTable = table;
        storage.setCurrentTable(this.selectedTable);
        super.openActivity(StatisticTableActivity.class);
    }

    /**
     * The new table gets "X" and "Y" through setValues and two points at 0, 0, labelled with the
     * R.string.list text followed by 1 and 2. It is then added, selected and opened in the editor.
     */
    public void createTable(){
        DataSeries newTable = new DataSeries();
        String originalX = "X";
        String originalY = "Y";
        newTable.setValues(originalX, originalY);
        newTable.addPoint(0.0, 0.0, activity.getResources().getString(R.string.list) + "1");
        newTable.addPoint(0.0, 0.0, activity.getResources().getString(R.string.list) + "2");
        storage.getTables().add(newTable);
        this.selectedTable = newTable;
        storage.setCurrentTable(this.selectedTable);
        super.openActivity(StatisticTableEditorActivity.class);
    }

    /**
     * Removes the table from the workspace and clears the static selection. It hides the row
     * instead of rebuilding the list, then shows a short toast with the table's name.
     */
    public void deleteTable(final DataSeries table, final View subView) {
        storage.getTables().remove(table);
        this.selectedTable = null;
        subView.setVisibility(View.GONE);
        Toast.makeText(this.activity, table.getName() + " " + getResources().getString(R.string.is_deleted), Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks up the container in the activity's view rather than this fragment's, and rebuilds its
     * rows from scratch.
     */
    public final void refreshTableList(){
        this.tableContainer = (LinearLayout) this.activity.findViewById(R.id.table_list);
        this.tableContainer.removeAllViews();
        // When the workspace has no lists, the container is left empty.
        if (this.storage.getLists() == null) {
            return;
        }
        int i = 0;
        for (DataSeries table : (List<DataSeries>) this.storage.getTables()) {
            LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
            // The row is inflated with a null parent, so the layout root's own layout parameters
            // are not applied.
            View subView = inflater.inflate(R.layout.sub_table, null);
            TextView label = (TextView) subView.findViewById(R.id.name);
            String name = table.getName();
            // An unnamed table gets the table label with ":" removed, plus a counter of unnamed
            // tables only, so the second unnamed table gets 2.
            if (name.length() == 0) {
                name = getResources().getString(R.string.table).replace(":", "") + ++i;
            }
            label.setText(name);
            TextView descriptionView;
            String descr = table.describe();
            // A non-empty description is shown indented by four spaces; an empty one leaves the
            // description view as inflated.
            if (descr.length() > 0) {
                descriptionView = (TextView) subView.findViewById(R.id.description);
                descr = "    " + descr;
                descriptionView.setText(descr);
            }
            ((LinearLayout) subView.findViewById(R.id.sub_content)).setOnClickListener(new ItemClickListener4(this, table));
            // A row click opens the table through ItemClickListener4, while the menu button's
            // listener receives both the table and its row view.
            final View subV = subView;
            ((ImageButton) subView.findViewById(R.id.popupMenuItems)).setOnClickListener(new PopupMenuOpenClickListener(this, table, subV));
            this.tableContainer.addView(subView);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.table_detail, container, false);

        rootView.findViewById(R.id.action_reload).setOnClickListener(new ReloadClickListener2(this));

        setHasOptionsMenu(false);
        return rootView;

    }

    @Override
    public void onStart() {
        super.onStart();
        // Saves before redrawing, so changes made in the table activities are written each time
        // the fragment starts again.
        this.storage.saveToFile(this.activity);
        this.refreshTableList();
    }

}
