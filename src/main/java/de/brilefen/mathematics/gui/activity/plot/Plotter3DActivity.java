/*
 * Shows the workspace's current expression as a formula and as a 3D plot, with button handlers
 * that flip or set one display field on the Plot3DView and then call startRendering so the plot is
 * drawn again with it. onCreate binds the views and registers this activity as listener on both,
 * and onStart loads the current expression into both and starts the first render. The size dialog
 * offers symmetric ranges built from rangeSizes, with this activity as the dialog's click
 * listener. Menu items pass the expression or a captured bitmap to ShareActivity through static
 * setters before starting it, and tapping the formula copies it into the editor and opens function
 * input.
 */
package de.brilefen.mathematics.gui.activity.plot;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.gui.activity.ShareActivity;
import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;
import de.brilefen.mathematics.gui.activity.function.FunctionInputActivity;
import de.brilefen.mathlib.views.display.MathView;
import de.brilefen.mathlib.views.plot.Plot3DView;

import unnamed.AppState;
import unnamed.ShowProgressTask;
import unnamed.DismissProgressTask;
import unnamed.MathViewCallback2;
import unnamed.AndroidUtils;
import unnamed.LifecycleCallback2;
import unnamed.MathWorkspace;
import unnamed.LabeledFunction;
import unnamed.Preferences;
import unnamed.ExpressionNode;

public class Plotter3DActivity extends SimpleFragmentActivity implements DialogInterface.OnClickListener, LifecycleCallback2, MathViewCallback2 {

    public Plot3DView plot3DView;
    public MathView formulaView;
    public Button sizeButton;

    public ProgressDialog progressDialog = null;
    /**
     * Each entry n stands for the range [-n, n]; the dialog lists them in this order and onClick
     * indexes this array with the chosen position, so labels and values stay aligned by index.
     */
    public int[] rangeSizes = {1, 2, 3, 4, 5, 10, 25, 50, 100};

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme has to be applied before super.onCreate and setContentView, or the inflated
        // layout would not use it.
        if (Preferences.isDarkTheme(this))
            setTheme(R.style.AppDarkTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plotter3d);
        setupActionBar(true);

        formulaView = (MathView) findViewById(R.id.mathView);
        formulaView.setListener(this);
        plot3DView = (Plot3DView) findViewById(R.id.plot);
        sizeButton = (Button) findViewById(R.id.btnSize);

        plot3DView.setListener(this);
    }

    /**
     * Each color handler writes a fixed scheme index; the change only shows once the following
     * startRendering call redraws the plot.
     */
    public void selectColorMode0(View view) {
        plot3DView.colorScheme = 0;
        plot3DView.startRendering();
    }

    public void selectColorMode1(View view) {
        plot3DView.colorScheme = 1;
        plot3DView.startRendering();
    }

    public void selectColorMode2(View view) {
        plot3DView.colorScheme = 2;
        plot3DView.startRendering();
    }

    public void selectColorMode3(View view) {
        plot3DView.colorScheme = 3;
        plot3DView.startRendering();
    }

    public void changeAxis(View view) {
        plot3DView.showAxes = !plot3DView.showAxes;
        plot3DView.startRendering();
    }

    public void changeDimension(View view) {
        plot3DView.oblique = !plot3DView.oblique;
        plot3DView.startRendering();
    }

    public void changeGrid(View view) {
        plot3DView.showGrid = !plot3DView.showGrid;
        plot3DView.startRendering();
    }

    public void changeHD(View view) {
        plot3DView.highResolution = !plot3DView.highResolution;
        plot3DView.startRendering();
    }

    public void changeSize(View view) {
        CharSequence[] items = new CharSequence[rangeSizes.length];
        for (int i = 0; i < rangeSizes.length; ++i) {
            items[i] = this.getResources().getString(R.string.var_range) + " [-" + rangeSizes[i] + ", " + rangeSizes[i] + "]";
        }
        AlertDialog.Builder d = AndroidUtils.createDialogBuilder(this);
        // A checked index of -1 preselects no entry; the chosen position is delivered to onClick
        // on this activity.
        d.setSingleChoiceItems(items, -1, this);
        d.create().show();
    }

    public void contour(View view) {
        plot3DView.showContours = !plot3DView.showContours;
        plot3DView.startRendering();
    }

    public void swapAxis(View view) {
        plot3DView.swapAxes = !plot3DView.swapAxes;
        plot3DView.startRendering();
    }

    // LifecycleCallback2: ///////////////////////////////////
    @Override
    public void onShow() {
        updatePlotOnUiThread();
    }

    @Override
    public void onHide() {
        refreshPlotOnUiThread();
    }

    /**
     * runOnUiThread runs the task at once when called on the UI thread and otherwise queues it
     * there.
     */
    public final void updatePlotOnUiThread() {
        this.runOnUiThread(new ShowProgressTask(this ));
    }


    public final void refreshPlotOnUiThread() {
        this.runOnUiThread(new DismissProgressTask( this ));
    }

    // OnClickListener (for the size AlertDialog selection): ////////////////////
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the position of the chosen item, and the guard skips negative codes such as
        // dialog button codes. Picking the sixth item gives which = 5, so the range becomes 10 and
        // the button reads "[-10,10]".
        if (which >= 0) {
            plot3DView.range = rangeSizes[which];
            sizeButton.setText("[-" + rangeSizes[which] + "," + rangeSizes[which] + "]");
            plot3DView.startRendering();
        }
        // The dialog is closed after every click, whether or not a range was applied.
        dialog.cancel();
    }

    // menu stuff: //////////////////////
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.plotter3d, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = null;

        switch (item.getItemId()) {

            case R.id.action_copy:
                // ShareActivity reads the function from a static field, so it must be set before
                // the activity starts.
                LabeledFunction labeledFunction = new LabeledFunction(MathWorkspace.getInstance(this).getCurrentExpression());
                ShareActivity.setLFunction(labeledFunction);
                intent = new Intent(this, ShareActivity.class);
                this.startActivity(intent);
                break;

            case R.id.action_picture:
                Bitmap bitmap = AndroidUtils.captureView(plot3DView);
                ShareActivity.setImage(bitmap);
                intent = new Intent(this, ShareActivity.class);
                this.startActivity(intent);
                break;
        }


        // Every item, handled or not, is also passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any exception while loading is swallowed; if it happens midway, the formula may be
        // updated while the plot keeps its previous expression.
        try {
            formulaView.setRootNode(MathWorkspace.getInstance(this).getCurrentExpression());

            plot3DView.setExpression(MathWorkspace.getInstance(this).getCurrentExpression());
            plot3DView.startRendering();
        } catch (Exception ex) {
        }
    }


    // menu stuff: edit, so the displayed formula becomes the current input function
    @Override
    public void onMenuShow(MathView source) {
        // The shown expression is copied into the editor first, so the input screen opens on it.
        AppState.getInstance().getEditor().setRoot(formulaView.getRootNode());
        Intent intent = new Intent(this, FunctionInputActivity.class);
        this.startActivity(intent);
    }


    @Override
    public void onMenuHide(MathView source) {
    }


    @Override
    public void onMenuItem(ExpressionNode node, MathView source) {
    }
}
